/*
 * Shows a user's profile page as one list of mixed rows, picking a layout per item type. INFO
 * shows name, signature, avatar and an edit link. MORE_INFO shows fan, follow and message counts
 * that open follow lists. VIDEO holds a nested list with video and audio tabs. VIDEO_EMPTY offers
 * an upload button. The field videoType is shared between the tab clicks and the nested item
 * clicks, and the fragment reads it through getVideoType when it loads more data.
 */
package cc.pet.video.adapter;

import android.support.v7.widget.RecyclerView;

import cc.pet.lib.tools.RxResTool;
import cc.pet.lib.tools.RxToast;
import cc.pet.lib.views.brvah.BaseMultiItemQuickAdapter;
import cc.pet.lib.views.brvah.BaseViewHolder;
import cc.pet.lib.views.imageview.CircleImageView;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.core.ArgumentTransmiter;
import cc.pet.video.core.helper.GlideHelper;
import cc.pet.video.core.helper.ViewsInitHelper;
import cc.pet.video.data.model.event.StartIntentEvent;
import cc.pet.video.data.model.item.BaseMultiItemIM;
import cc.pet.video.data.model.item.ListIM;
import cc.pet.video.data.model.item.UserInfoIM;
import cc.pet.video.data.model.response.MineClassRPM;
import cc.pet.video.data.model.response.UserDetailRPM;
import cc.pet.video.fragment.AudioPlayFragment;
import cc.pet.video.fragment.MineFollowFragment;
import cc.pet.video.fragment.UploadVideoFragment;
import cc.pet.video.fragment.UserInfoFragment;
import cc.pet.video.fragment.UserMainFragment;
import cc.pet.video.fragment.VideoPlayDetailFragment;
import cc.pet.video.view.decoration.TimeLineDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Des      : 个人主页Adapter
 */
public class UserMainAdapter extends BaseMultiItemQuickAdapter<BaseMultiItemIM, BaseViewHolder> {

    /**
     * 个人信息
     **/
    public static final int INFO = 1;
    /**
     * 更多信息
     **/
    public static final int MORE_INFO = 2;
    /**
     * 视频展示
     **/
    public static final int VIDEO = 3;
    /**
     * 视频展示为空
     **/
    public static final int VIDEO_EMPTY = 4;

    /**
     * The profile fragment used for navigation, context and the paging calls setRequestIndex and
     * requestMore.
     */
    private UserMainFragment mFragment;
    /**
     * The active tab: 0 means video and 2 means audio. Any other value makes nested item clicks do
     * nothing.
     */
    private int videoType = 0;

    public UserMainAdapter(List<BaseMultiItemIM> data, UserMainFragment fragment) {
        super(data);
        // Each item's type value must be one of these four constants, or it has no layout.
        addItemType(INFO, R.layout.item_user_detail_info);                 // 头像信息
        addItemType(MORE_INFO, R.layout.item_user_detail_more);            // 粉丝关注动态信息
        addItemType(VIDEO, R.layout.item_user_detail_video);               // 视频信息
        addItemType(VIDEO_EMPTY, R.layout.item_user_detail_video_empty);   // 视频信息为空
        this.mFragment = fragment;
    }

