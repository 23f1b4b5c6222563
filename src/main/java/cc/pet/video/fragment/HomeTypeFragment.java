/*
 * Shows the home categories as a four-column grid for picking a tab. onInit reads the tabs list
 * and a Handler from the "map" argument filled by HomeFragment, and turns each category name into
 * a HomeTypeRPM item. A tap sends a what=1 message with the position as arg1 and then goes back.
 * No network request is made, and refreshing only stops the spinner.
 */
package cc.pet.video.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.adapter.HomeTypeAdapter;
import cc.pet.video.core.base.BaseActivity;
import cc.pet.video.core.helper.ViewsInitHelper;
import cc.pet.video.data.model.response.CategoryListItem;
import cc.pet.video.data.model.response.HomeTypeRPM;

import java.util.List;
import java.util.Map;

public class HomeTypeFragment extends ListFragment<HomeTypeAdapter, HomeTypeRPM> {


    @Override
    protected boolean isLoadMore() {
        // No load-more listener is attached, since the whole list comes from the argument.
        return false;
    }

    @Override
    public HomeTypeAdapter initAdapter() {
        // Uses mList, so it depends on ListFragment.initVariable having created the list first.
        return new HomeTypeAdapter(mList);
    }

    Toolbar toolbar;

    CustomTextView toolbarTitle;

    SwipeRefreshLayout refreshLayout;

    private Handler handler;

    private List<CategoryListItem.CategoryListBean> tabs;

    @Override
    protected View initFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return viewForLayoutId(R.layout.fm_home_type);
    }

    @Override
    protected void onInit() {

        ViewsInitHelper.initRefreshLayout(refreshLayout, this);
        ViewsInitHelper.initToolbarBack(toolbar, this);
        toolbarTitle.setText("分类");
        toolbarTitle.setFontBold();

        // Unchecked casts: the map must hold a List under "tabs" and a Handler under "handler", as
        // HomeFragment puts them.
        Map<String, Object> map = (Map<String, Object>) getArguments().get("map");
        tabs = (List<CategoryListItem.CategoryListBean>) map.get("tabs");
        handler = (Handler) map.get("handler");

        // Items keep the order of tabs, so a grid position equals the tab index in HomeFragment.
        for (CategoryListItem.CategoryListBean item : tabs) {
            mList.add(new HomeTypeRPM(item.getCat_name()));
        }

        mAdapter.notifyLoadMoreToLoading();

        mAdapter.setOnItemClickListener((adapter1, view, position) -> {
            // HomeFragment's handler turns arg1 into the tab and pager position; with no handler,
            // this step is skipped and the screen only closes.
            Message message = new Message();
            message.what = 1;
            message.arg1 = position;
            if (handler != null) {
                handler.sendMessage(message);
            }

            BaseActivity mActivity = (BaseActivity) getActivity();
            if (mActivity != null) {
                mActivity.onBackPressed();
            }
        });


    }

    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        return new GridLayoutManager(getContext(), 4);
    }

    @Override
    protected RecyclerView.ItemDecoration initItemDecoration() {
        return ViewsInitHelper.getSameIntervalDecoration(getContext(), 0f);
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        refreshLayout.setRefreshing(false);
    }

    /**
     * Pull-to-refresh reaches this through ListFragment; there is nothing to reload, so it only
     * hides the indicator.
     */
    @Override
    public void requestMore() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }
}
