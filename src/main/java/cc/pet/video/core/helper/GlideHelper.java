/*
 * Wraps one Glide load into a chain: options set once, then a target view, then the load tied to a
 * Context or Fragment lifecycle.
 */
package cc.pet.video.core.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载：getInstance().initOptions(占位图, 变换…).setImageView(view).loadImg(…)
 */
public class GlideHelper {
    private RequestOptions options = new RequestOptions();
    private ImageView imageView;

    /**
     * Returns a new helper each time, so options and view are never shared between loads.
     */
    public static GlideHelper getInstance() {
        return new GlideHelper();
    }

    @SafeVarargs
    public final GlideHelper initOptions(@DrawableRes int placeholder, Transformation<Bitmap>... transformations) {
        // Replaces any earlier options; the placeholder is also shown when loading fails.
        options = new RequestOptions().placeholder(placeholder).error(placeholder);
        // No transformation leaves the image as is; one is applied directly; more are combined and
        // applied in the given order.
        if (transformations.length == 1) options = options.transform(transformations[0]);
        else if (transformations.length > 1) options = options.transform(new MultiTransformation<>(transformations));
        return this;
    }

    public GlideHelper setImageView(ImageView imageView) {
        this.imageView = imageView;
        return this;
    }

    public void loadImg(Context context, String url) {
        load(Glide.with(context), url);
    }

    public void loadImg(Fragment fragment, String url) {
        load(Glide.with(fragment), url);
    }

    private void load(RequestManager manager, String url) {
        // imageView must have been set by setImageView before this runs.
        manager.load(url).apply(options).into(imageView);
    }
}
