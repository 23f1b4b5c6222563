/*
 * Shows a user's home page: a profile header, up to eight avatars of accounts that user follows,
 * and a two-column grid of that user's video or audio courses. The "FanUName" argument picks the
 * mode: the exact text "我的主页" means the signed-in user's own page, and anything else means someone
 * else's page. onFragmentCreate binds views, then initDatas sends the profile request and the
 * course-list request, whose callbacks fill the views later. listType and mList are shared by the
 * tab clicks, getLists and the item clicker, and a FanMainMyUpdate event on EventBus reloads both
 * requests.
 */
package cc.pet.video.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import cc.pet.lib.net.basic.permission.RxPermissions;
import cc.pet.lib.tools.RxDataTool;
import cc.pet.lib.tools.RxDensityTool;
import cc.pet.lib.tools.RxResTool;
import cc.pet.lib.tools.RxToast;
import cc.pet.lib.views.button.CustomButton;
import cc.pet.lib.views.imageview.CircleImageView;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.activity.LoginRegisterActivity;
import cc.pet.video.adapter.FanMainAdapter;
import cc.pet.video.core.ArgumentTransmiter;
import cc.pet.video.core.CustomApplication;
import cc.pet.video.core.api.ABaseRP;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.core.helper.GlideHelper;
import cc.pet.video.data.model.event.FanMainMyUpdate;
import cc.pet.video.data.model.event.StartIntentEvent;
import cc.pet.video.data.model.item.ListIM;
import cc.pet.video.data.model.request.FollowAllRQM;
import cc.pet.video.data.model.request.FollowerUserRQM;
import cc.pet.video.data.model.request.GetMineClassRQM;
import cc.pet.video.data.model.request.UidTPSignRQM;
import cc.pet.video.data.model.request.UidTVUSignRQM;
import cc.pet.video.data.model.response.FollowerDetailRPM;
import cc.pet.video.data.model.response.MineClassRPM;
import cc.pet.video.data.model.response.UserDetailRPM;
import cc.pet.video.data.model.response.VideoDetailRPM;
import cc.pet.video.presenter.request.LongRP;
import cc.pet.video.utils.AppUtil;
import cc.pet.video.view.HRecyclerView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Opens other pages by posting a StartIntentEvent tagged "MAIN" on EventBus rather than starting
 * fragments itself.
 */
public class FanMainFragment extends BaseFragment {

    /**
     * setRefreshing on this list is turned on when a tab switch begins and off when getLists
     * answers.
     */
    @BindView(R.id.rv_list)
    HRecyclerView rv_list;//视频列表

    @BindView(R.id.toolbar_title)
    CustomTextView toolbarTitle;//title

    @BindView(R.id.iv_head)
    CircleImageView iv_head;//头像

    @BindView(R.id.tv_video) //视频
    TextView tv_video;

    @BindView(R.id.ll_video) //视频点击
    LinearLayout ll_video;

    @BindView(R.id.v_video) //视频下划线
    View v_video;

    @BindView(R.id.tv_audio) //音频
    TextView tv_audio;

    @BindView(R.id.ll_audio) //音频点击
    LinearLayout ll_audio;

    @BindView(R.id.v_audio) //音频下划线
    View v_audio;

    @BindView(R.id.tv_name) //名字
    CustomTextView tv_name;

    @BindView(R.id.tv_detail) //个人简介
    CustomTextView tv_detail;

    @BindView(R.id.tv_detail_fan_cnt) //粉丝
    CustomTextView tv_detail_fan_cnt;

    @BindView(R.id.tv_detail_follower_cnt) //关注
    CustomTextView tv_detail_follower_cnt;

    @BindView(R.id.tv_detail_active_cnt) //动态
    CustomTextView tv_detail_active_cnt;

    @BindView(R.id.ll_empty) //空界面
    LinearLayout ll_empty;

    /**
     * getFans clears this row and fills it with at most eight avatar ImageViews.
     */
    @BindView(R.id.ll_follow) //头像布局
    LinearLayout ll_follow;

    @BindView(R.id.ll_all) //全部关注
    LinearLayout ll_all;


