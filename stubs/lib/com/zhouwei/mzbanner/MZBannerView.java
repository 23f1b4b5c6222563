// A small replacement of MZBanner's banner view: a ViewPager whose pages the holders make and bind,
// turning to the next page every 3 seconds while started and on screen, back to the first after the
// last unless looping is off. Page clicks are handled by the holders' views. It draws no indicator.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.List;

public class MZBannerView<T> extends FrameLayout {
    private static final int TURN_MS = 3000;
    private final ViewPager pager;
    private final Runnable turn = this::turn;
    private boolean canLoop = true, started;

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(-1, -1));
    }

    public void setPages(List<T> pages, MZHolderCreator<? extends MZViewHolder<T>> creator) {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                MZViewHolder<T> holder = creator.createViewHolder();
                View page = holder.createView(container.getContext());
                holder.onBind(container.getContext(), position, pages.get(position));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    /**
     * The flag is ignored in this stub, unlike MZBanner, whose setIndicatorVisible shows or hides
     * the banner's page indicator.
     */
    public void setIndicatorVisible(boolean visible) {
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void start() {
        started = true;
        removeCallbacks(turn);
        postDelayed(turn, TURN_MS);
    }

    public void pause() {
        started = false;
        removeCallbacks(turn);
    }

    private void turn() {
        PagerAdapter adapter = pager.getAdapter();
        if (!started || adapter == null || adapter.getCount() < 2) return;
        int next = pager.getCurrentItem() + 1;
        if (next == adapter.getCount()) {
            if (!canLoop) return;
            next = 0;
        }
        pager.setCurrentItem(next);
        postDelayed(turn, TURN_MS);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started) start();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
