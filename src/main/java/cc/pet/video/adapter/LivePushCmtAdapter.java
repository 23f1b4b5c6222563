/*
 * Binds live comment entries to list rows and provides the layout manager that scrolls them. A row
 * shows a bold name followed by the content; its colour and rounded background span depend on the
 * entry's status and isLiver flag, and a notice entry shows its title, two spaces, then the
 * content. CmtLayoutManager keeps the default smooth-scroll speed for long distances and switches
 * to a slower fixed rate for short ones.
 */
package cc.pet.video.adapter;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;

import cc.pet.lib.tools.RxResTool;
import cc.pet.lib.tools.RxTextTool;
import cc.pet.lib.views.brvah.BaseQuickAdapter;
import cc.pet.lib.views.brvah.BaseViewHolder;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.data.model.item.LiveCmtIM;
import cc.pet.video.view.RoundBackgroundColorSpan;

import java.util.List;

public class LivePushCmtAdapter extends BaseQuickAdapter<LiveCmtIM, BaseViewHolder> {
    /**
     * Created with the adapter and taken by LivePagerAdapter, which sets stackFromEnd and attaches
     * it to the comment list.
     */
    private CmtLayoutManager layoutManager;
    private LivePagerAdapter livePagerAdapter;

    public LivePushCmtAdapter(List<LiveCmtIM> data, Context context,LivePagerAdapter livePagerAdapter) {
        super(R.layout.item_live_cmt, data);
        layoutManager = new CmtLayoutManager(context);
        this.livePagerAdapter = livePagerAdapter;
    }

    /**
     * Measured height of the most recently drawn row.
     */
    private int itemHeight;
    private int spanCount;

    @Override
    protected void convert(BaseViewHolder helper, LiveCmtIM item) {
        CustomTextView tvContent = helper.getView(R.id.tv_live_cmt_content);
        // The layout's colour, which only a join entry changes.
        tvContent.setTextColor(RxResTool.getResColor(mContext, R.color.white));
        SpannableStringBuilder builder;
        // Regular entries: the host is labelled with the two-character host name instead of the
        // nickname.
        if(!item.isNotice()){
            String name = item.getNickName();
            if("1".equals(item.getIsLiver())){
                name = "主播";
            }
            builder = RxTextTool.getBuilder(name)
                    .setBold().create();
            // come rows are tinted and followed by two spaces. msg rows get a rounded background
            // over the name, style 2 over the two host characters or style 1 over the nickname's
            // length, and other statuses get neither.
            switch (item.getStatus()) {
                case "come":
                    tvContent.setTextColor(RxResTool.getResColor(mContext, R.color.colorPrimary));
                    builder.append("  ");
                    break;
                case "msg":
                    if("1".equals(item.getIsLiver())){
                        builder.setSpan(new RoundBackgroundColorSpan(2),0 ,2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }else {
                        builder.setSpan(new RoundBackgroundColorSpan(1),0 ,item.getNickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    break;
            }
            builder.append(item.getContent());
        }else {
            builder = RxTextTool.getBuilder(item.getNickName()).setBold().append("  ")
                    .append(item.getContent()).create();
        }

        tvContent.setText(builder);
        // Each bind adds a pre-draw listener that records the row height once and removes itself.
        // Returning true lets the draw go ahead.
        helper.itemView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Runs just before the first draw after binding, once measurement is done, so the
                // height is real.
                itemHeight = helper.itemView.getMeasuredHeight();
                helper.itemView.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public CmtLayoutManager getLayoutManager() {
        return layoutManager;
    }

    class CmtLayoutManager extends LinearLayoutManager {
        /**
         * Divided by screen density, this gives milliseconds per pixel for short scrolls.
         */
        private final float MILLISECONDS_PER_INCH = 3f;
        private CmtLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void smoothScrollToPosition(final RecyclerView recyclerView, final RecyclerView.State state, final int position) {
            LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                @Override
                public PointF computeScrollVectorForPosition(int targetPosition) {
                    return CmtLayoutManager.this.computeScrollVectorForPosition(targetPosition);
                }

                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics)//计算多少毫秒滑过1px,在此更改滑动速度
                {
                    // Compares the remaining vertical scroll with one third of the list height. At
                    // density 2, a short scroll moves at 3 / 2 = 1.5 ms per pixel, while a long
                    // one keeps the scroller's default speed.
                    int distance = state.getRemainingScrollVertical();//计算需要滑动的距离

                    if (distance > (recyclerView.getBottom() - recyclerView.getTop()) / 3) {
                        return super.calculateSpeedPerPixel(displayMetrics);
                    } else {
                        return MILLISECONDS_PER_INCH / displayMetrics.density;//速度
                    }

                }
            };
            // The scroller above is started toward the requested position, replacing the default
            // smooth scroll.
            linearSmoothScroller.setTargetPosition(position);
            startSmoothScroll(linearSmoothScroller);
        }
    }


}
