/*
 * Lists the user's own live replays in a paged pull-to-refresh list. requestMore handles both
 * refresh and paging, using the request index kept by the list base class: index 0 replaces the
 * data and later indexes append. It refreshes when the enter animation ends and again each time
 * the fragment is shown.
 */
package cc.pet.video.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import cc.pet.lib.views.recyclerview.decoration.GridDecoration;
import cc.pet.video.R;
import cc.pet.video.adapter.MainOpusLiveAdapter;
import cc.pet.video.core.api.ABaseRP;
import cc.pet.video.core.helper.ViewsInitHelper;
import cc.pet.video.data.model.item.ListIM;
import cc.pet.video.data.model.request.UidTPVUSignRQM;
import cc.pet.video.data.model.response.LiveReplayRPM;
import cc.pet.video.presenter.request.ListNormalRP;

import java.util.ArrayList;

public class MineClassLiveFragment extends ListFragment<MainOpusLiveAdapter, LiveReplayRPM> {
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.list_content)
    RecyclerView listContent;

    @Override
    protected View initFragmentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return viewForLayoutId(R.layout.fm_refresh_list);
    }

    @Override
    protected void onInit() {
        ViewsInitHelper.initRefreshLayout(refreshLayout, this);
    }

    @Override
    protected void onFragmentEnterEnd() {
        // The spinner is switched on by hand for the first load, so loading shows before the
        // response.
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    protected void onFragmentShow() {
        // Each time the fragment is shown it refreshes again, on top of the load from
        // onFragmentEnterEnd.
        onRefresh();
    }

    @Override
    public void requestMore() {
        networkManager.requestJsonServer("api/v1/vod/livevod/querymylive", new UidTPVUSignRQM(getUid(), getRequestIndex(), ""))
                .request(new ABaseRP<ListIM<LiveReplayRPM>>(this) {
                    @Override
                    public void onSuccess(ListIM<LiveReplayRPM> data) {
                        // getListData() must not be null: an empty list, not null, is how an empty
                        // page is told apart.
                        if (!data.getListData().isEmpty()) {
                            if (getRequestIndex() == 0) {
                                // A non-empty first page always sets a two-column grid, since an
                                // earlier empty result may have left the list in a linear layout.
                                listContent.setLayoutManager(new GridLayoutManager(getContext(), 2));
                                mAdapter.setNewData(data.getListData());
                            } else
                                mAdapter.addData(data.getListData());
                        } else {
                            // An empty later page ends load-more. An empty first page clears the
                            // list and swaps in the linear layout and the empty view.
                            if (getRequestIndex() == 0) {
                                listContent.setLayoutManager(new LinearLayoutManager(getContext()));
                                mAdapter.setNewData(new ArrayList<>());
                                mAdapter.setEmptyView(ListNormalRP.getMatchEmptyView(getContext()));
                            } else
                                mAdapter.loadMoreEnd(true);
                        }
                    }
                });
    }

    @Override
    public MainOpusLiveAdapter initAdapter() {
        // The adapter gets this fragment as well as the shared list.
        return new MainOpusLiveAdapter(mList, this);
    }

    @Override
    protected boolean isLoadMore() {
        return true;
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected RecyclerView.ItemDecoration initItemDecoration() {
        // Spacing of 10 for the two-column grid.
        return new GridDecoration(10);
    }

}