    @Override
    protected void convert(final BaseViewHolder helper, BaseMultiItemIM item) {
        switch (helper.getItemViewType()) {
            case VIDEO_EMPTY:
                ((CustomTextView) helper.getView(R.id.tv_none_video_name)).setFontBold();
                // Opening the upload screen is sent as a StartIntentEvent tagged "MAIN" instead of
                // being started from this fragment.
                helper.getView(R.id.bt_none_hint).setOnClickListener(v -> {
                    EventBus.getDefault().post(new StartIntentEvent("MAIN", UploadVideoFragment.getInstance(UploadVideoFragment.class)));
                });
                break;
            case VIDEO:
                CustomTextView videoTitle = helper.getView(R.id.tv_user_detail_video_title);
                RecyclerView rvVideo = helper.getView(R.id.rv_user_detail_video_content);
                rvVideo.setNestedScrollingEnabled(false);  // 禁用嵌套滑动
                // A new nested adapter is built on every bind, wrapping the ListIM's list.
                UserMainVideoAdapter videoAdapter = new UserMainVideoAdapter(((ListIM) item).getListData(), mFragment);
                videoAdapter.setOnItemClickListener((adapter, view, position) -> {
                    // The tapped entity is looked up in the ListIM's list by position. Only
                    // MineClassRPM entries open a player here.
                    BaseMultiItemIM entity = (BaseMultiItemIM) ((ListIM) item).getListData().get(position);
                    if (entity instanceof MineClassRPM) {
                        // The video tab posts an event to open the detail player with Vid and Cid.
                        // The audio tab pushes AudioPlayFragment directly on this fragment.
                        if (videoType == 0) {
                            EventBus.getDefault().post(new StartIntentEvent("MAIN", VideoPlayDetailFragment.getInstance(VideoPlayDetailFragment.class,
                                    new ArgumentTransmiter().addParameter("Vid", ((MineClassRPM) entity).getVid()).addParameter("Cid", ((MineClassRPM) entity).getCid()))));
                        } else if (videoType == 2) { // 音频
                            mFragment.start(AudioPlayFragment.startInstance(((MineClassRPM) entity).getVid(), ((MineClassRPM) entity).getCid()));
                        }
                    }
                });
                // A RecyclerView with no adapter yet goes through ViewsInitHelper together with
                // the TimeLineDecoration. A recycled one only gets the new adapter, so that setup
                // is not run again.
                if (rvVideo.getAdapter() == null) {
                    ViewsInitHelper.initRecyclerView(rvVideo, videoAdapter, new TimeLineDecoration(mContext));
                } else {
                    rvVideo.setAdapter(videoAdapter);
                }
                CustomTextView audioTitle = helper.getView(R.id.tv_user_detail_audio_title);
                // Switching tabs restarts paging: request index 0, an empty nested list, and
                // loadMoreComplete on this outer adapter before the fragment fetches the first
                // page for the new type.
                videoTitle.setOnClickListener(v -> {
                    videoTitle.setTextColor(RxResTool.getResColor(mFragment.getContext(), R.color.colorPrimary));
                    audioTitle.setTextColor(RxResTool.getResColor(mFragment.getContext(), R.color.black));
                    videoType = 0;
                    mFragment.setRequestIndex(0);
                    videoAdapter.setNewData(new ArrayList<>());
                    loadMoreComplete();
                    mFragment.requestMore();  // 加载更多视频
                });
                // Same reset as the video tab, but videoType 2 makes the fragment's next request
                // and the item clicks use audio.
                audioTitle.setOnClickListener(v -> {
                    audioTitle.setTextColor(RxResTool.getResColor(mFragment.getContext(), R.color.colorPrimary));
                    videoTitle.setTextColor(RxResTool.getResColor(mFragment.getContext(), R.color.black));
                    videoType = 2;
                    mFragment.setRequestIndex(0);
                    videoAdapter.setNewData(new ArrayList<>());
                    loadMoreComplete();
                    mFragment.requestMore();  // 加载更多视频
                });
                break;
            case MORE_INFO:
                UserDetailRPM detail = (UserDetailRPM) item;
                // The three counters come straight from the UserDetailRPM bound to this row.
                helper.setText(R.id.tv_detail_fan_cnt, detail.getFanscnt());
                helper.setText(R.id.tv_detail_follower_cnt, detail.getFollowcnt());
                helper.setText(R.id.tv_detail_active_cnt, detail.getMessagecnt());
                helper.getView(R.id.fl_user_detail_fans).setOnClickListener(v -> {
                    // InType 3 opens the fans list and InType 1, below, opens the follow list.
                    // These two values are the only difference between the handlers.
                    mFragment.start(MineFollowFragment.getInstance(MineFollowFragment.class, new ArgumentTransmiter().addParameter("InType", 3)));
                });
                helper.getView(R.id.fl_user_detail_follow).setOnClickListener(v -> {
                    mFragment.start(MineFollowFragment.getInstance(MineFollowFragment.class, new ArgumentTransmiter().addParameter("InType", 1)));
                });
                helper.getView(R.id.fl_user_detail_active).setOnClickListener(v -> {
                    // The message counter is shown, but tapping it only shows a toast.
                    RxToast.normal("暂无消息");
                });
                break;
            case INFO:
                // The INFO row must be a UserInfoIM, just as MORE_INFO must be a UserDetailRPM and
                // VIDEO a ListIM. A mismatch throws ClassCastException.
                UserInfoIM userInfo = (UserInfoIM) item;
                CustomTextView textName = helper.getView(R.id.tv_user_detail_name);
                textName.setFontBold();
                textName.setText(userInfo.getUsername());
                helper.setText(R.id.tv_user_detail_sign, userInfo.getUserSign());
                helper.getView(R.id.tv_user_detail_modify).setOnClickListener(v -> {
                    EventBus.getDefault().post(new StartIntentEvent("MAIN", UserInfoFragment.getInstance(UserInfoFragment.class)));
                });
                CircleImageView ivHead = helper.getView(R.id.iv_user_detail_hdi);
                GlideHelper.getInstance().initOptions(R.mipmap.img_head_nor)
                        .setImageView(ivHead)
                        .loadImg(mContext, userInfo.getHdiUrl());
                break;
        }
    }

    /**
     * Returns the tab last chosen in a VIDEO row: 0 for video and 2 for audio. It starts at 0.
     */
    public int getVideoType() {
        return videoType;
    }
}
