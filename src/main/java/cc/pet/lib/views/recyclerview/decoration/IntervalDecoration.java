/*
 * Adds a gap after each RecyclerView item in a list, as bottom offsets when vertical or right
 * offsets when horizontal. Gap sizes come from an array of ItemDecorationModel. A single model
 * with index -1 gives every item the same gap. Otherwise the first model whose index equals the
 * item's position, or is -1, decides it. Optional leading and trailing gaps go on the first and
 * last item, and in vertical mode a color can fill each gap.
 */
package cc.pet.lib.views.recyclerview.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cc.pet.lib.tools.RxDensityTool;
import cc.pet.lib.views.brvah.BaseQuickAdapter;

public class IntervalDecoration extends RecyclerView.ItemDecoration {

    private ItemDecorationModel[] idmArr = new ItemDecorationModel[0];
    private int topMargin = 0;
    /**
     * -1 means unset, and the first model's margin is used instead; topMargin uses 0 the same way.
     */
    private int bottomMargin = -1;
    private boolean isHasTop = false;
    private boolean isHasEnd = false;
    private boolean isHorizontal = false;
    private Context context;
    private Paint mPaint;
    /**
     * -1 means no color was set, and onDraw draws nothing.
     */
    private int decorationColor = -1;

    public IntervalDecoration(Context context) {
        this(context, new ItemDecorationModel(1));
    }

    public IntervalDecoration(Context context, ItemDecorationModel... idmArr) {
        this(context, false, idmArr);
    }

    public IntervalDecoration(Context context, boolean isHorizontal, ItemDecorationModel... idmArr){
        this.idmArr = idmArr;
        this.context = context;
        this.isHorizontal = isHorizontal;
        mPaint = new Paint();
    }

    public IntervalDecoration setHasTop(boolean hasTop) {
        isHasTop = hasTop;
        return this;
    }

    public IntervalDecoration setHasEnd(boolean hasEnd) {
        isHasEnd = hasEnd;
        return this;
    }

    public IntervalDecoration setBottomMargin(float bottomMargin) {
        this.bottomMargin = RxDensityTool.dp2px(bottomMargin);
        return this;
    }

    public IntervalDecoration setTopMargin(float topMargin) {
        this.topMargin = RxDensityTool.dp2px(topMargin);
        return this;
    }

    public IntervalDecoration setDecorationColor(int color) {
        this.decorationColor = color;
        mPaint.setColor(color);
        return this;
    }

    private boolean topItemOffsets(Rect outRect, View view, RecyclerView parent, ItemDecorationModel idm){
        if (isHasTop && parent.getChildAdapterPosition(view) == 0) {
            // Only when isHasTop is set and the view is at position 0: the leading side takes
            // topMargin, or the model margin if topMargin is 0, and the trailing side takes the
            // model margin.
            int left = isHorizontal ? (topMargin == 0 ? (int) idm.getMargin() : topMargin) : 0;
            int top = !isHorizontal ? (topMargin == 0 ? (int) idm.getMargin() : topMargin) : 0;
            int right = isHorizontal ? (int) idm.getMargin() : 0;
            int bottom = !isHorizontal ? (int) idm.getMargin() : 0;
            outRect.set(left, top, right, bottom);
            return true;
        }
        return false;
    }

    private boolean bottomItemOffsets(Rect outRect, View view, RecyclerView parent){
        if (isHasEnd && parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount()-1) {
            // Only when isHasEnd is set and the view is the adapter's last item; the leading side
            // is 0, so the item gets no gap before it from this rect.
            int right = isHorizontal ? (bottomMargin == -1 ? (int) idmArr[0].getMargin() : bottomMargin) : 0;
            int bottom = !isHorizontal ? (bottomMargin == -1 ? (int) idmArr[0].getMargin() : bottomMargin) : 0;
            outRect.set(0, 0, right, bottom);
            return true;
        }
        return false;
    }

    private void sameItemOffsets(Rect outRect, View view, RecyclerView parent){
        ItemDecorationModel idm = idmArr[0];
        if (topItemOffsets(outRect, view, parent, idm)){
            return;
        }
        if (bottomItemOffsets(outRect, view, parent)){
            return;
        }
        int right = isHorizontal ? (int) idm.getMargin() : 0;
        int bottom = !isHorizontal ? (int) idm.getMargin() : 0;
        outRect.set(0, 0, right, bottom);
    }

    private void irregularItemOffsets(Rect outRect, View view, RecyclerView parent){
        if (bottomItemOffsets(outRect, view, parent)){
            return;
        }
        // Model order matters. A model with index -1 matches every position, so models for
        // specific indices must come before it or they are never reached.
        for (ItemDecorationModel idm : idmArr) {
            if (topItemOffsets(outRect, view, parent, idm)){
                continue;
            }
            if (parent.getChildAdapterPosition(view) == idm.getIndex() || idm.getIndex() == -1) {
                int right = isHorizontal ? (int) idm.getMargin() : 0;
                int bottom = !isHorizontal ? (int) idm.getMargin() : 0;
                outRect.set(0, 0, right, bottom);
                break;
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        BaseQuickAdapter adapter = (BaseQuickAdapter) parent.getAdapter();
        // The adapter must be a BaseQuickAdapter, or the cast fails. While its empty view is
        // shown, no offsets are set.
        if (adapter.getEmptyView() == null || !adapter.getEmptyView().isShown()) {
            if(idmArr.length == 1 && idmArr[0].getIndex() == -1){
                sameItemOffsets(outRect, view, parent);
            }else{
                irregularItemOffsets(outRect, view, parent);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (isHorizontal){
            return;
        }
        // Only vertical lists with one model and a set color get painted gaps.
        if (idmArr.length == 1 && decorationColor != -1){
            for (int i = 0, size = parent.getChildCount(); i < size; i++) {
                // The last attached child gets no bar, so a gap below the final visible view is
                // left unpainted.
                if (i == size -1){
                    break;
                }
                View child = parent.getChildAt(i);
                // The bar spans from x 0 to the child's right edge and is as tall as the first
                // model's margin, directly under the child.
                c.drawRect(0, child.getBottom(), child.getRight(), child.getBottom()+idmArr[0].getMargin(), mPaint);
            }
        }
    }
}
