/*
 * Shows the live tab as two two-column grids, one of live items and one of hot videos, and loads
 * them as a chain. onRefresh asks for live page livePage and, on success, fills rv_live_on,
 * advances or wraps livePage and then calls requestLiveHot. requestLiveHot does the same for
 * rv_live_hot and hotPage. Each adapter is built on its first successful response and is given new
 * data after that. A pull-to-refresh sets both pages to 0 before loading, while the change buttons
 * load from the current pages. The "more" labels post a StartIntentEvent to open a full list
 * fragment.
 */
package cc.pet.video.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cc.pet.lib.tools.RxResTool;
import cc.pet.lib.views.recyclerview.decoration.GridDecoration;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.adapter.MainLiveAdapter;
import cc.pet.video.adapter.MainLiveReplayAdapter;
import cc.pet.video.core.ArgumentTransmiter;
import cc.pet.video.core.api.ABaseRP;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.core.helper.ViewsInitHelper;
import cc.pet.video.data.model.event.StartIntentEvent;
import cc.pet.video.data.model.item.ListIM;
import cc.pet.video.data.model.request.UidTPSignRQM;
import cc.pet.video.data.model.response.LiveHotRPM;
import cc.pet.video.data.model.response.LiveReplayRPM;
import cc.pet.video.view.ListEmptyView;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页-直播 碎片
 *
 */

public class MainLiveFragment extends BaseFragment {

    /**
     * The view fields below are assigned by MainLiveFragment_ViewBinding, and the adapters stay
     * null until their first successful response.
     */
    MainLiveAdapter liveAdapter;
    MainLiveReplayAdapter liveReplayAdapter;
    SwipeRefreshLayout refreshLayout;
    CustomTextView tvMoreLive;
    CustomTextView tvMoreHot;
    RelativeLayout rlRefreshLive;
    /**
     * livePage is the page sent for the live list and hotPage the page for the hot video list. Each
     * moves on by one after a successful response and goes back to 0 after the last page.
     */
    int livePage,hotPage;

    /**
     * The change button keeps livePage. Each tap therefore loads the next live page and, through the
     * chained call, the next hot video page as well.
     */
    public void changeLiveItem() {
        onRefresh();
    }

    /**
     * Reloads only the hot video list with the current hotPage, so the live list and livePage stay
     * as they are.
     */
    public void changeHotItem() {
        requestLiveHot();
    }


    /**
     * Posts a StartIntentEvent tagged "MAIN" carrying a LiveVideoFragment with LiveType 1, and the
     * EventBus subscriber for that event opens it.
     */
    public void gotoMoreLive() {
        EventBus.getDefault().post(new StartIntentEvent("MAIN", LiveVideoFragment.getInstance(LiveVideoFragment.class,new ArgumentTransmiter()
                .addParameter("LiveType", 1))));
    }

    /**
     * Posts a StartIntentEvent tagged "MAIN" carrying a LiveHotVideoFragment, with no arguments.
     */
    public void gotMoreHot() {
        EventBus.getDefault().post(new StartIntentEvent("MAIN", LiveHotVideoFragment.getInstance(LiveHotVideoFragment.class)));
    }
    @Override
    protected void onFragmentCreate() {
        // Pull-to-refresh sets both page counters back to 0, so this reload starts from the first
        // page of each list.
        ViewsInitHelper.initRefreshLayout(refreshLayout, () -> {
            livePage = 0;
            hotPage = 0;
            onRefresh();
        });
        // Puts the same arrow drawable, at size 20, on the right side of both "more" labels.
        tvMoreLive.setCompoundDrawables(null, null, RxResTool.getResDrawable(getContext(), R.drawable.ic_right_more_black, 20.0F), null);
        tvMoreHot.setCompoundDrawables(null, null, RxResTool.getResDrawable(getContext(), R.drawable.ic_right_more_black, 20.0F), null);

    }

