/*
 * Builds the pages of a live-stream screen from a supplied list of views and wires their controls
 * differently for a broadcaster (LivePushFragment) or a viewer (LivePlayFragment). Page 1 carries
 * the host info, comment list, comment input, like, share, camera and close controls, while page 0
 * only gets a close button. Once stream details arrive, setNotice seeds the comment list with the
 * notice entry and connects the MQTT client. Incoming messages then move the viewer and like
 * counters or append comment rows. Outgoing comments, likes, joins and leaves go out as Gson JSON
 * on a topic built from the live id, and setNotice depends on page 1 having been instantiated
 * first, because it uses the comment adapter and counter views created there.
 */
package cc.pet.video.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import cc.pet.lib.tools.RxDensityTool;
import cc.pet.lib.tools.RxResTool;
import cc.pet.lib.tools.RxToast;
import cc.pet.lib.views.imageview.CircleImageView;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.core.ArgumentTransmiter;
import cc.pet.video.core.base.BaseActivity;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.core.helper.GlideHelper;
import cc.pet.video.core.helper.MqttHelper;
import cc.pet.video.core.helper.ShareHelper;
import cc.pet.video.core.helper.ViewsInitHelper;
import cc.pet.video.data.model.item.LiveCmtIM;
import cc.pet.video.data.model.request.LiveGoodRQM;
import cc.pet.video.data.model.response.LiveViewRPM;
import cc.pet.video.data.model.response.PushUrlRPM;
import cc.pet.video.fragment.FanMainFragment;
import cc.pet.video.fragment.LivePlayFragment;
import cc.pet.video.fragment.LivePushFragment;
import cc.pet.video.presenter.request.LongRP;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class LivePagerAdapter extends PagerAdapter {
     /**
      * Comment list adapter, created only when page 1 is instantiated, so it is null before that.
      */
     LivePushCmtAdapter adapter;
    private ArrayList<View> mViewsList;
    private BaseFragment mFragment;
    private MqttHelper mqttHelper;
    private PushUrlRPM pushUrlRPM;
    /**
     * Set while the user drags the comment list; cleared when the list settles with its last entry
     * shown or the bottom arrow is tapped.
     */
    private boolean isScrolling;
    private RecyclerView rvCmt;
    /**
     * Backing list handed to the comment adapter; the bottom-arrow and scroll logic read its size
     * to find the last entry.
     */
    private List<LiveCmtIM> mData = new ArrayList<>();
    private String nickName;
    /**
     * Whether this user has liked the stream; it picks the flag sent to the server (0 to unlike, 1
     * to like) and the heart icon shown.
     */
    private boolean isVote = false;
    /**
     * Guards setNotice so the notice entry is added and MQTT is connected only once.
     */
    private boolean isNoticeReady;
    private CustomTextView tvViewerCnt;
    private CustomTextView tvLikeCnt;
    /**
     * Starts at 1, and setViewerCntDown never takes it below 1.
     */
    private int viewerCnt = 1;
    private int likeCnt = 0;
    private ImageView ivLike;

    public LivePagerAdapter(BaseFragment fragment, ArrayList<View> viewsList, PushUrlRPM pushUrlRPM) {
        mViewsList = viewsList;
        this.mFragment = fragment;
        this.pushUrlRPM = pushUrlRPM;
        // The progress shown here is dismissed in setNotice.
        fragment.showProgress();
    }

    /**
     * 获取当前窗体界面数 */
    @Override
    public int getCount() {
        return mViewsList.size();
    }

    /**
     * 判断是否由对象生成界面
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }

    /**
     * 销毁一个位置（实际上是销毁一个View）
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      // Only detaches the view; it stays in mViewsList so instantiateItem can add it again.
      container.removeView((View) object);
    }

    public boolean isScrolling() {
        return isScrolling;
    }

    /**
     * 初始化一个位置（实际上是初始化一个View）
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page views are fixed and come from the list; the lookups below search the whole
        // container.
        container.addView(mViewsList.get(position));
        // Page 1 is the interactive overlay, and every control reference used later is captured
        // here.
        if (position == 1) {
            tvViewerCnt = container.findViewById(R.id.tv_viewer_cnt);
            tvLikeCnt = container.findViewById(R.id.tv_live_like_cnt);
            CustomTextView tv = container.findViewById(R.id.tv_teacher_name);
            tv.setText(pushUrlRPM.getNickname());
            tv.setFontBold();
            CircleImageView iv = container.findViewById(R.id.iv_teacher_hd);
            GlideHelper.getInstance().setImageView(iv).initOptions(R.mipmap.img_head_nor, new CenterCrop(),
                    new RoundedCorners(RxDensityTool.dp2px(mFragment.getContext(), 10))).loadImg(container.getContext(), pushUrlRPM.getHeadimgurl());
            iv.setOnClickListener(v -> {
                if(this.mFragment instanceof LivePlayFragment){
                    this.mFragment.start(FanMainFragment.getInstance(FanMainFragment.class,
                            new ArgumentTransmiter().addParameter("ViewUid",this.mFragment.getUid())));
                }
            });
            // A second setOnClickListener replaces the first, so a viewer's tap opens the profile
            // for getViewUid().
            if (mFragment instanceof LivePlayFragment) {
                iv.setOnClickListener(v -> {
                    mFragment.start(FanMainFragment.getInstance(FanMainFragment.class,
                            new ArgumentTransmiter().addParameter("ViewUid", ((LivePlayFragment) mFragment).getViewUid())));
                });
            }
            rvCmt = container.findViewById(R.id.rv_live_cmt);
            adapter = new LivePushCmtAdapter(mData, mFragment.getContext(),this);
            CustomTextView bottomArrow = container.findViewById(R.id.tv_cmt_to_bottom);
            bottomArrow.setCompoundDrawables(null, null,
                    RxResTool.getResDrawable(mFragment.getContext(), R.drawable.ic_down_arrow, 12), null);
            // Jumps to the newest comment and ends the user-scroll state; it does nothing while
            // the list is empty.
            bottomArrow.setOnClickListener(view1 -> {
                if (mData.size() > 0) {
                    rvCmt.smoothScrollToPosition(mData.size() - 1);
                    isScrolling = false;
                }
            });
            // Only the broadcaster can switch cameras, and the mirror setting follows the switch;
            // viewers get the button hidden with INVISIBLE, so the layout keeps its space.
            if (mFragment instanceof LivePushFragment) {
                container.findViewById(R.id.iv_switch_cam).setOnClickListener(view -> {
                    ((LivePushFragment) mFragment).getmAlivcLivePusher().switchCamera();
                    ((LivePushFragment) mFragment).changeMirror();
                });
            } else if (mFragment instanceof LivePlayFragment) {
                container.findViewById(R.id.iv_switch_cam).setVisibility(View.INVISIBLE);
            }

            ivLike = container.findViewById(R.id.tv_live_like_icon);
            // Liking is offered only to viewers.
            if(mFragment instanceof LivePlayFragment){
                ivLike.setOnClickListener(view -> {
                    String msgLiveId = "";
                    if (mFragment instanceof LivePlayFragment) {
                        msgLiveId = ((LivePlayFragment) mFragment).getLiveId();
                    }
                    if(mFragment instanceof LivePushFragment){
                        msgLiveId = ((LivePushFragment) mFragment).getLiveId();
                    }
                    final String liveId = msgLiveId;
                    // The request carries the new state, isVote?0:1. The success callback then
                    // flips isVote, swaps the icon and publishes like or unLike, so every
                    // connected client moves its like counter through messageArrived.
                    mFragment.getNetworkManager().requestJsonServer("api/v1/vod/livevod/liveupvote",
                            new LiveGoodRQM(mFragment.getUid(),liveId,isVote?0:1))
                            .request(new LongRP(mFragment,(result, success) -> {
                                isVote = !isVote;
                                ivLike.setImageDrawable(RxResTool.getResDrawable(mFragment.getContext()
                                ,isVote ? R.drawable.ic_like_red : R.drawable.ic_like));
                                LiveCmtIM likeMsgIM = new LiveCmtIM(isVote ? "like":"unLike","",getNickName()
                                        ,mFragment instanceof LivePlayFragment ? "1":"0");
                                pushMsg(liveId, mFragment.getUid(),likeMsgIM);
                                RxToast.normal(isVote ? "点赞成功" : "取消点赞成功");
                                return false;
                            }));
                });
            }
            container.findViewById(R.id.ib_share).setOnClickListener(view -> {
                share();
            });
            // stackFromEnd keeps a short comment list pinned to the bottom, next to the input.
            LinearLayoutManager layoutManager = adapter.getLayoutManager();
            layoutManager.setStackFromEnd(true);
            ViewsInitHelper.initRecyclerView(rvCmt, adapter, layoutManager);
            rvCmt.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // findViewByPosition returns null when the last entry is not laid out, and
                    // getChildLayoutPosition(null) gives -1, which shows the arrow. With an empty
                    // list the lookup is at -1, but the size check hides the arrow.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        int index = recyclerView.getChildLayoutPosition(
                                recyclerView.getLayoutManager().findViewByPosition(mData.size() - 1));
                        if (index < 0 && adapter.getData().size() > 0) {
                            bottomArrow.setVisibility(View.VISIBLE);
                        } else {
                            bottomArrow.setVisibility(View.INVISIBLE);
                            isScrolling = false;
                        }
                    }
                    // Any drag marks the list as user-scrolled until it settles at the end again.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        isScrolling = true;
                    }
                }
            });
            EditText etCmt = container.findViewById(R.id.et_live_cmt);
            etCmt.setOnKeyListener((view, keyCode, event) -> {
                // On Enter key-down, the live id is taken from the current fragment and the
                // keyboard is hidden. The text is trimmed and stripped of CR and LF before it is
                // published. isLive becomes the isLiver flag, which the comment adapter uses to
                // show the host label.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {     //修改回车键功能
                    int isLive = 0;
                    String msgLiveId = "";
                    if (mFragment instanceof LivePlayFragment) {
                        msgLiveId = ((LivePlayFragment) mFragment).getLiveId();
                        ((LivePlayFragment) mFragment).hidenSoft();
                    }
                    if(mFragment instanceof LivePushFragment){
                        msgLiveId = ((LivePushFragment) mFragment).getLiveId();
                        ((LivePushFragment) mFragment).hidenSoft();
                        isLive = 1;
                    }
                    LiveCmtIM msgIM = new LiveCmtIM("msg", etCmt.getText().toString().trim().replaceAll("[\r\n]", "")
                            ,getNickName(),isLive != 0 ? "1":"0");
                    // A blank comment is not sent.
                    if (!msgIM.getContent().isEmpty()) pushMsg(msgLiveId, mFragment.getUid(), msgIM);
                    etCmt.setText("");
                }
                // Returning false leaves the key unconsumed, so the field is cleared again on
                // key-up to drop anything the default Enter handling put in.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {     //修改回车键功能
                    etCmt.setText("");
                }
                return false;
            });
            initExit(container);
        }
        // Page 0 only needs its own close button.
        if (position == 0) {
            if (mFragment instanceof LivePushFragment) {
                container.findViewById(R.id.iv_close_live1).setOnClickListener(view -> {
                    ((LivePushFragment) mFragment).exit();
                });
            } else {
                container.findViewById(R.id.iv_close_live1).setOnClickListener(view -> {
                    BaseActivity activity = (BaseActivity) mFragment.getActivity();
                    if (activity != null)
                        activity.onBackPressed();
                });
            }
        }
        // The view itself is the page key, which matches the identity check in isViewFromObject.
        return mViewsList.get(position);
    }

    /**
     * The broadcaster closes through exit(); a viewer goes through the activity's back handling,
     * which is skipped when the fragment is detached and getActivity() is null.
     */
    private void initExit(ViewGroup container) {
        if (mFragment instanceof LivePushFragment) {
            container.findViewById(R.id.iv_close_live).setOnClickListener(view -> {
                ((LivePushFragment) mFragment).exit();
            });
        } else {
            container.findViewById(R.id.iv_close_live).setOnClickListener(view -> {
                BaseActivity activity = (BaseActivity) mFragment.getActivity();
                if (activity != null)
                    activity.onBackPressed();
            });
        }
    }

    private void share() {
        if (mFragment instanceof LivePushFragment) {
            ShareHelper.shareLive(mFragment.getActivity(), ((LivePushFragment) mFragment).getLiveId()
                    , ((LivePushFragment) mFragment).getLiveTitle(), ((LivePushFragment) mFragment).getHdiUrl(), null);
        } else if (mFragment instanceof LivePlayFragment) {
            ShareHelper.shareLive(mFragment.getActivity(), ((LivePlayFragment) mFragment).getLiveId()
                    , ((LivePlayFragment) mFragment).getLiveTitle(), ((LivePlayFragment) mFragment).getHdiUrl(), null);
        }
    }

    /**
     * When getInstance returns null, no connection or callbacks are set up here.
     */
    private void initMqttClient(String topic, String uid) {
        mqttHelper = MqttHelper.getInstance(mFragment.getContext(), topic, uid);
        if (mqttHelper != null) {
            mqttHelper.connect(new MqttCallbackExtended() {
                @Override
                public void connectComplete(boolean b, String s) {
                    Log.i("mqtt", "connectComplete");
                    // When the connection is up, a viewer announces its join from a separate
                    // thread; the broadcaster sends nothing.
                    new Thread(() -> {
                        if (mFragment instanceof LivePlayFragment) {
                            LiveCmtIM msgIM = new LiveCmtIM("come", "加入了直播",getNickName(),"0");
                            pushMsg(((LivePlayFragment) mFragment).getLiveId(), mFragment.getUid(), msgIM);
                        }
                    }).start();
                }

                @Override
                public void connectionLost(Throwable throwable) {
                    Log.i("mqtt", "connectionLost");
                }

                @Override
                public void messageArrived(String s, MqttMessage mqttMessage) throws Exception {
                    // The payload is decoded as UTF-8 JSON into a LiveCmtIM, and its status picks
                    // the action. like and unLike move the like counter, leave lowers the viewer
                    // count, come raises it and adds a row, and any other status, such as msg,
                    // adds a row.
                    String msg = new String(mqttMessage.getPayload(), "UTF-8");
                    Log.i("mqtt", "Message Arrived:" + msg + " From " + s);
                    // A parse failure or a missing status, which makes the switch throw, is caught
                    // here and only printed.
                    try {
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        LiveCmtIM msgIM = gson.fromJson(msg, LiveCmtIM.class);
                        String status = msgIM.getStatus();
                        switch (status) {
                            case "like":setLikeCntUp();
                                break;
                            case "unLike":setLikeCntDown();
                                break;
                            case "leave":setViewerCntDown();
                                break;
                            case "come":setViewerCntUp();
                                adapter.addData(msgIM);
                                break;
                            default:adapter.addData(msgIM);
                                break;
                        }
                        // rvCmt is null until page 1 exists.
                        if(rvCmt != null){
                            rvCmt.smoothScrollToPosition(adapter.getData().size());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {
                    Log.i("mqtt", "deliveryComplete");
                }
            }, topic, uid);
        }
    }

    public void releaseMqtt() {
        if (mqttHelper != null) {
            mqttHelper.release();
        }
    }

    /**
     * Lazily obtains the helper when no client was set up. The topic is the fixed prefix plus the
     * live id, so live id 123 publishes to pethr_vod_live_message/qos0/live/123 at QoS 0, not
     * retained.
     */
    private void pushMsg(String topic, String uid, LiveCmtIM msgIM) {
        if (mqttHelper == null) {
            mqttHelper = MqttHelper.getInstance(mFragment.getContext(), topic, uid);
        }
        // serializeNulls writes null fields as JSON null, so receivers see every key.
        Gson gson = new GsonBuilder().serializeNulls().create();
        mqttHelper.publish("pethr_vod_live_message/qos0/live/" + topic, gson.toJson(msgIM), false, 0);
    }

    public LivePagerAdapter setNickName(String nickName){
        this.nickName = nickName;
        return this;
    }

    public String getNickName(){
        // Falls back to NoName when no nickname was set.
        return nickName == null ? "NoName" :nickName;
    }

    public void setViewerCntUp(){
        // Shown as the count followed by the viewers label; it updates only the number when the
        // view is not built yet.
        viewerCnt ++;
        if(tvViewerCnt != null){
            tvViewerCnt.setText(viewerCnt+" 人观看");
        }
    }

    public void setViewerCntDown(){
        // Clamped at 1, so a leave arriving while the count is 1 leaves it at 1.
        if(viewerCnt > 1){
            viewerCnt--;
        }
        if(tvViewerCnt != null){
            tvViewerCnt.setText(viewerCnt+" 人观看");
        }
    }

    public void setLikeCntUp(){
        likeCnt ++;
        if(tvLikeCnt != null){
            tvLikeCnt.setText(String.valueOf(likeCnt));
        }
    }

    public void setLikeCntDown(){
        // Clamped at 0, so a stray unLike cannot make the count negative.
        if(likeCnt > 0){
            likeCnt--;
        }
        if(tvLikeCnt != null){
            tvLikeCnt.setText(String.valueOf(likeCnt));
        }
    }

    /**
     * Announces that this user left and hides the keyboard; like the other messages, it is
     * published to the live id's topic.
     */
    public void pushLeave(){
        LiveCmtIM msgIM = new LiveCmtIM("leave","",getNickName(),mFragment instanceof LivePlayFragment ? "1":"0");
        String msgLiveId = "";
        if (mFragment instanceof LivePushFragment) {
            msgLiveId = ((LivePushFragment) mFragment).getLiveId();
            ((LivePushFragment) mFragment).hidenSoft();
        }
        if (mFragment instanceof LivePlayFragment) {
            msgLiveId = ((LivePlayFragment) mFragment).getLiveId();
            ((LivePlayFragment) mFragment).hidenSoft();
        }
        pushMsg(msgLiveId, mFragment.getUid(), msgIM);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every notifyDataSetChanged discard and re-instantiate all pages.
        return POSITION_NONE;
    }


    /**
     * Adds the stream notice as the first comment row (notice flag true, title shown as the name)
     * and connects MQTT for the live id. A viewer also loads its vote state and counters from the
     * response.
     */
    public void setNotice(LiveViewRPM rpm){
        mFragment.progressDismiss();
        if(!isNoticeReady){
            adapter.addData(new LiveCmtIM("",rpm.getNotice().getContent(),rpm.getNotice().getTitle(),true));
            if(mFragment instanceof LivePushFragment){
                LivePushFragment livePushFragment = ((LivePushFragment)mFragment);
                initMqttClient(livePushFragment.getLiveId(), mFragment.getUid());
            }else if(mFragment instanceof LivePlayFragment){
                LivePlayFragment livePlayFragment = ((LivePlayFragment)mFragment);
                initMqttClient(livePlayFragment.getLiveId(), mFragment.getUid());
                isVote = rpm.getVoteup() == 1;
                likeCnt = rpm.getVotecnt();
                viewerCnt = rpm.getViewcnt();
                // Assumes page 1 has already set tvViewerCnt and tvLikeCnt.
                tvViewerCnt.setText(viewerCnt+" 人观看");
                tvLikeCnt.setText(String.valueOf(likeCnt));
                if(isVote){
                    if(ivLike != null){
                        ivLike.setImageDrawable(RxResTool.getResDrawable(mFragment.getContext(),R.drawable.ic_like_red));
                    }
                }
            }
            isNoticeReady = true;

        }
    }
}
