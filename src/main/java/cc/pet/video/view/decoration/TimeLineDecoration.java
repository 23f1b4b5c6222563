/*
 * Draws a vertical timeline beside each row of a RecyclerView backed by a BaseQuickAdapter.
 * getItemOffsets reserves a left gutter for every row. onDraw paints into that gutter for each
 * attached child: a dot at the child's top and a line down to its bottom. For UserMainVideoAdapter
 * lists it also draws the item's time, split over two lines. Both methods do nothing while the
 * adapter's empty view is shown, so the placeholder gets neither the inset nor the drawing.
 */
package cc.pet.video.view.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;

import java.util.List;

import cc.pet.lib.tools.RxDensityTool;
import cc.pet.lib.views.brvah.BaseQuickAdapter;
import cc.pet.video.R;
import cc.pet.video.adapter.UserMainVideoAdapter;
import cc.pet.video.common.utils.TimeUtils;
import cc.pet.video.data.model.response.LiveReplayRPM;
import cc.pet.video.data.model.response.MineClassRPM;

/**
 * 时间轴ItemDecoration
 **/
public class TimeLineDecoration extends RecyclerView.ItemDecoration {
    private Context mContext;
    /**
     * Left inset reserved for each row, from dp2px(80); the text at dp2px(14) and the dot are
     * drawn inside this gutter.
     */
    private int leftInterval;
    /**
     * Zero bottom spacing keeps rows touching, so each row's line meets the next row's dot.
     */
    private int bottomInterval;
    private Paint mPaint;

    public TimeLineDecoration(Context context) {
        mContext = context;
        mPaint = new Paint();
        leftInterval = RxDensityTool.dp2px(context, 80);
        bottomInterval = 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        BaseQuickAdapter adapter = (BaseQuickAdapter) parent.getAdapter();
        // Leaving outRect untouched lets the empty view span the full width.
        if (adapter.getEmptyView() != null && adapter.getEmptyView().isShown()) {
            return;
        }
        outRect.set(leftInterval, 0, 0, bottomInterval);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int childCount = parent.getChildCount();
        BaseQuickAdapter adapter = (BaseQuickAdapter) parent.getAdapter();
        if (adapter.getEmptyView() != null && adapter.getEmptyView().isShown()) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            final View childAt = parent.getChildAt(i);

            //设置Item分割线颜色
            mPaint.setColor(mContext.getResources().getColor(R.color.fontHint));
            //设置垂直线的绘制位置
            float paddingLeft = RxDensityTool.dp2px(3);
            //itemView的顶部
            float top = childAt.getTop();

            {
                //绘制时间文字
                mPaint.setTextSize(RxDensityTool.sp2px(14));

                if (adapter instanceof UserMainVideoAdapter) {
                    UserMainVideoAdapter videoAdapter = (UserMainVideoAdapter) adapter;
                    // 按子View对应的数据位置取数据，而不是按可见子View的序号
                    List data = videoAdapter.getData();
                    // This can be -1 for a child that is being animated out; the range check turns
                    // that into a null item and empty text.
                    int position = parent.getChildAdapterPosition(childAt);
                    Object item = position >= 0 && position < data.size() ? data.get(position) : null;
                    String text = "";
                    // An item of neither type keeps the empty text, so only the dot and line are
                    // drawn.
                    if (item instanceof MineClassRPM) {
                        text = TimeUtils.formatTime(((MineClassRPM) item).getCreatetime(), "MM-dd HH:mm");
                    }
                    if (item instanceof LiveReplayRPM) {
                        text = TimeUtils.formatTime(((LiveReplayRPM) item).getStarttime(), "MM-dd HH:mm");
                    }

                    TextPaint tp = new TextPaint();
                    tp.setTextSize(RxDensityTool.sp2px(14));
                    tp.setColor(mContext.getResources().getColor(R.color.fontHint));
                    // Replacing the space puts "MM-dd" above "HH:mm"; the narrow width wraps
                    // longer text further.
                    StaticLayout layout = new StaticLayout(text.replace(" ", "\n"), tp, RxDensityTool.dp2px(40), Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
                    // save and restore keep the translation from shifting the dot and line drawn
                    // after it.
                    c.save();
                    c.translate(RxDensityTool.dp2px(14), top);
                    layout.draw(c);
                    c.restore();
                }
            }

            //圆点的位置
            float cx = paddingLeft + RxDensityTool.sp2px(14) * 4 + RxDensityTool.dp2px(15);
            // Centre offset equals the radius, so the top of the dot meets the row's top edge.
            float cy = RxDensityTool.dp2px(3) + childAt.getTop();

            //绘制圆点和垂直线
            c.drawCircle(cx, cy, RxDensityTool.dp2px(mContext, 3), mPaint);
            c.drawLine(cx, cy, cx, childAt.getBottom(), mPaint);

        }
    }
}