    @Override
    protected View initFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return viewForLayoutId(R.layout.fm_main_live);
    }

    @Override
    protected void onLazyCreate() {
        // The first lazy load starts the spinner by hand because no pull gesture started it, and
        // onFinally stops it.
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    /**
     * Loads the live list for livePage and then, only if that request succeeds, the hot list, so a
     * failed live request also skips the hot list for that round.
     */
    public void onRefresh() {
        networkManager.requestJsonServer("api/v1/vod/livevod/queryhotlive", new UidTPSignRQM(getUid(),livePage))
                .request(new ABaseRP<ListIM<LiveHotRPM>>() {
                    @Override
                    public void onSuccess(ListIM<LiveHotRPM> data) {
                        ((CustomTextView) findViewById(R.id.tv_live_hot_title)).setFontBold();
                        RecyclerView rvLiveOn = (RecyclerView) findViewById(R.id.rv_live_on);
                        // A new grid manager is built on every response, but it is only attached
                        // when the list is set up with data or page 0 comes back with items.
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);

                        // On the first response, an empty list gets the empty image view, the
                        // helper's default setup and a hidden change row. A non-empty list gets a
                        // two-column grid with spacing 5 and a visible change row.
                        if (liveAdapter == null) {
                            liveAdapter = new MainLiveAdapter(data.getListData(), 0);
                            if (data.getListData().isEmpty()) {
                                liveAdapter.setEmptyView(getLiveEmptyView());
                                ViewsInitHelper.initRecyclerView(rvLiveOn, liveAdapter);
                                rlRefreshLive.setVisibility(View.GONE);
                            } else {
                                ViewsInitHelper.initRecyclerView(rvLiveOn, liveAdapter, gridLayoutManager,
                                        new GridDecoration(5));
                                rlRefreshLive.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Later responses replace the data. The layout manager is only
                            // switched when page 0 comes back: a linear manager with the empty
                            // view for no items, or the grid otherwise. Other pages keep the
                            // current manager.
                            liveAdapter.setNewData(data.getListData());
                            if(data.getPageindex() == 0){
                                if(data.getListData().size() == 0){
                                    rvLiveOn.setLayoutManager(new LinearLayoutManager(getContext()));
                                    liveAdapter.setEmptyView(getLiveEmptyView());
                                }else {
                                    rvLiveOn.setLayoutManager(gridLayoutManager);
                                }
                            }
                        }
                        rvLiveOn.setNestedScrollingEnabled(false);
                        // The nickname from each response is passed to the adapter on every page.
                        liveAdapter.setNickName(data.getNickname());
                        // This wraps the page. With pagecnt 3, a response carrying pageindex 3
                        // resets livePage to 0, and any other index makes the next request ask for
                        // livePage + 1.
                        if(data.getPagecnt() == data.getPageindex()){
                            livePage = 0;
                        }else {
                            livePage ++;
                        }
                        requestLiveHot();

                    }

                    @Override
                    public void onFinally() {
                        super.onFinally();
                        // Stops the spinner when the live request ends; the chained hot request
                        // stops it again when that one ends.
                        refreshLayout.setRefreshing(false);
                    }
                });

    }
    /**
     * Loads hot page hotPage into rv_live_hot and moves hotPage on or wraps it. It runs after a
     * successful live load or on its own from changeHotItem.
     */
    public  void  requestLiveHot(){
        networkManager.requestJsonServer("api/v1/vod/livevod/queryhotvideo", new UidTPSignRQM(getUid(),hotPage))
                .request(new ABaseRP<ListIM<LiveReplayRPM>>() {
                    @Override
                    public void onSuccess(ListIM<LiveReplayRPM> data) {
                        ((CustomTextView) findViewById(R.id.tv_live_hot_video)).setFontBold();
                        RecyclerView rvLiveHot = (RecyclerView) findViewById(R.id.rv_live_hot);

                        // The hot adapter is built once with a two-column grid and spacing 5, and
                        // later pages only swap its data. This list has no empty-view handling.
                        if (liveReplayAdapter == null) {
                            liveReplayAdapter = new MainLiveReplayAdapter(data.getListData());
                            ViewsInitHelper.initRecyclerView(rvLiveHot, liveReplayAdapter, new GridLayoutManager(mContext, 2),
                                    new GridDecoration(5));
                        } else {
                            liveReplayAdapter.setNewData(data.getListData());
                        }
                        rvLiveHot.setNestedScrollingEnabled(false);
                        liveReplayAdapter.setNickName(data.getNickname());
                        // This is the same page wrap as the live list, applied to hotPage.
                        if(data.getPagecnt() == data.getPageindex()){
                            hotPage = 0;
                        }else {
                            hotPage ++;
                        }
                    }
                    @Override
                    public void onFinally() {
                        super.onFinally();
                        // Stops the spinner as well, covering the case where this request was
                        // started by changeHotItem.
                        refreshLayout.setRefreshing(false);
                    }
                });
    }
    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }
    /**
     * Builds a fresh empty view on each call. It is a ListEmptyView holding a full-width,
     * wrap-height ImageView centred in it, and adjustViewBounds lets the image keep its aspect
     * ratio.
     */
    public View getLiveEmptyView() {

        FrameLayout frameLayout = new ListEmptyView(getContext());
        FrameLayout.LayoutParams itemParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemParams.gravity = Gravity.CENTER;
        ImageView imageView = new ImageView(getContext());//默认的看不到效果 需要设置内容
        imageView.setImageDrawable(RxResTool.getResDrawable(getContext(), R.mipmap.img_live_empty));
        imageView.setAdjustViewBounds(true);
        frameLayout.addView(imageView, itemParams);
        return frameLayout;
    }
}