    @BindView(R.id.tv_follow)//关注
    CustomTextView tv_follow;

    /**
     * Holds the follow count of the viewed user on another user's page.
     */
    @BindView(R.id.tv_follow2)
    TextView tv_follow2;

    /**
     * Its label also selects the upload type: startAdd opens the video upload when the text
     * contains "视频", and the audio recorder otherwise.
     */
    @BindView(R.id.bt_none_hint)
    CustomButton bt_none_hint;//空状态按钮

    @BindView(R.id.llToolbar)
    LinearLayout llToolbar;

    /**
     * Its vertical offset drives the title bar and status bar colour.
     */
    @BindView(R.id.app_bar)
    AppBarLayout appBar;

    @BindView(R.id.ll_my_follow) //我关注
    LinearLayout ll_my_follow;

    @BindView(R.id.ll_other_follow) //他关注
    LinearLayout ll_other_follow;

    @BindView(R.id.tv_followEmpty)
    TextView tv_followEmpty;

    @BindView(R.id.rl_title) //title布局
    RelativeLayout rl_title;


    /*--------------------------*/
    private String viewUid;
    /**
     * Read from "FanUName" with "" as default; the exact value "我的主页" selects own-page behaviour
     * in initViews, initDatas and the tv_follow click.
     */
    private String fanUName;

    /*--------------------------*/
    FanMainAdapter mAdapter;
    /**
     * Set only by getFans, so it stays null on the own page, where both follow-all actions stop
     * with "暂无数据".
     */
    private FollowerDetailRPM followerDetail;
    /**
     * Gathers the pages that getLists receives; it is cleared on a tab switch and on
     * FanMainMyUpdate, so results of the old type don't mix with the new ones.
     */
    private List<MineClassRPM> mList = new ArrayList<>();
    /**
     * Current follow state of the viewed user; it chooses the followuser op value and is flipped
     * after each successful request.
     */
    private boolean isHasfollow = false;
    /**
     * Sent as the type in GetMineClassRQM and read at click time by onItemClick to choose the
     * video or the audio player.
     */
    private int listType = 1;//列表类型   1视频 2音频

