/*
 * Draws a bar 3 dp tall along the bottom of the view, placed between the bounds of the current tab
 * and the next by the pager's scroll fraction. The navigator supplies tab bounds after layout and
 * scroll positions while the pager moves, and each update invalidates the view so the bar is
 * redrawn.
 */
package cc.pet.lib.views.indicator.magic.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import cc.pet.lib.views.indicator.magic.buildins.UIUtil;
import cc.pet.lib.views.indicator.magic.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * A line along the bottom under the selected tab, sliding with the scroll: as wide as the tab, or
 * of a set width in MODE_EXACTLY.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_EXACTLY = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mLineHeight;
    private int mMode = MODE_MATCH_EDGE;
    private float mLineWidth;
    private Integer[] mColors = {0xFFFFB500};
    private List<Rect> mPositions = new ArrayList<>();
    private int mPosition;
    private float mOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = UIUtil.dip2px(context, 3);
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    /** The line takes these colours page by page, round again after the last. */
    public void setColors(Integer... colors) {
        mColors = colors;
    }

    /**
     * Clamps the index into the list, so for the last page the next tab is the last tab itself and
     * the bar stays put. In MODE_EXACTLY the bar is centred on the tab: centre 150 and width 40
     * give 130..170. Any other mode uses the tab's own edges.
     */
    private float left(int index) {
        Rect tab = mPositions.get(Math.max(0, Math.min(index, mPositions.size() - 1)));
        return mMode == MODE_EXACTLY ? tab.centerX() - mLineWidth / 2 : tab.left;
    }

    private float right(int index) {
        Rect tab = mPositions.get(Math.max(0, Math.min(index, mPositions.size() - 1)));
        return mMode == MODE_EXACTLY ? tab.centerX() + mLineWidth / 2 : tab.right;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing to draw until the first tab bounds arrive.
        if (mPositions.isEmpty()) {
            return;
        }
        // Linear interpolation between two tabs: left edges 0 and 100 at offset 0.5 give 50.
        float left = left(mPosition) + (left(mPosition + 1) - left(mPosition)) * mOffset;
        float right = right(mPosition) + (right(mPosition + 1) - right(mPosition)) * mOffset;
        // The colour steps page by page without blending: with three colours, position 4 takes
        // colour index 1.
        mPaint.setColor(mColors[Math.max(mPosition, 0) % mColors.length]);
        canvas.drawRect(left, getHeight() - mLineHeight, right, getHeight(), mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<Rect> positions) {
        mPositions = positions;
        invalidate();
    }
}
