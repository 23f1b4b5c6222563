/*
 * Shows the profile tab as one RecyclerView adapter with four fixed rows, built in initVariable
 * with the view types 1 to 4. onRefresh fetches the user centre data and writes it into rows 0, 2
 * and 3 by position, then redraws the list. A refresh runs on lazy create, on pull-to-refresh and
 * each time the fragment becomes active, which also reads the stored UID again. Taps on the header
 * or history rows open the login screen for the uid "12345" and otherwise post a StartIntentEvent.
 * The response also decides whether the ad tip is shown.
 */
package cc.pet.video.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.pet.lib.tools.RxSPTool;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.activity.LoginRegisterActivity;
import cc.pet.video.adapter.MainMineAdapter;
import cc.pet.video.core.ArgumentTransmiter;
import cc.pet.video.core.api.ABaseRP;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.core.helper.ViewsInitHelper;
import cc.pet.video.data.model.event.StartIntentEvent;
import cc.pet.video.data.model.item.BaseMultiItemIM;
import cc.pet.video.data.model.item.ListIM;
import cc.pet.video.data.model.item.MainMineInfoIM;
import cc.pet.video.data.model.request.UidTSignRQM;
import cc.pet.video.data.model.response.MainMineRPM;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页个人中心 碎片
 * cc.pet.video.fragment
 */

public class MainMineFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{

    RecyclerView listContent;
    SwipeRefreshLayout refresh_layout;
    NestedScrollView scrollView;
    TextView tvTobeTeacher;
    RelativeLayout re_show_tip;
    CustomTextView tv_title;

    private MainMineAdapter mAdapter;

    /**
     * Read from shared preferences under "UID". It is read again in onFragmentActive, so a changed
     * stored value is picked up.
     */
    String uid;
    /**
     * Holds the latest response for onViewClicked and stays null until the first success.
     */
    private MainMineRPM mainMineRPM;

