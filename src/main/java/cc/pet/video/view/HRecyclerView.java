/*
 * Creates its own RecyclerView and places it inside this SwipeRefreshLayout, forwarding the layout
 * manager and the adapter to it. The pull gesture calls onRefresh, and a downward scroll that
 * reaches the last row calls onLoadMore, both on the single optional listener.
 */
package cc.pet.video.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import cc.pet.video.R;

/**
 * Pull-to-refresh list: a RecyclerView inside a SwipeRefreshLayout that asks for more when it is
 * scrolled up against its last row.
 */
public class HRecyclerView extends SwipeRefreshLayout {
    private final RecyclerView list;
    private OnOnListener listener;

    public HRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeResources(R.color.colorPrimary);
        list = new RecyclerView(context);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnRefreshListener(() -> {
            if (listener != null) listener.onRefresh();
        });
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 means the content moved toward its end, and canScrollVertically(1) false
                // means nothing is left below. This can fire on several consecutive scroll events,
                // so listeners must ignore repeats, as HomePageItemView does with its loading
                // flag.
                if (dy > 0 && listener != null && !recyclerView.canScrollVertically(1)) listener.onLoadMore();
            }
        });
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        list.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        list.setAdapter(adapter);
    }

    public void setOnOnListener(OnOnListener listener) {
        this.listener = listener;
    }

    public interface OnOnListener {
        void onRefresh();

        void onLoadMore();
    }
}
