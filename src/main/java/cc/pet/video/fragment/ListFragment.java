/*
 * Base class for list screens. initVariable creates mList. onFragmentCreate asks the subclass for
 * its adapter, layout manager, decoration and animation, wires them into listContent and then
 * calls onInit. Pull-to-refresh resets requestIndex to 0 and load-more raises it by one; both then
 * call requestMore, which subclasses override to fetch the page for that index.
 */
package cc.pet.video.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import cc.pet.lib.views.brvah.BaseQuickAdapter;
import cc.pet.lib.views.brvah.BaseViewHolder;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.core.helper.ViewsInitHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class ListFragment<T extends BaseQuickAdapter<E, BaseViewHolder>, E> extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    protected RecyclerView listContent;

    protected T mAdapter;

    protected List<E> mList;

    /**
     * 是否有分页
     */
    protected boolean isLoadMore() {
        return false;
    }

    /**
     * 是否拦截下拉刷新的事件
     */
    protected boolean interceptRefresh() {
        return false;
    }

    /**
     * Page counter for subclasses: 0 after a refresh, plus one for each load-more request.
     */
    private int requestIndex = 0;

    @Override
    protected void initVariable() {
        mList = new ArrayList<>();
    }

    @Override
    protected void onFragmentCreate() {

        mAdapter = initAdapter();

        ViewsInitHelper.initRecyclerView(
                listContent,
                mAdapter,
                initLayoutManager(),
                initItemDecoration(),
                isLoadMore() ? this : null,
                initAdapterAnimation()
        );

        onInit();
    }


    @Override
    public void onRefresh() {
        requestIndex = 0;
        // When a subclass returns true from interceptRefresh, requestIndex is still reset but
        // requestMore is not called.
        if (!interceptRefresh()) {
            requestMore();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        requestIndex += 1;
        requestMore();
    }

    protected void onInit() {

    }

    public void requestMore() {

    }

    protected int initAdapterAnimation() {
        return BaseQuickAdapter.ALPHAIN;
    }

    /**
     * 初始化布局适配器
     */
    public abstract T initAdapter();

    @Override
    public T getAdapter() {
        return mAdapter;
    }

    /**
     * 初始化 LayoutManager
     */
    protected RecyclerView.LayoutManager initLayoutManager() {
        return null;
    }

    /**
     * 初始化 ItemDecoration
     */
    protected RecyclerView.ItemDecoration initItemDecoration() {
        return null;
    }

    public void setRequestIndex(int requestIndex) {
        this.requestIndex = requestIndex;
    }

    public int getRequestIndex() {
        return this.requestIndex;
    }

    public List<E> getDataList() {
        return mList;
    }

}
