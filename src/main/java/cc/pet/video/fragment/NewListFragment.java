/*
 * Abstract base for paged list screens backed by a RecyclerView and a quick adapter. initVariable
 * creates the backing list, then onFragmentCreate asks the subclass for its adapter and configures
 * the RecyclerView, and then calls onInit. Paging is a 1-based requestIndex: onRefresh resets it
 * to 1 and onLoadMoreRequested advances it. Both then call the subclass's requestMore, which reads
 * the page through getRequestIndex.
 */
package cc.pet.video.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import cc.pet.lib.views.brvah.BaseQuickAdapter;
import cc.pet.lib.views.brvah.BaseViewHolder;
import cc.pet.video.R;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.core.helper.ViewsInitHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class NewListFragment<T extends BaseQuickAdapter<E, BaseViewHolder>, E> extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.list_content) protected RecyclerView listContent;

    protected T mAdapter;
    protected List<E> mList;

    protected void onInit() { }

    protected boolean interceptRefresh() { return false; }
    /**
     * Default animation code handed to initRecyclerView; subclasses override it to change the item
     * animation.
     */
    protected int initAdapterAnimation() { return 1; }
    @Override public T getAdapter() {return mAdapter; }
    public abstract T initAdapter();

    protected RecyclerView.ItemDecoration initItemDecoration() { return null; }
    public void requestMore() { }
    /**
     * 如果支持加载更多的话
     * @return true
     */
    protected boolean isLoadMore() { return false; }
    protected RecyclerView.LayoutManager initLayoutManager() { return null; }
    @Override
    protected void initVariable() {
        // Created before onFragmentCreate runs initAdapter, so subclasses can pass mList straight
        // into their adapter constructor without it being null.
        mList = new ArrayList<>();
    }

    @Override
    protected void onFragmentCreate() {
        mAdapter = initAdapter();
        // The load-more listener is this fragment only when isLoadMore is true, so
        // onLoadMoreRequested is never triggered for lists that keep the default false.
        ViewsInitHelper.initRecyclerView(listContent, mAdapter, initLayoutManager(), initItemDecoration(), isLoadMore() ? this : null, initAdapterAnimation());
        // Runs after mAdapter and listContent are set up, so overrides may attach click listeners
        // or swap the layout manager here.
        onInit();
    }


    /**
     * Page number sent with each request; it starts at 1 and is not tied to the size of mList.
     */
    private int requestIndex = 1;
    public void setRequestIndex(int requestIndex) {
        this.requestIndex = requestIndex;
    }
    public int getRequestIndex() { return requestIndex; }
    @Override public void onRefresh() {
        // Reset happens even when interceptRefresh returns true; only the request itself is
        // skipped in that case.
        requestIndex = 1;
        if (!interceptRefresh())
            requestMore();
    }

    @Override public void onLoadMoreRequested() {
        // Incremented before the request, so after page 1 has loaded, the next scroll-to-end
        // requests page 2.
        requestIndex++;
        requestMore();
    }

    public List<E> getDataList() {
        return mList;
    }
}
