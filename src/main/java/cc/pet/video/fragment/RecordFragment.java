/*
 * Shows the user's withdrawal records as a paged list on top of NewListFragment. requestMore posts
 * the user id and the current page to the cash-list endpoint and passes the ListIM2 result to
 * ListNormalRP.listRefresh2. Loading more raises the page through the base class. The first load
 * starts after the enter animation, with the spinner switched on by hand.
 */
package cc.pet.video.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.adapter.RecordAdatper;
import cc.pet.video.core.api.ABaseRP;
import cc.pet.video.core.helper.ViewsInitHelper;
import cc.pet.video.data.model.item.ListIM2;
import cc.pet.video.data.model.request.UidTPRECORDSignRQM;
import cc.pet.video.data.model.response.UserRecordRPM;
import cc.pet.video.presenter.request.ListNormalRP;

public class RecordFragment extends NewListFragment<RecordAdatper, UserRecordRPM> {
    private Integer cash_status;
    @BindView(R.id.toolbar)      Toolbar toolbar;
    @BindView(R.id.toolbarTitle) CustomTextView toolbarTitle;
    @BindView(R.id.refreshLayout) SwipeRefreshLayout refreshLayout;

    /**
     * Because this returns true, NewListFragment registers this fragment as the load-more
     * listener. Reaching the end then increments requestIndex and calls requestMore.
     */
    @Override protected boolean isLoadMore() { return true; }

    @Override public SwipeRefreshLayout getRefreshLayout() { return refreshLayout; }

    @Override
    protected void onInit() {
        // This fragment is handed over as the OnRefreshListener, so a pull would lead to
        // NewListFragment.onRefresh and a request for page 1 again.
        ViewsInitHelper.initRefreshLayout(refreshLayout, this);
        ViewsInitHelper.initToolbarBack(toolbar, this);
        toolbarTitle.setText("提现记录");
        toolbarTitle.setFontBold();
        mAdapter.setOnItemClickListener((adapter, view, i) -> {

        });
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        // Base handling runs first, then the spinner is shown manually. onRefresh then resets the
        // page to 1 and requests it, since interceptRefresh keeps its default false.
        super.onEnterAnimationEnd(savedInstanceState);
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    /**
     * Interval 1 between records.
     */
    @Override protected RecyclerView.ItemDecoration initItemDecoration() { return ViewsInitHelper.getSameIntervalDecoration(getContext(), 1); }
    /**
     * mList already exists at this point because initVariable runs before onFragmentCreate calls
     * initAdapter.
     */
    @Override public RecordAdatper initAdapter() { return new RecordAdatper(mList, this); }
    @Override protected View initFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return viewForLayoutId(R.layout.fm_toolbar_refresh_list); }

    @Override
    public void requestMore() {
        // The page comes from the base class's counter: after a refresh it is 1, and after two
        // load-more calls it is 3.
        networkManager.requestJsonServer("api/v3/vod/user/cash_list", new UidTPRECORDSignRQM(getUid(), getRequestIndex()))
                .request(new ABaseRP<ListIM2<UserRecordRPM>>(this) {
                    @Override
                    public void onSuccess(ListIM2<UserRecordRPM> data) {
                        ListNormalRP.listRefresh2(getAdapter(), data, getContext());
                    }
                });
    }
}
