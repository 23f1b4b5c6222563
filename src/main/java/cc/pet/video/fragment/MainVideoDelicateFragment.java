/*
 * Shows the featured course list inside a pull-to-refresh layout, using the ListFragment base with
 * load-more enabled. requestMore asks for the page from getRequestIndex and passes the response to
 * ListNormalRP.listRefresh, which updates the adapter. The first lazy load starts the spinner and
 * calls onRefresh. Tapping an item opens VideoPlayDetailFragment with that item's Vid and Cid
 * through a StartIntentEvent.
 */
package cc.pet.video.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.pet.lib.tools.RxDensityTool;
import cc.pet.lib.tools.RxResTool;
import cc.pet.video.R;
import cc.pet.video.adapter.MainVideoDelicateAdapter;
import cc.pet.video.core.ArgumentTransmiter;
import cc.pet.video.core.api.ABaseRP;
import cc.pet.video.core.helper.ViewsInitHelper;
import cc.pet.video.data.model.event.StartIntentEvent;
import cc.pet.video.data.model.item.ListIM;
import cc.pet.video.data.model.request.UidTPSignRQM;
import cc.pet.video.data.model.response.MainVideoDelicateRPM;
import cc.pet.video.presenter.request.ListNormalRP;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页 精品课程 碎片
 *
 */

public class MainVideoDelicateFragment extends ListFragment<MainVideoDelicateAdapter, MainVideoDelicateRPM> {

    /**
     * Not assigned in this class; getRefreshLayout exposes it to the base class.
     */
    SwipeRefreshLayout refreshLayout;

    @Override
    public MainVideoDelicateAdapter initAdapter() {
        return new MainVideoDelicateAdapter(mList);
    }

    @Override
    protected View initFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return viewForLayoutId(R.layout.fm_refresh_list);
    }

    @Override
    protected void onInit() {
        // Gives the list a white background and 10 dp of horizontal padding. The vertical padding
        // is 0, because top and bottom spacing come from the item decoration.
        listContent.setBackgroundColor(RxResTool.getResColor(getContext(), R.color.white));
        listContent.setPadding(RxDensityTool.dp2px(getContext(), 10.0F), 0, RxDensityTool.dp2px(getContext(), 10.0F), 0);
        // Registers this fragment as the refresh listener, so a pull runs onRefresh.
        ViewsInitHelper.initRefreshLayout(refreshLayout, this);
        mAdapter.setOnItemClickListener((a, v, p) -> {
            EventBus.getDefault().post(new StartIntentEvent("MAIN", VideoPlayDetailFragment.getInstance(VideoPlayDetailFragment.class, new ArgumentTransmiter()
                    .addParameter("Vid", mAdapter.getData().get(p).getVid())
                    .addParameter("Cid", mAdapter.getData().get(p).getCid()))));
        });
    }


    @Override
    protected void onLazyCreate() {
        // The spinner is started by hand for the first load because no pull gesture triggered it.
        refreshLayout.setRefreshing(true);
        this.onRefresh();
    }

    @Override
    protected void onFragmentEnterEnd() {
        super.onFragmentEnterEnd();
    }

    @Override
    protected RecyclerView.ItemDecoration initItemDecoration() {
        // Spacing of 10 between items, with setHasTop and setHasEnd also adding it before the
        // first item and after the last.
        return ViewsInitHelper.getSameIntervalDecoration(getContext(), 10.0F).setHasTop(true).setHasEnd(true);
    }

    @Override
    protected boolean isLoadMore() {
        // Returning true turns on the base class's load-more, which calls requestMore for the
        // following pages.
        return true;
    }

    @Override
    public void requestMore() {
        // The page number comes from getRequestIndex, so the base class decides whether this is a
        // refresh or a next-page request.
        networkManager.requestJsonServer("api/v2/vod/course/querywellcourse", new UidTPSignRQM(getUid(),getRequestIndex()))
                .request(new ABaseRP<ListIM<MainVideoDelicateRPM>>(this) {
                    @Override
                    public void onSuccess(ListIM<MainVideoDelicateRPM> resp) {
                        // The same helper handles both a first-page refresh and an appended page,
                        // using the page data in resp.
                        ListNormalRP.listRefresh(getAdapter(), resp, getContext());
                    }

                });
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }
}