    @Override
    protected void initVariable() {
        uid = RxSPTool.getString(getContext(),"UID");

        // The row order here is a contract with onSuccess, which casts items 0, 2 and 3 by index.
        // Reordering or inserting rows would break those casts, and row 1 is never updated.
        mAdapter = new MainMineAdapter(getContext(),new ArrayList<>());
        mAdapter.setUid(uid);
        mAdapter.addData(new MainMineInfoIM(1));//头部信息
        mAdapter.addData(new BaseMultiItemIM(2));
        mAdapter.addData(new ListIM(3));
        mAdapter.addData(new MainMineInfoIM(4));

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // For the header row (type 1), the uid "12345" opens LoginRegisterActivity. Any other
            // uid opens FanMainFragment with this user's id as ViewUid and the title "我的主页".
            if(adapter.getItemViewType(position) == 1) {
                if("12345".equals(uid)){
                    startActivity(new Intent(getContext(), LoginRegisterActivity.class));
                }else {
                    EventBus.getDefault().post(new StartIntentEvent("MAIN", FanMainFragment.getInstance(FanMainFragment.class,new ArgumentTransmiter()
                            .addParameter("ViewUid", getUid())
                            .addParameter("FanUName", "我的主页"))));
                }

            } else if(adapter.getItemViewType(position) == 3) {
                // The history row (type 3) uses the same uid check, and otherwise opens
                // PlayRecordFragment.
                if("12345".equals(uid)){
                    startActivity(new Intent(getContext(), LoginRegisterActivity.class));
                }else{
                    EventBus.getDefault().post(new StartIntentEvent("MAIN", PlayRecordFragment.getInstance(PlayRecordFragment.class)));
                }

            }
        });
    }
    @Override
    protected void onFragmentCreate() {
        tv_title.setFontBold();
        ViewsInitHelper.initRecyclerView(listContent,mAdapter,
                ViewsInitHelper.getSameIntervalDecoration(getContext(),10.0F));
        refresh_layout.setOnRefreshListener(this);
        refresh_layout.setColorSchemeResources(R.color.colorPrimary);
        // Pull-to-refresh is only enabled while the scroll view is at scrollY 0, so a downward
        // drag further down the page scrolls the content instead of refreshing.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                refresh_layout.setEnabled((scrollView.getScrollY()==0));
            }
        });
    }

    @Override
    protected View initFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return viewForLayoutId(R.layout.fm_main_mine);
    }

    @Override
    protected void onLazyCreate() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // ABaseRP is given this fragment, and onFinally below only stops a spinner that is
        // actually showing.
        networkManager.requestJsonServer("api/v2/vod/user/usercenter_new", new UidTSignRQM(getUid()))
                .request(new ABaseRP<MainMineRPM>(this) {
                    @Override
                    public void onFinally() {
                        if(refresh_layout != null && refresh_layout.isRefreshing()){
                            refresh_layout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onSuccess(MainMineRPM mainMineRPM) {
                        MainMineFragment.this.mainMineRPM = mainMineRPM;
                        // The tip's visibility only changes when ad content with a non-empty
                        // show_status is present. "1" shows it with the ad text and any other
                        // value hides it. Without that content, the tip keeps its previous state.
                        if(mainMineRPM.getAd_text_content() != null && !TextUtils.isEmpty(mainMineRPM.getAd_text_content().getShow_status())){
                            if(mainMineRPM.getAd_text_content().getShow_status().equals("1")){
                                re_show_tip.setVisibility(View.VISIBLE);
                                tvTobeTeacher.setText(mainMineRPM.getAd_text_content().getText());
                            }else {
                                re_show_tip.setVisibility(View.GONE);
                            }
                        }

                        ((MainMineInfoIM) mAdapter.getData().get(0)).setHdiUrl(mainMineRPM.getHeadimgurl())
                                .setUsername(mainMineRPM.getNickname())
                                .setFunsNum(mainMineRPM.getFanscnt()+" 粉丝")
                                .setMsgNum(mainMineRPM.getMessagecnt()+" 消息")
                                .setFollowNum(mainMineRPM.getFollowcnt()+" 关注");
                        ((ListIM) mAdapter.getData().get(2)).setListData(mainMineRPM.getPlayhistory());

                        ((MainMineInfoIM) mAdapter.getData().get(3)).setCourse_cnt(mainMineRPM.getCourse_cnt());
                        // One full notify after all rows are updated redraws every row, including
                        // the unchanged row 1.
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void onFragmentHide() {

        System.out.print("123");
    }
    @Override
    protected void onFragmentActive() {
        super.onFragmentActive();
        // Reloads the uid and passes it to the adapter before refreshing, so the click checks and
        // the rows use the current stored value.
        uid = RxSPTool.getString(getContext(),"UID");
        mAdapter.setUid(uid);
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The status bar is white when MainFragment.currentPage is 0 and the primary colour otherwise. It
        // is applied again on every resume.
        if(MainFragment.currentPage == 0){
            mImmersionBar.statusBarColor(R.color.white).init();
        }else{
            mImmersionBar.statusBarColor(R.color.colorPrimary).init();
        }

    }

    /**
     * The close icon only hides the tip for now; the next refresh may show it again when
     * show_status is "1".
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                re_show_tip.setVisibility(View.GONE);
                break;
            case R.id.tv_tobe_teacher:
                // No ad content or an empty jump URL just closes the tip. Otherwise the URL opens
                // in a WebViewFragment with an empty title.
                if(mainMineRPM.getAd_text_content() == null || TextUtils.isEmpty(mainMineRPM.getAd_text_content().getJump_url())){
                    re_show_tip.setVisibility(View.GONE);
                }else {
                    EventBus.getDefault().post(new StartIntentEvent("MAIN", WebViewFragment.getInstance(WebViewFragment.class,new ArgumentTransmiter()
                            .addParameter("Title","")
                            .addParameter("Url", mainMineRPM.getAd_text_content().getJump_url()))));
                }
                break;
        }
    }
}