    @Override
    protected View initFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return viewForLayoutId(R.layout.fm_follower_detail1);
    }

    @Override
    protected void onFragmentCreate() {

        // initViews must run first: it reads fanUName, which initDatas branches on, and creates
        // mAdapter, which the list callback uses.
        initViews();

        initDatas();

    }

    private void initViews() {
        // Paired with unregister in onFragmentDestroy; until then updateFanMain receives
        // FanMainMyUpdate events.
        EventBus.getDefault().register(this);

        // getArguments() is used without a null check, so the fragment must be created with an
        // arguments bundle.
        viewUid = getArguments().getString("ViewUid");
        fanUName = getArguments().getString("FanUName", "");

        toolbarTitle.setFontBold();//标题加粗

        if ("我的主页".equals(fanUName)) {//我的页面
            toolbarTitle.setText(fanUName);
            ll_other_follow.setVisibility(View.GONE);//他关注不显示
            ll_my_follow.setVisibility(View.VISIBLE);//我关注显示
            tv_follow.setText("修改资料");
            // On another user's page this button keeps whatever visibility the layout gives it.
            bt_none_hint.setVisibility(View.VISIBLE);//空界面按钮 无论有无数据都显示
        } else {
            // A null or empty name gives "他的主页"; a name such as "Tom" gives "Tom的主页".
            if (RxDataTool.isNullString(fanUName))
                toolbarTitle.setText("他的主页");
            else
                toolbarTitle.setText(fanUName + "的主页");
            ll_other_follow.setVisibility(View.VISIBLE);//他关注显示
            ll_my_follow.setVisibility(View.GONE);//我关注不显示
        }


        mAdapter = new FanMainAdapter(mList, this);
        mAdapter.setOnItemClick(onItemClick);
        // Two columns, so items are laid out in pairs per row.
        rv_list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rv_list.setAdapter(mAdapter);
        // Starts with no refresh indicator; only a tab switch turns it on.
        rv_list.setRefreshing(false);

        //toolbar颜色变化
        appBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {

            // The offset is 0 when the bar is fully expanded and grows negative as it collapses:
            // -301 turns the bars white, while -300 or above keeps newback. titleBarWhite keeps
            // the result for onFragmentShow, and the immersion bar is re-initialised on every
            // offset change.
            if (verticalOffset < -300) {
                titleBarWhite = 1;
                mImmersionBar.statusBarColor(R.color.white).init();
                rl_title.setBackgroundResource(R.color.white);
            } else {
                titleBarWhite = 0;
                mImmersionBar.statusBarColor(R.color.newback).init();
                rl_title.setBackgroundResource(R.color.newback);
            }

        });
    }


    /**
     * The profile request and the list request go out together, and their callbacks may arrive in
     * either order.
     */
    private void initDatas() {
        if ("我的主页".equals(fanUName)) {
            getMyFans();
        } else {
            getFans();
        }
        getLists();
    }

    private void getMyFans() {
        // The own-page profile needs only the signed-in uid; the 0 is passed as given, and
        // followerDetail and the follow avatars are not filled in this mode.
        networkManager.requestJsonServer("api/v1/vod/user/myhome", new UidTPSignRQM(getUid(), 0))
                .request(new ABaseRP<UserDetailRPM>(this) {
                    @Override
                    public void onSuccess(UserDetailRPM data) {

                        GlideHelper.getInstance().initOptions(R.mipmap.img_head_nor)
                                .setImageView(iv_head).loadImg(mContext, data.getHeadimgurl());
                        tv_name.setFontBold();
                        tv_name.setText(data.getNickname());
                        tv_detail.setText(data.getSignature());
                        tv_detail_fan_cnt.setText(data.getFanscnt());
                        tv_detail_follower_cnt.setText(data.getFollowcnt());
                        tv_detail_active_cnt.setText(data.getMessagecnt());

                    }
                });
    }

    private void getFans() {

        // Sends both the viewer's uid and the viewed uid, so the answer can report whether the
        // viewer already follows this user.
        networkManager.requestJsonServer("api/v1/vod/user/profile", new UidTVUSignRQM(getUid(), viewUid))
                .request(new ABaseRP<FollowerDetailRPM>(this) {
                    @Override
                    public void onSuccess(FollowerDetailRPM data) {
                        // Kept for the follow-all clicks, which check that it holds at least one
                        // follow.
                        followerDetail = data;

                        GlideHelper.getInstance().initOptions(R.mipmap.img_head_nor)
                                .setImageView(iv_head).loadImg(mContext, data.getHeadimgurl());
                        tv_name.setFontBold();
                        tv_name.setText(data.getNickname());
                        tv_detail.setText(data.getSignature());

                        // Only the value 1 restyles tv_follow as "following"; any other value just
                        // clears the flag and leaves the button's look unchanged.
                        if (data.getHasfollow() == 1) {//0未关注 1已关注
                            isHasfollow = true;
                            tv_follow.setBackground(mContext.getDrawable(R.drawable.shape_white2_30d));
                            tv_follow.setText(R.string.s_following);
                            tv_follow.setTextColor(mContext.getResources().getColor(R.color.newback));
                        } else {
                            isHasfollow = false;
                        }

                        List<FollowerDetailRPM.FollowsBean> follows = data.getFollows();
                        // Avatars of an earlier load go first.
                        ll_follow.removeAllViews();

                        if (follows != null && follows.size() > 0) {

                            tv_followEmpty.setVisibility(View.GONE);//未关注任何好友提示

                            // The count comes from the server's followcnt, so it can be higher
                            // than the number of avatars shown.
                            tv_follow2.setText("他关注了" + data.getFollowcnt() + "个好友");

                            for (int i = 0; i < follows.size(); i++) {

                                // Indices 0 to 7 are drawn and the loop breaks at 8: twenty
                                // follows give eight avatars, three follows give three.
                                if (i <= 7) {
                                    FollowerDetailRPM.FollowsBean follow = follows.get(i);

                                    ImageView mImageView = new ImageView(getContext());
                                    // Each avatar is 41dp square with a 5dp gap on its right.
                                    LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams
                                            (RxDensityTool.dp2px(41), RxDensityTool.dp2px(41));
                                    mLayoutParams.rightMargin = RxDensityTool.dp2px(5);
                                    mImageView.setLayoutParams(mLayoutParams);

                                    // Loaded as a circle, showing img_head_nor until the image
                                    // loads or when it fails.
                                    GlideHelper.getInstance().setImageView(mImageView).initOptions(R.mipmap.img_head_nor, new CircleCrop())
                                            .loadImg(mContext, follow.getHeadimgurl());

                                    ll_follow.addView(mImageView);

                                } else {
                                    break;
                                }

                            }
                        } else {
                            // A null or empty follows list shows the zero text and the empty hint.
                            tv_follow2.setText("他关注了0个好友");
                            tv_followEmpty.setVisibility(View.VISIBLE);//未关注任何好友提示
                        }
                    }
                });
    }

    //获取列表
    private void getLists() {

        networkManager.requestJsonServer("api/v2/vod/user/queryusercourse", new GetMineClassRQM(getUid(), listType, viewUid))
                .request(new ABaseRP<ListIM<MineClassRPM>>(this) {
                    @Override
                    public void onSuccess(ListIM<MineClassRPM> data) {

                        // A null rv_list means the bound views are no longer there when the answer
                        // arrives, so the fragment pops itself and touches no views.
                        if (rv_list == null) {
                            pop();
                            return;
                        } else {

                            // Stops the indicator that a tab switch turned on.
                            rv_list.setRefreshing(false);
                        }

                        // An empty page sets LOADING_END. If the whole list is also empty, the
                        // branch below overrides it with LOADING_COMPLETE.
                        if (data.getListData() == null || data.getListData().size() <= 0)
                            mAdapter.setLoadState(mAdapter.LOADING_END);

                        // A null page adds nothing, and an empty one leaves mList unchanged.
                        if (data.getListData() != null)
                            mList.addAll(data.getListData());

                        // Example: switching to audio when the user has no audio gives an empty
                        // mList, so the grid is hidden, ll_empty is shown and the load state
                        // becomes LOADING_COMPLETE.
                        if (mList != null && mList.size() > 0) {
                            rv_list.setVisibility(View.VISIBLE);
                            ll_empty.setVisibility(View.GONE);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            rv_list.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                            mAdapter.setLoadState(mAdapter.LOADING_COMPLETE);
                        }
                    }
                });
    }

    /**
     * Used in request bodies and navigation arguments, where null would not be wanted.
     */
    public String getViewUid() {
        return viewUid == null ? "" : viewUid;
    }

    //刷新资料
    @Subscribe
    public void updateFanMain(FanMainMyUpdate event) {
        // Cleared first because getLists only appends; initDatas then fetches the profile again
        // and the list for the current listType.
        mList.clear();
        initDatas();
    }


    @OnClick({R.id.ibt_back,/*返回*/
            R.id.fl_user_detail_follow,/*关注*/
            R.id.fl_user_detail_fans,/*粉丝*/
            R.id.fl_user_detail_active,/*动态*/
            R.id.ll_video,/*视频*/
            R.id.ll_audio,/*音频*/
            R.id.tv_follow,/*关注*/
            R.id.ll_all,/*全部关注*/
            R.id.tv_follow_all,/*全部关注*/
            R.id.bt_none_hint})/*空状态*/
    public void onViewClicked(View view) {
        // On a return inside a case, the rest of onViewClicked is skipped.
        switch (view.getId()) {
            case R.id.ibt_back:
                pop();
                break;
            // Follow and fan counts open the MINE_FOLLOW or MINE_FANS list without a ViewUid,
            // whichever page mode is shown.
            case R.id.fl_user_detail_follow://关注
                EventBus.getDefault().post(new StartIntentEvent("MAIN",
                        MineFollowFragment.getInstance(MineFollowFragment.class,
                                new ArgumentTransmiter().addParameter("InType", MineFollowFragment.MINE_FOLLOW))));
                break;
            case R.id.fl_user_detail_fans://粉丝
                EventBus.getDefault().post(new StartIntentEvent("MAIN",
                        MineFollowFragment.getInstance(MineFollowFragment.class,
                                new ArgumentTransmiter().addParameter("InType", MineFollowFragment.MINE_FANS))));
                break;
            case R.id.fl_user_detail_active:
                RxToast.normal("暂无消息");
                break;
            case R.id.ll_video://视频
                // Clicking the tab already selected does nothing, so the list is not fetched
                // twice; otherwise the old items are cleared and shown as gone before listType
                // changes and the new request goes out.
                if (listType != 1) {
                    //空状态按钮
                    bt_none_hint.setText("上传视频");
                    rv_list.setRefreshing(true);
                    tv_video.setTextColor(getResources().getColor(R.color.newback));
                    tv_audio.setTextColor(getResources().getColor(R.color.newfontColor));
                    v_video.setVisibility(View.VISIBLE);
                    v_audio.setVisibility(View.GONE);
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                    listType = 1;
                    getLists();
                }
                break;
            case R.id.ll_audio://音频
                // Works like the video tab, with listType 2 and the audio label.
                if (listType != 2) {
                    //空状态按钮
                    bt_none_hint.setText("上传音频");
                    rv_list.setRefreshing(true);
                    tv_audio.setTextColor(getResources().getColor(R.color.newback));
                    tv_video.setTextColor(getResources().getColor(R.color.newfontColor));
                    v_audio.setVisibility(View.VISIBLE);
                    v_video.setVisibility(View.GONE);
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                    listType = 2;
                    getLists();
                }
                break;
            case R.id.tv_follow://关注
                // On the own page tv_follow reads "修改资料" and opens profile editing; on other pages
                // it toggles following.
                if ("我的主页".equals(fanUName)) {//修改资料
                    EventBus.getDefault().post(new StartIntentEvent("MAIN",
                            UserInfoFragment.getInstance(UserInfoFragment.class)));
                } else {//关注
                    // Following requires login; without it the login screen opens and no request
                    // is sent.
                    if (!AppUtil.hasLogin(this)) {
                        startActivity(new Intent(getContext(), LoginRegisterActivity.class));
                        return;
                    }
                    // The op is 0 when already following and 1 otherwise, so a user who is
                    // currently followed is sent 0.
                    getNetworkManager().requestJsonServer("api/v1/vod/user/followuser",
                            new FollowerUserRQM(getUid(), getViewUid(), isHasfollow ? 0 : 1))
                            .request(new ABaseRP<VideoDetailRPM.UpvoteusersBean>(this) {
                                @Override
                                public void onSuccess(VideoDetailRPM.UpvoteusersBean data) {
                                    // The label comes from the old state before it flips, and the
                                    // toast from the new one: from not following, the label
                                    // becomes s_following and the toast reads p_follow_success.
                                    tv_follow.setText(isHasfollow ? R.string.s_follow : R.string.s_following);
                                    isHasfollow = !isHasfollow;
                                    RxToast.normal(isHasfollow ? RxResTool.getResString(mContext, R.string.p_follow_success) :
                                            RxResTool.getResString(mContext, R.string.p_follow_cancel));
                                }
                            });
                }
                break;
            case R.id.tv_follow_all://全部关注
                // Login is checked before the data check, so a logged-out user goes to login even
                // when the list is empty.
                if (!AppUtil.hasLogin(this)) {
                    startActivity(new Intent(getContext(), LoginRegisterActivity.class));
                    return;
                }

                // Needs a loaded profile with at least one follow, which only getFans provides.
                if (followerDetail == null || followerDetail.getFollows() == null || followerDetail.getFollows().size() <= 0) {
                    Toast.makeText(getContext(), "暂无数据", Toast.LENGTH_SHORT).show();
                    return;
                }

                getNetworkManager().requestJsonServer("api/v1/vod/user/followuserfollow",
                        new FollowAllRQM(getUid(), getViewUid()))
                        .request(new LongRP(this, (aLong, aBoolean) -> {
                            // The boolean given to the callback picks the success or failure
                            // toast.
                            RxToast.normal(aBoolean ? "全部关注成功" : "关注失败");
                            return false;
                        }));

                break;
            case R.id.ll_all://全部关注
                // Unlike tv_follow_all it needs no login; it opens the FAN_FOLLOW list for the
                // viewed uid.
                if (followerDetail == null || followerDetail.getFollows() == null || followerDetail.getFollows().size() <= 0) {
                    Toast.makeText(getContext(), "暂无数据", Toast.LENGTH_SHORT).show();
                    return;
                }
                EventBus.getDefault().post(new StartIntentEvent("MAIN",
                        MineFollowFragment.getInstance(MineFollowFragment.class,
                                new ArgumentTransmiter().addParameter("InType", MineFollowFragment.FAN_FOLLOW).addParameter
                                        ("ViewUid", getViewUid()))));
                break;
            case R.id.bt_none_hint://上传
                startAdd();
                break;
        }
    }

    /**
     * Both branches refuse to start while CustomApplication.instance.isUploading is set, so only
     * one upload runs at a time.
     */
    private void startAdd() {
        if (bt_none_hint.getText().toString().contains("视频")) {//上传视频
            if (CustomApplication.instance.isUploading) {
                RxToast.normal("当前已有一个多媒体正在上传");
            } else {
                EventBus.getDefault().post(new StartIntentEvent("MAIN",
                        UserInfoFragment.getInstance(UploadVideoFragment.class)));
            }
        } else {//上传音频
            if (CustomApplication.instance.isUploading) {
                RxToast.normal("当前已有一个多媒体正在上传");
            } else {
                // Audio recording needs storage and microphone permissions; a true result opens
                // AudioRecordFragment, false shows the settings dialog, and an error only shows a
                // toast.
                new RxPermissions(getActivity())
                        .request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.RECORD_AUDIO")
                        .subscribe(
                                aBoolean -> {
                                    if (aBoolean)
                                        EventBus.getDefault().post(new StartIntentEvent("MAIN",
                                                UserInfoFragment.getInstance(AudioRecordFragment.class)));
                                    else
                                        AppUtil.permissionSetDialog(getContext(), "权限获取失败，无法进行录音服务！");
                                }, throwable -> RxToast.normal("权限获取失败，无法进行录音服务！")
                        );
            }
        }
    }

    /**
     * 1 after the app bar collapses past 300px, 0 otherwise; the offset listener writes it and
     * onFragmentShow reads it.
     */
    private int titleBarWhite = 0;// 1为 变白

    //toolbar颜色变化
    @Override
    protected void onFragmentActive() {
        // This always resets to newback, whatever the scroll state in titleBarWhite.
        mImmersionBar.statusBarColor(R.color.newback).init();
    }

    @Override
    protected void onFragmentShow() {
        // Restores the status bar colour that matches the last collapse state seen by the offset
        // listener.
        if (titleBarWhite == 0) {
            mImmersionBar.statusBarColor(R.color.newback).init();
        } else {
            mImmersionBar.statusBarColor(R.color.white).init();
        }
    }

    @Override
    protected void onFragmentDestroyView() {
        // Leaving this view sets the status bar back to white.
        mImmersionBar.statusBarColor(R.color.white).init();
    }

    @Override
    protected void onFragmentDestroy() {
        // Ends the EventBus registration made in initViews.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Passes the item's vid and cid on as "Vid" and "Cid"; a listType of neither 1 nor 2 opens
     * nothing.
     */
    FanMainAdapter.OnItemClick onItemClick = new FanMainAdapter.OnItemClick() {
        @Override
        public void onItemClick(String cid, String vid, String title) {
            // The tab chosen at click time, not when the item loaded, decides the player.
            if (listType == 1)
                EventBus.getDefault().post(new StartIntentEvent("MAIN",
                        VideoPlayDetailFragment.getInstance(VideoPlayDetailFragment.class,
                                new ArgumentTransmiter().addParameter("Vid", vid).addParameter("Cid", cid))));
            else if (listType == 2) {
                EventBus.getDefault().post(new StartIntentEvent("MAIN",
                        AudioPlayFragment.getInstance(AudioPlayFragment.class,
                                new ArgumentTransmiter().addParameter("Vid", vid).addParameter("Cid", cid))));
            }
        }
    };

}
