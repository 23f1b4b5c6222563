/*
 * Full-screen pager dialog that shows a list of image URLs, one per page, with a "current/total"
 * label. setDataAndPos supplies the URLs and the starting index after construction. Its adapter
 * factory inflates each page, loads the URL with Glide and hides that page's progress bar once the
 * image is ready. A page listener keeps currentPos and the label in step with swipes, and tapping
 * the image of the shown page dismisses the dialog.
 */
package cc.pet.lib.views.dialog.gallery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import cc.pet.lib.views.R;
import cc.pet.lib.views.dialog.BaseDialog;
import cc.pet.lib.views.indicator.magic.adapter.CustomPagerAdapter;
import cc.pet.lib.views.textview.CustomTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

public class GalleryDialog extends BaseDialog {

    private CustomPagerAdapter mAdapter;
    private ViewPager pagerContent;
    private CustomTextView tvPageNum;
    /**
     * Zero-based index of the page on screen, first set by setDataAndPos and then by each page
     * selection.
     */
    private int currentPos;

    public GalleryDialog(@NonNull Context context) {
        super(context);
        setFullScreen();
        skipTools();
        initView();
    }

    private void initView() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_gallery, null);
        pagerContent = v.findViewById(R.id.pager_content);
        tvPageNum = v.findViewById(R.id.tv_page_num);

        pagerContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPos = position;
                // The label is one-based: position 2 in a pager of 5 reads "3/5".
                tvPageNum.setText((position + 1) + "/" + pagerContent.getAdapter().getCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        setContentView(v);
    }

    public GalleryDialog setDataAndPos(List<String> imgs, int pos) {
        currentPos = pos;
        // Called once per page with its index i and URL; the returned view becomes that page.
        mAdapter = new CustomPagerAdapter<>(imgs, (group, i, imgUrl) -> {

            View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_gallery_item, null);
            PhotoView iv = view.findViewById(R.id.iv_gallery);
            ProgressBar pbImg = view.findViewById(R.id.pb_gallery);
            iv.setOnClickListener(v -> {
                // Compares with the page now selected, so a tap only closes the dialog from the
                // page being looked at.
                if (currentPos == i) {
                    dismiss();
                }
            });

            // White is shown while loading, on error and for a null URL; since only a successful
            // load hides the progress bar, the bar keeps spinning after a failure.
            RequestOptions errorRequestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.color.white)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.color.white)
                    .fallback(R.color.white);

            Glide.with(getContext())
                    .load(imgUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(errorRequestOptions)
                    .into(new DrawableImageViewTarget(iv) {
                        // Overriding onResourceReady hides the progress bar only when a load
                        // succeeds; the image then shows with its transition.
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            pbImg.setVisibility(View.GONE);
                            super.onResourceReady(resource, transition);
                        }
                    });

            return view;
        });

        pagerContent.setAdapter(mAdapter);
        pagerContent.setCurrentItem(pos);
        // Set here because setCurrentItem(0) on a freshly set adapter already at page 0 fires no
        // page selection, which would leave the label empty.
        tvPageNum.setText((currentPos + 1) + "/" + pagerContent.getAdapter().getCount());

        // Returns the dialog so a call such as show() can be chained.
        return this;
    }

}
