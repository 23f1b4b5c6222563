/*
 * Draws a centered row of ring dots with a filled dot placed at the current page plus scroll
 * fraction, so the fill slides between dots. Page events from MagicIndicator store the position
 * and redraw, then pass on to the optional monitor. Touches map to a dot's index for the click
 * listener. The number of dots comes only from setCircleCount.
 */
package cc.pet.lib.views.indicator.magic.buildins.circlenavigator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import cc.pet.lib.views.indicator.magic.abs.IPagerNavigator;
import cc.pet.lib.views.indicator.magic.buildins.UIUtil;

/**
 * A row of ring dots, one a page, with a filled dot that follows the pager. A tap on a dot reports
 * its index; a monitor hears the page events.
 */
public class CircleNavigator extends View implements IPagerNavigator {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius 3 dp and gap 8 dp, fixed at construction.
     */
    private final int mRadius;
    private final int mSpacing;
    private int mCircleCount;
    private int mCurrentIndex;
    private float mOffset;
    private OnCircleClickListener mCircleClickListener;
    private OnPageChangeMonitor mMonitor;

    public CircleNavigator(Context context) {
        super(context);
        mRadius = UIUtil.dip2px(context, 3);
        mSpacing = UIUtil.dip2px(context, 8);
        // The 1 dp stroke is used for the rings and counted in the measured height.
        mPaint.setStrokeWidth(UIUtil.dip2px(context, 1));
        mPaint.setColor(Color.WHITE);
    }

    public void setCircleCount(int circleCount) {
        mCircleCount = circleCount;
        invalidate();
    }

    public void setCircleColor(int circleColor) {
        mPaint.setColor(circleColor);
        invalidate();
    }

    public void setCircleClickListener(OnCircleClickListener listener) {
        mCircleClickListener = listener;
    }

    public void setOnPageChangeMonitor(OnPageChangeMonitor monitor) {
        mMonitor = monitor;
    }

    private float centerX(float index) {
        // The dots' total width is centered in the view; e.g. 3 dots of radius 6 px with gap 16 px
        // span 68 px, and in a 200 px view the centers are 72, 100 and 128. A fractional index
        // places the filled dot between centers.
        float width = mCircleCount * 2 * mRadius + (mCircleCount - 1) * mSpacing;
        return (getWidth() - width) / 2 + mRadius + index * (2 * mRadius + mSpacing);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the spec; height asks for the diameter plus the stroke on both sides and
        // vertical padding, e.g. radius 6 and stroke 2 with no padding ask for 16.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(mRadius * 2 + (int) mPaint.getStrokeWidth() * 2 + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without dots there is nothing to draw.
        if (mCircleCount == 0) {
            return;
        }
        float y = getHeight() / 2f;
        // Rings are stroked first, then the paint switches to fill for the current dot, drawn over
        // them.
        mPaint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < mCircleCount; i++) {
            canvas.drawCircle(centerX(i), y, mRadius, mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX(mCurrentIndex + mOffset), y, mRadius, mPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the touch unhandled when there is no listener or no dot.
        if (mCircleClickListener == null || mCircleCount == 0) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            for (int i = 0; i < mCircleCount; i++) {
                // A tap hits a dot within its radius plus half the gap of its center horizontally,
                // so hit areas meet between dots; the height of the tap is not checked and the
                // first match wins.
                if (Math.abs(event.getX() - centerX(i)) <= mRadius + mSpacing / 2f) {
                    mCircleClickListener.onClick(i);
                    break;
                }
            }
        }
        // Every event is consumed once a listener is set, so the view keeps receiving the gesture
        // until ACTION_UP.
        return true;
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The stored page and fraction move the filled dot to centerX(position + offset) on the
        // next draw.
        mCurrentIndex = position;
        mOffset = positionOffset;
        invalidate();
        if (mMonitor != null) {
            mMonitor.onScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (mMonitor != null) {
            mMonitor.onSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mMonitor != null) {
            mMonitor.onScrollStateChanged(state);
        }
    }

    public interface OnCircleClickListener {
        void onClick(int index);
    }

    public interface OnPageChangeMonitor {
        void onSelected(int position);

        void onScrollStateChanged(int state);

        void onScrolled(int position, float positionOffset, int positionOffsetPixels);
    }
}
