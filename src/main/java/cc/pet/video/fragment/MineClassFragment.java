/*
 * Shows the user's own media in two tabs, video and audio, both served by MineClassVideoFragment
 * with a different InType argument. A single create button acts on the selected tab: the first tab
 * opens the video upload page, and any other tab asks for storage and recording permissions and
 * then opens the audio recorder. Both are refused while an upload is already running app-wide.
 * Results coming back from those pages refresh the matching tab.
 */
package cc.pet.video.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import cc.pet.lib.net.basic.permission.RxPermissions;
import cc.pet.lib.tools.RxToast;
import cc.pet.lib.views.indicator.magic.MagicIndicator;
import cc.pet.lib.views.indicator.magic.helper.PagerIndicatorHelper;
import cc.pet.lib.views.indicator.magic.model.FragmentPGM;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.core.CustomApplication;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.core.helper.LineIndicatorHelper;
import cc.pet.video.core.helper.ViewsInitHelper;
import cc.pet.video.data.model.KeyValueAM;
import cc.pet.video.utils.AppUtil;

import com.umeng.socialize.UMShareAPI;

public class MineClassFragment extends BaseFragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    CustomTextView toolbarTitle;
    @BindView(R.id.btn_creat_media)
    ImageView btn_creat_media;

    @BindView(R.id.indicator_content)
    MagicIndicator indicatorContent;
    @BindView(R.id.pager_content)
    ViewPager pagerContent;

    /**
     * Both are set in onFragmentEnterEnd and kept so onFragmentResult can refresh the right tab;
     * until then they are null.
     */
    private MineClassVideoFragment classVideoFragment, classAudioFragment;

    @Override
    protected View initFragmentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return viewForLayoutId(R.layout.fm_main_video);
    }

    @Override
    protected void onFragmentCreate() {
        // The toolbar back action and bold title are set at create time, while the pager waits for
        // the enter animation to finish.
        ViewsInitHelper.initToolbarBack(toolbar, this);
        toolbarTitle.setFontBold();
    }

    @Override
    protected void onFragmentEnterEnd() {
        classVideoFragment = MineClassVideoFragment.getInstanceEasy(MineClassVideoFragment.class, new KeyValueAM("InType", MineClassVideoFragment.VIDEO));
        classAudioFragment = MineClassVideoFragment.getInstanceEasy(MineClassVideoFragment.class, new KeyValueAM("InType", MineClassVideoFragment.AUDIO));
        PagerIndicatorHelper help = new PagerIndicatorHelper(this, pagerContent)
                .addPagerModel(new FragmentPGM(classVideoFragment, "视频"))
                .addPagerModel(new FragmentPGM(classAudioFragment, "音频"));
        help.setIndicatorViewIns(new LineIndicatorHelper.TopIndicator(help));
        help.initTabIndicator(indicatorContent, getChildFragmentManager(), true);

        // A limit of 2 with two tabs keeps both pages alive.
        pagerContent.setOffscreenPageLimit(2);
        pagerContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also passed to UMShareAPI for the current activity, after the
        // base handling.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // A null bundle is ignored whatever the code; otherwise 111 refreshes the video tab and
        // 112 the audio tab, and other codes do nothing.
        if (data != null) {
            if (resultCode == 111)
                classVideoFragment.onRefresh();
            else if (resultCode == 112)
                classAudioFragment.onRefresh();
        }
    }

    // 第一页上传视频，其余页录制音频
    @OnClick({R.id.btn_creat_media})
    public void onClick() {
        if (pagerContent.getCurrentItem() == 0) {
            // The flag is read from the shared application instance, so every page that reads it
            // sees the same value.
            if (CustomApplication.instance.isUploading) {
                RxToast.normal("当前已有一个多媒体正在上传");
            } else {
                start(getInstance(UploadVideoFragment.class));
            }
        } else {
            if (CustomApplication.instance.isUploading) {
                RxToast.normal("当前已有一个多媒体正在上传");
            } else {
                // Storage read, storage write and audio recording are requested together; a false
                // result opens AppUtil's permission dialog, while an error in the stream only
                // shows a toast with the same text.
                new RxPermissions(getActivity())
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                        .subscribe(granted -> {
                            if (granted) {
                                start(getInstance(AudioRecordFragment.class));
                            } else {
                                AppUtil.permissionSetDialog(getContext(), "权限获取失败，无法进行录音服务！");
                            }
                        }, throwable -> RxToast.normal("权限获取失败，无法进行录音服务！"));
            }
        }
    }

}
