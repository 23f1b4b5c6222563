/*
 * Shows hot video courses in a two-column grid on top of ListFragment. Pages come from the
 * max-play-course endpoint, with the user id and the current request index in the body. Each
 * response is passed with the adapter to ListNormalRP.listRefresh. The refresh spinner is switched
 * on before the first load and off in each request's onFinally.
 */
package cc.pet.video.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import cc.pet.lib.tools.RxResTool;
import cc.pet.lib.views.recyclerview.decoration.IntervalDecoration;
import cc.pet.lib.views.recyclerview.decoration.ItemDecorationModel;
import cc.pet.video.R;
import cc.pet.video.adapter.MainVideoHotRecordAdapter;
import cc.pet.video.core.api.ABaseRP;
import cc.pet.video.core.helper.ViewsInitHelper;
import cc.pet.video.data.model.item.ListIM;
import cc.pet.video.data.model.request.UidTPSignRQM;
import cc.pet.video.data.model.response.MainVideoHotRecordRPM;
import cc.pet.video.presenter.request.ListNormalRP;

public class NewMainVideoHotFragment extends ListFragment<MainVideoHotRecordAdapter, MainVideoHotRecordRPM> {
    @BindView(R.id.refreshLayout) SwipeRefreshLayout refreshLayout;

    @Override
    protected void onInit() {
        ViewsInitHelper.initRefreshLayout(refreshLayout, this);
        listContent.setBackgroundColor(RxResTool.getResColor(getContext(),R.color.white));
        // Two columns are set directly on listContent here; this happens in onInit, after the base
        // class has prepared the list.
        listContent.setLayoutManager(new GridLayoutManager(getContext(), 2));
    }

    @Override protected boolean isLoadMore() { return true; }
    @Override public MainVideoHotRecordAdapter initAdapter() { return new MainVideoHotRecordAdapter(mList); }
    /**
     * Spacing of 10 between items, with setHasTop(true) so the first row also gets a gap above it.
     */
    @Override protected RecyclerView.ItemDecoration initItemDecoration() { return new IntervalDecoration(getContext(), new ItemDecorationModel(10)).setHasTop(true); }
    @Override protected View initFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return viewForLayoutId(R.layout.fm_refresh_list); }

    @Override
    protected void onLazyCreate() {
        // The spinner is shown by hand because calling onRefresh from code does not start the
        // SwipeRefreshLayout animation itself.
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void requestMore() {
        // The request body carries the user id and the page number that the base class tracks.
        networkManager.requestJsonServer("api/v2/vod/course/querymaxplaycourse", new UidTPSignRQM(getUid(), getRequestIndex()))
                .request(new ABaseRP<ListIM<MainVideoHotRecordRPM>>() {

                    @Override
                    public void onSuccess(ListIM<MainVideoHotRecordRPM> data) {
                        ListNormalRP.listRefresh(getAdapter(), data, getContext());
                    }

                    @Override
                    public void onFinally() {
                        // super.onFinally keeps whatever ABaseRP does at that point; the spinner
                        // is cleared here rather than in onSuccess.
                        super.onFinally();
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Hands the refresh layout to the base class.
     */
    @Override public SwipeRefreshLayout getRefreshLayout() { return refreshLayout; }
}
