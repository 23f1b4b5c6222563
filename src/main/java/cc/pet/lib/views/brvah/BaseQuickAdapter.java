/*
 * Adapts a list of T to a RecyclerView: getItemCount and getItemViewType lay out either one
 * empty-view row or the data rows followed by at most one load-more footer. onCreateViewHolder
 * inflates the matching layout and builds the subclass's holder type by reflection, and
 * onBindViewHolder hands data rows to convert. Paging is a small state machine shared by the
 * footer's bind and the caller: binding the footer in the default state posts one
 * onLoadMoreRequested, and loadMoreComplete, loadMoreEnd or setEnableLoadMore move it on. The
 * footer sits at position mData.size(), which is why the notify calls use that index.
 */
package cc.pet.lib.views.brvah;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cc.pet.lib.views.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list of T, one layout per row filled by convert. It shows an empty
 * view while the list is empty and, with a load-more listener, a footer row that asks for the next
 * page when it is bound.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /** openLoadAnimation: rows fade in the first time they come on screen. */
    public static final int ALPHAIN = 1;

    /**
     * View types of the footer and the empty row; subclasses' own item types must not use these
     * two values.
     */
    private static final int LOADING_VIEW = 0x222;
    private static final int EMPTY_VIEW = 0x555;
    /**
     * Footer states: DEFAULT means the next bind asks for a page, LOADING means a request is out,
     * END shows the end text.
     */
    private static final int STATUS_DEFAULT = 1;
    private static final int STATUS_LOADING = 2;
    private static final int STATUS_END = 3;

    protected Context mContext;
    protected List<T> mData;
    private final int mLayoutResId;
    private RecyclerView mRecyclerView;
    private FrameLayout mEmptyLayout;
    private OnItemClickListener mOnItemClickListener;
    private RequestLoadMoreListener mLoadMoreListener;
    /**
     * Switched by setEnableLoadMore; while false there is no footer.
     */
    private boolean mLoadMoreEnable;
    /**
     * Set false by loadMoreEnd; together with mLoadMoreEndGone it decides whether the footer stays
     * after the last page.
     */
    private boolean mNextLoadEnable;
    /**
     * True from the posted request until loadMoreComplete or loadMoreEnd, so a rebind of the
     * footer cannot ask twice.
     */
    private boolean mLoading;
    private boolean mLoadMoreEndGone;
    private int mLoadMoreStatus = STATUS_DEFAULT;
    /**
     * 0 means no animation; only ALPHAIN is acted on.
     */
    private int mAnimationType;
    /**
     * Highest position already faded in, so each row animates once until setNewData resets it to
     * -1.
     */
    private int mLastAnimatedPosition = -1;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        mLayoutResId = layoutResId;
        // A null list becomes an empty ArrayList, so mData is never null.
        mData = data == null ? new ArrayList<>() : data;
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    /** Replaces the list; paging starts over. */
    public void setNewData(@Nullable List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        // Paging flags are reset only when a load-more listener is set; without one there is no
        // footer to restore.
        if (mLoadMoreListener != null) {
            mNextLoadEnable = true;
            mLoadMoreEnable = true;
            mLoading = false;
            mLoadMoreStatus = STATUS_DEFAULT;
        }
        // Reset so the rows of the new list fade in again.
        mLastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void addData(T data) {
        mData.add(data);
        notifyInserted(1);
    }

    public void addData(@NonNull Collection<? extends T> data) {
        mData.addAll(data);
        notifyInserted(data.size());
    }

    private void notifyInserted(int count) {
        // count is the number just added; when it equals the size, the list was empty and the
        // empty view may have stood there, so a full refresh replaces it. Otherwise, e.g. size 12
        // after adding 2, positions 10 and 11 are inserted.
        if (mData.size() == count) {
            // the empty view, or nothing, stood there before
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(mData.size() - count, count);
        }
    }

    public void addData(int position, T data) {
        mData.add(position, data);
        notifyItemInserted(position);
    }

    public void setData(int index, T data) {
        mData.set(index, data);
        notifyItemChanged(index);
    }

    public void remove(int position) {
        mData.remove(position);
        // Removing the last item may bring back the empty view and drops the footer, so the whole
        // list is refreshed.
        if (mData.isEmpty()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position);
        }
    }

    /** The view is shown in place of the rows while the list is empty. */
    public void setEmptyView(View emptyView) {
        // The frame is made once; its params copy the empty view's own width and height when it
        // has params, else they match the parent.
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
            if (lp != null) {
                params.width = lp.width;
                params.height = lp.height;
            }
            mEmptyLayout.setLayoutParams(params);
        }
        // Only one empty view is shown: a new one replaces the previous.
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    /** Needs the adapter to be on its RecyclerView already. */
    public void setEmptyView(@LayoutRes int layoutResId) {
        // mRecyclerView is set by onAttachedToRecyclerView or by setOnLoadMoreListener.
        setEmptyView(LayoutInflater.from(mRecyclerView.getContext()).inflate(layoutResId, mRecyclerView, false));
    }

    /** The frame that holds the empty view; null until one is set. */
    public View getEmptyView() {
        return mEmptyLayout;
    }

    /** The RecyclerView this adapter is on, or null before that. */
    protected RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void openLoadAnimation(int animationType) {
        mAnimationType = animationType;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mLoadMoreListener = listener;
        mLoadMoreEnable = true;
        mNextLoadEnable = true;
        mLoading = false;
        // The given RecyclerView is kept only when none is known yet; the footer bind posts the
        // request through it.
        if (mRecyclerView == null) {
            mRecyclerView = recyclerView;
        }
    }

    public boolean isLoading() {
        return mLoading;
    }

    /** The page asked for has come; the footer asks again when it is bound next. */
    public void loadMoreComplete() {
        // Without a footer there is nothing to update.
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mNextLoadEnable = true;
        mLoadMoreStatus = STATUS_DEFAULT;
        // Rebinding the footer in DEFAULT state is what sends the next request.
        notifyItemChanged(mData.size());
    }

    /** No more pages: the footer says so. */
    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** No more pages; with gone the footer goes away instead. */
    public void loadMoreEnd(boolean gone) {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mNextLoadEnable = false;
        mLoadMoreEndGone = gone;
        // With gone, the two flags make getLoadMoreViewCount 0, so the footer row is removed;
        // otherwise it stays and shows the end text.
        if (gone) {
            notifyItemRemoved(mData.size());
        } else {
            mLoadMoreStatus = STATUS_END;
            notifyItemChanged(mData.size());
        }
    }

    public void setEnableLoadMore(boolean enable) {
        int before = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        int after = getLoadMoreViewCount();
        // The footer count is compared before and after so only a real change is notified; e.g.
        // turning on with 5 items and a listener inserts the footer at 5.
        if (before == 1 && after == 0) {
            notifyItemRemoved(mData.size());
        } else if (before == 0 && after == 1) {
            mLoadMoreStatus = STATUS_DEFAULT;
            notifyItemInserted(mData.size());
        }
    }

    /** Puts the footer back to asking for a page when it is bound. */
    public void notifyLoadMoreToLoading() {
        // Skipped while a request is out, so the reset cannot cause a second request.
        if (getLoadMoreViewCount() == 0 || mLoadMoreStatus == STATUS_LOADING) {
            return;
        }
        mLoadMoreStatus = STATUS_DEFAULT;
        notifyItemChanged(mData.size());
    }

    /** Turns load-more off, and back on once the rows turn out to fill more than the list. */
    public void disableLoadMoreIfNotFullPage() {
        setEnableLoadMore(false);
        // Only a LinearLayoutManager, GridLayoutManager included as its subclass, reports visible
        // positions; with any other manager load-more stays off.
        if (mRecyclerView == null || !(mRecyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        // Checked after layout: if the last fully visible row is not the last row, or the first is
        // not row 0, the rows overflow the screen and load-more is turned back on.
        mRecyclerView.post(() -> {
            if (manager.findLastCompletelyVisibleItemPosition() + 1 != getItemCount()
                    || manager.findFirstCompletelyVisibleItemPosition() != 0) {
                setEnableLoadMore(true);
            }
        });
    }

    private boolean isEmptyShown() {
        // The empty row shows only when an empty view was set and the list is empty.
        return mEmptyLayout != null && mEmptyLayout.getChildCount() > 0 && mData.isEmpty();
    }

    private int getLoadMoreViewCount() {
        // No footer without a listener, while disabled, or for an empty list. After
        // loadMoreEnd(true) both flags give 0; after loadMoreEnd() it stays 1 to show the end
        // text.
        if (mLoadMoreListener == null || !mLoadMoreEnable || mData.isEmpty()) {
            return 0;
        }
        return mNextLoadEnable || !mLoadMoreEndGone ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // E.g. 10 items with the footer give 11; an empty list with an empty view gives 1.
        return isEmptyShown() ? 1 : mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmptyShown()) {
            return EMPTY_VIEW;
        }
        // Positions past the data are the footer.
        return position < mData.size() ? getDefItemViewType(position) : LOADING_VIEW;
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // mContext is set here, so it is null until the first holder is created.
        mContext = parent.getContext();
        if (viewType == EMPTY_VIEW) {
            // The empty row reuses the one frame every time.
            return createBaseViewHolder(mEmptyLayout);
        }
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == LOADING_VIEW) {
            return createBaseViewHolder(inflater.inflate(R.layout.brvah_load_more, parent, false));
        }
        K holder = createBaseViewHolder(inflater.inflate(getLayoutId(viewType), parent, false));
        // The listener is set once per holder and reads the position at click time, so it stays
        // right after inserts and removes; a click while the position is NO_POSITION is ignored.
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == LOADING_VIEW) {
            // Binding the footer in DEFAULT state moves it to LOADING and, if no request is
            // pending, calls the listener through post, outside the bind pass.
            if (mLoadMoreStatus == STATUS_DEFAULT) {
                mLoadMoreStatus = STATUS_LOADING;
                if (!mLoading) {
                    mLoading = true;
                    mRecyclerView.post(() -> mLoadMoreListener.onLoadMoreRequested());
                }
            }
            // The progress shows in every state but END.
            boolean end = mLoadMoreStatus == STATUS_END;
            holder.getView(R.id.load_more_progress).setVisibility(end ? View.GONE : View.VISIBLE);
            holder.setText(R.id.load_more_text, end ? R.string.lib_load_end : R.string.lib_loading);
        } else if (viewType != EMPTY_VIEW) {
            // The empty row needs no binding.
            convert(holder, mData.get(position));
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull K holder) {
        int position = holder.getLayoutPosition();
        // Only data rows past the last animated position fade in, so scrolling back up does not
        // replay it.
        if (mAnimationType == ALPHAIN && position < mData.size() && position > mLastAnimatedPosition) {
            ObjectAnimator.ofFloat(holder.itemView, "alpha", 0f, 1f).setDuration(300).start();
            mLastAnimatedPosition = position;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // In a grid the empty row and the footer take the full width; data rows take one span.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = getItemViewType(position);
                    return viewType == EMPTY_VIEW || viewType == LOADING_VIEW ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    /** Makes the K named by the subclass (a subclass of BaseViewHolder with a View constructor). */
    @SuppressWarnings("unchecked")
    private K createBaseViewHolder(View view) {
        // Walks up from the runtime class to a generic superclass whose type arguments include a
        // BaseViewHolder subclass; e.g. class A extends BaseQuickAdapter<Item, MyHolder> finds
        // MyHolder and calls its View constructor. The first such argument found wins.
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) {
                continue;
            }
            for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                // A type argument that is not a plain Class, such as a type variable, is skipped.
                if (arg instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) arg)) {
                    try {
                        Constructor<?> constructor = ((Class<?>) arg).getDeclaredConstructor(View.class);
                        // Lets a non-public constructor be called.
                        constructor.setAccessible(true);
                        return (K) constructor.newInstance(view);
                    } catch (ReflectiveOperationException e) {
                        // A holder class without a View constructor ends here with
                        // IllegalStateException.
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        // Reached when no type argument names a holder class, e.g. when K is still a type
        // variable.
        return (K) new BaseViewHolder(view);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }
}
