/*
 * Shows the hot course feed as a pull-to-refresh list. A refresh clears the list and fetches the
 * top courses, while paging fetches the most-played courses one page at a time. Both requests
 * carry the user id, and the paged one also carries the current request index kept by the list
 * base class. The responses are handled by the two request presenters, each of which receives this
 * fragment.
 */
package cc.pet.video.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import cc.pet.lib.tools.RxResTool;
import cc.pet.lib.views.recyclerview.decoration.IntervalDecoration;
import cc.pet.lib.views.recyclerview.decoration.ItemDecorationModel;
import cc.pet.video.R;
import cc.pet.video.adapter.MainVideoHotAdapter;
import cc.pet.video.core.helper.ViewsInitHelper;
import cc.pet.video.data.model.item.BaseMultiItemIM;
import cc.pet.video.data.model.request.UidTPSignRQM;
import cc.pet.video.data.model.request.UidTSignRQM;
import cc.pet.video.presenter.request.GetVideoHotBannerRP;
import cc.pet.video.presenter.request.GetVideoHotRecordRP;

import java.util.ArrayList;

public class MainVideoHotFragment extends ListFragment<MainVideoHotAdapter, BaseMultiItemIM> {

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Holds this fragment once onInit has run, and is handed to the paging presenter in
     * requestMore.
     */
    private MainVideoHotFragment mainVideoHotFragment;

    @Override
    protected View initFragmentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return viewForLayoutId(R.layout.fm_refresh_list);
    }

    @Override
    protected void onInit() {
        mainVideoHotFragment = this;
        ViewsInitHelper.initRefreshLayout(refreshLayout, this);
        listContent.setBackgroundColor(RxResTool.getResColor(getContext(), R.color.white));
    }

    @Override
    protected void onLazyCreate() {
        // The first visible load turns the spinner on by hand before calling onRefresh, so loading
        // shows from the start.
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    protected boolean interceptRefresh() {
        // A fresh list goes to the adapter, so the old items vanish before the new banner response
        // arrives.
        mList = new ArrayList<>();
        mAdapter.setNewData(mList);
        // The most-played list comes by load-more only, so its first load-more asks for page 0.
        setRequestIndex(-1);
        networkManager.requestJsonServer("api/v2/vod/course/querytopcourse", new UidTSignRQM(getUid()))
                .request(new GetVideoHotBannerRP(this));
        return true;
    }

    @Override
    public void requestMore() {
        networkManager.requestJsonServer("api/v2/vod/course/querymaxplaycourse", new UidTPSignRQM(getUid(), getRequestIndex()))
                .request(new GetVideoHotRecordRP(mainVideoHotFragment));
    }

    @Override
    protected boolean isLoadMore() {
        return true;
    }

    @Override
    public MainVideoHotAdapter initAdapter() {
        return new MainVideoHotAdapter(mList);
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected RecyclerView.ItemDecoration initItemDecoration() {
        return new IntervalDecoration(getContext(), new ItemDecorationModel(10)).setHasTop(true);
    }
}
