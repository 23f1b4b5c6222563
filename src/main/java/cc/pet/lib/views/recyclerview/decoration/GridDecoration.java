/*
 * Sets item offsets for grids laid out by GridLayoutManager, using each item's adapter position,
 * the span count and the item count. Every item gets a top margin. Items in the final row or
 * column group get a trailing margin, and side margins depend on the item's place in its span.
 */
package cc.pet.lib.views.recyclerview.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cc.pet.lib.tools.RxDensityTool;

public class GridDecoration extends RecyclerView.ItemDecoration {

    private int margin ;

    public GridDecoration() {
        margin = RxDensityTool.dp2px(10);
    }

    public GridDecoration(int margin) {
        this.margin = RxDensityTool.dp2px(margin);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)){
            return;
        }
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int allCount = layoutManager.getItemCount();
        // Items left over in an incomplete final row: 1 for 10 items in 3 spans, 0 for 9 items.
        int lastColumnCount = allCount % layoutManager.getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        if (layoutManager.getOrientation() == OrientationHelper.VERTICAL){
            // With 9 items and 3 spans, positions 6, 7 and 8 match; with 10 items, only position 9
            // matches in the branch below.
            if (lastColumnCount == 0 && position > allCount - layoutManager.getSpanCount() - 1){//最后一行
                outRect.bottom = margin;
            }else if (lastColumnCount != 0 && position > allCount - lastColumnCount - 1){
                outRect.bottom = margin;
            }
            // Positions count from 0, so with 3 spans positions 2, 5 and 8 end a row and get
            // margin/2 left and margin right; other items get the reverse.
            if ((position + 1)  % layoutManager.getSpanCount() == 0){//最后一列
                outRect.right = margin;
                outRect.left = margin/2;
            }else {
                outRect.right = margin/2;
                outRect.left = margin;
            }
            outRect.top = margin;
        }else{
            if (lastColumnCount == 0 && position > allCount - layoutManager.getSpanCount() - 1){//最后一列
                outRect.right = margin;
            }else if (lastColumnCount != 0 && position > allCount - lastColumnCount - 1){
                outRect.right = margin;
            }
            if ((position + 1) % layoutManager.getSpanCount() == 0){
                outRect.bottom = margin;
            }
            outRect.top = margin;
            outRect.left = margin;
        }
    }
}
