/*
 * Full-screen dialog that previews one image: a drawable resource goes into a zoomable PhotoView,
 * while a URL is loaded by Glide into a plain ImageView that replaces it. Each constructor passes
 * its arguments to BaseDialog and then builds the view, and a close icon cancels the dialog.
 */
package cc.pet.lib.views.dialog.alert;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.DrawableRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cc.pet.lib.views.R;
import cc.pet.lib.views.dialog.BaseDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * 缩放图片/预览图片
 */

public class DialogScaleView extends BaseDialog {

    private PhotoView mScaleImageView;
    private ImageView mImageView;

    public DialogScaleView(Context context, int theme) {
        super(context, theme);
        initView();
    }

    public DialogScaleView(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public DialogScaleView(Context context) {
        super(context);
        initView();
    }

    public DialogScaleView(Context context, float dim, int gravity) {
        super(context, dim, gravity);
        initView();
    }

    /**
     * Sets the PhotoView only and leaves visibility as it is, so after setImageNet has hidden the
     * PhotoView this image stays hidden.
     */
    public void setImageRes (@DrawableRes int drawableRes) {
        mScaleImageView.setImageResource(drawableRes);
    }

    /**
     * Network images lose pinch-zoom because the PhotoView is hidden; Glide shows the no-load
     * placeholder until the image arrives, then scales it with fitCenter.
     */
    public void setImageNet (String url) {
        mScaleImageView.setVisibility(View.GONE);
        mImageView.setVisibility(View.VISIBLE);
        Glide.with(getContext())
                .applyDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.drawable.ic_pic_no_load)
                        .fitCenter()
                )
                .load(url)
                .into(mImageView);
    }

    private void initView() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_scaleview, null);
        mScaleImageView = v.findViewById(R.id.rx_scale_view);
        mImageView = v.findViewById(R.id.iv_preview);
        ImageView ivClose = v.findViewById(R.id.iv_close);
        // Uses cancel() rather than dismiss(), so a cancel listener passed to the constructor is
        // notified too.
        ivClose.setOnClickListener(v1 -> cancel());
        setFullScreen();
        setContentView(v);
    }
}
