/*
 * Shows a pull-to-refresh, pageable list of replay videos under a back-button toolbar, for a
 * fragment created with an arguments bundle. The ListFragment base owns the list, adapter and
 * paging: initAdapter wraps its mList, and onLazyCreate turns the spinner on and calls onRefresh.
 * requestMore posts the user id and the current request index to the queryvideo endpoint. Each
 * response sets the nickname on the adapter, and ListNormalRP.listRefresh then merges the page
 * into the list.
 */
package cc.pet.video.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.pet.lib.views.recyclerview.decoration.GridDecoration;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.adapter.ReplayAdapter;
import cc.pet.video.core.api.ABaseRP;
import cc.pet.video.core.helper.ViewsInitHelper;
import cc.pet.video.data.model.item.ListIM;
import cc.pet.video.data.model.request.UidTPSignRQM;
import cc.pet.video.data.model.response.LiveReplayRPM;
import cc.pet.video.presenter.request.ListNormalRP;

/**
 * 描述: 热门视频
 */
public class LiveHotVideoFragment extends ListFragment<ReplayAdapter, LiveReplayRPM> {

    /**
     * onInit uses toolbarTitle, refreshLayout and toolbar without null checks, so they must
     * already be set when it runs.
     */
    CustomTextView    toolbarTitle;
    RecyclerView      listContent;
    SwipeRefreshLayout refreshLayout;
    Toolbar           toolbar;

    /**
     * Falls back to 0 when the arguments have no "LiveType" key.
     */
    int mLiveType;

    @Override
    public ReplayAdapter initAdapter() {
        return new ReplayAdapter(mList);
    }

    @Override
    protected void initVariable() {
        // getArguments() must be non-null here, or this line throws a NullPointerException.
        mLiveType = getArguments().getInt("LiveType", 0);
    }

    @Override
    protected View initFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return viewForLayoutId(R.layout.fm_toolbar_refresh_list);
    }

    @Override
    protected void onInit() {
        // The fragment is passed as the refresh listener, so a pull gesture goes to its onRefresh.
        ViewsInitHelper.initRefreshLayout(refreshLayout, this);
        ViewsInitHelper.initToolbarBack(toolbar, this);
        toolbarTitle.setText("热门视频");
    }


    @Override
    public void requestMore() {
        networkManager.requestJsonServer("api/v1/vod/livevod/queryvideo", new UidTPSignRQM(getUid(), getRequestIndex())).request(new ABaseRP<ListIM<LiveReplayRPM>>() {
            @Override
            public void onSuccess(ListIM<LiveReplayRPM> data) {
                // An empty page keeps the current layout manager. Only a non-empty result switches
                // the list to a two-column grid, once, so later pages keep the scroll position.
                if (!data.getListData().isEmpty() && !(listContent.getLayoutManager() instanceof GridLayoutManager)) {
                    listContent.setLayoutManager(new GridLayoutManager(getContext(), 2));
                }
                // The nickname is set before listRefresh so that rows bound during the refresh
                // already see it.
                getAdapter().setNickName(data.getNickname());
                ListNormalRP.listRefresh(getAdapter(), data, getContext());

            }

            @Override
            public void onFinally() {
                super.onFinally();
                // Stops the spinner once the request completes, after the base onFinally has run.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected void onLazyCreate() {
        // The spinner is shown by hand because this first load is started by code, not by a pull
        // gesture.
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    protected RecyclerView.ItemDecoration initItemDecoration() {
        return new GridDecoration(10);
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected boolean isLoadMore() {
        // Returning true lets the base class ask for further pages through requestMore.
        return true;
    }
}
