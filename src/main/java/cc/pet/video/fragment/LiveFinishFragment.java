/*
 * Shows the screen after a live session ends. initVariable reads the cover URL from the
 * "LiveCover" argument. onFragmentCreate loads that URL into ivCover with rounded corners and a
 * placeholder image. exit, wired to the more-videos button, leaves through the activity's back
 * handling, and the screen opens and closes with a vertical animation.
 */
package cc.pet.video.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cc.pet.lib.fragmentation.anim.DefaultVerticalAnimator;
import cc.pet.lib.fragmentation.anim.FragmentAnimator;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.core.helper.GlideHelper;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class LiveFinishFragment extends BaseFragment {

    ImageView ivCover;

    CustomTextView tvTitle;

    String coverUrl = "";

    public void exit() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    protected void onFragmentCreate() {
        tvTitle.setFontBold();
        // An empty or missing URL skips the load, leaving ivCover as laid out.
        if (!TextUtils.isEmpty(coverUrl)) {
            GlideHelper.getInstance()
                    .setImageView(ivCover)
                    .initOptions(R.mipmap.img_match_load, new RoundedCorners(10))
                    .loadImg(getContext(), coverUrl);
        }
    }

    @Override
    protected void initVariable() {
        coverUrl = getArguments().getString("LiveCover");
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultVerticalAnimator();
    }

    @Override
    protected View initFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return viewForLayoutId(R.layout.fm_live_finished);
    }
}
