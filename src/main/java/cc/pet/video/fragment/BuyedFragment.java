/*
 * Shows the user's purchased items as a paged, refreshable list. requestMore fetches pages from
 * the order_list endpoint into HasBuyAdapter: page 1 replaces the list and later pages append.
 * Load-more ends when the current page equals the page count, or when a page is empty. Tapping an
 * item of type 1 posts a StartIntentEvent to open VideoPlayDetailFragment; any other type opens
 * AudioPlayFragment on this fragment's stack. When the entry transition ends, the refresh spinner
 * is turned on and onRefresh is called.
 */
package cc.pet.video.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.pet.lib.tools.RxResTool;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.adapter.HasBuyAdapter;
import cc.pet.video.core.ArgumentTransmiter;
import cc.pet.video.core.api.ABaseRP;
import cc.pet.video.core.helper.ViewsInitHelper;
import cc.pet.video.data.model.event.StartIntentEvent;
import cc.pet.video.data.model.request.OrderListRQM;
import cc.pet.video.data.model.response.OrderListRPM;
import cc.pet.video.view.ListEmptyView;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

public class BuyedFragment extends ListFragment<HasBuyAdapter, OrderListRPM.Order> {

    Toolbar toolbar;
    CustomTextView toolbarTitle;
    SwipeRefreshLayout refreshLayout;

    @Override
    public HasBuyAdapter initAdapter() {
        return new HasBuyAdapter(this);
    }

    @Override
    protected View initFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return viewForLayoutId(R.layout.fm_toolbar_refresh_list);
    }

    @Override
    protected void onInit() {
        ViewsInitHelper.initToolbarBack(toolbar, this);
        toolbarTitle.setFontBold();
        toolbarTitle.setText("已购买的");
        ViewsInitHelper.initRefreshLayout(refreshLayout, this);
        // Both branches pass the item's vid and cid. Only type 1 goes through the event bus, to
        // the "MAIN" target.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mAdapter.getData().get(position).getType() == 1) {
                EventBus.getDefault().post(new StartIntentEvent("MAIN", VideoPlayDetailFragment.getInstance(VideoPlayDetailFragment.class,new ArgumentTransmiter()
                        .addParameter("Vid",mAdapter.getData().get(position).getVid())
                        .addParameter("Cid",mAdapter.getData().get(position).getCid()))));
            } else {
                start(AudioPlayFragment.startInstance(mAdapter.getData().get(position).getVid(),mAdapter.getData().get(position).getCid()));
            }
        });
    }

    @Override
    protected RecyclerView.ItemDecoration initItemDecoration() {
        return ViewsInitHelper.getSameIntervalDecoration(getContext(), 1);
    }

    @Override
    public void requestMore() {
        // A request index of 0 is treated as page 1, so the first request always asks for page 1.
        if (getRequestIndex() == 0) setRequestIndex(1);
        networkManager.requestJsonServer("api/v3/vod/user/order_list", new OrderListRQM(getUid(), getRequestIndex(),"1")).request(
                new ABaseRP<OrderListRPM>(getContext()) {
                    @Override
                    public void onSuccess(OrderListRPM data) {
                        // Every response is logged in full as JSON at error level.
                        Log.e("orderlist",new Gson().toJson(data));
                        // pagecnt and pageindex are compared with equals, so they match only when
                        // they are the same type and format, for example both "3".
                        if (data.getPagecnt().equals(data.getPageindex())) mAdapter.loadMoreEnd();
                        if (data.getData().size() > 0) {
                            // Page 1 replaces the list and stops the spinner; later pages append
                            // to it.
                            if (getRequestIndex() == 1) {
                                if (refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
                                mAdapter.setNewData(data.getData());
                            } else {
                                mAdapter.addData(data.getData());
                                // The last page keeps load-more ended.
                                if (!data.getPagecnt().equals(data.getPageindex())) mAdapter.loadMoreComplete();
                            }
                        } else {
                            // An empty page always ends load-more. Only on page 1 does it also
                            // stop the spinner and show the empty view, so an empty later page
                            // leaves the rows already loaded.
                            mAdapter.loadMoreEnd();
                            if (getRequestIndex() == 1) {
                                if (refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
                                mAdapter.setEmptyView(new ListEmptyView(BuyedFragment.this.getContext())
                                        .setEmptyImg(RxResTool.getResDrawable(BuyedFragment.this.getContext(), R.mipmap.img_match_list_empty, 219, 168), 35)
                                        .setEmptyTextSize(16));
                            }
                        }
                    }
                });
    }

    @Override
    protected boolean isLoadMore() {
        // Turns on paged loading for this list.
        return true;
    }

    @Override
    protected void onFragmentEnterEnd() {
        // The spinner is turned on first so the page-1 branch of requestMore can turn it off when
        // the response arrives.
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }
}
