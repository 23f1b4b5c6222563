/*
 * Holds a lower and an upper value on a fixed 0..100 scale and draws them as a coloured stretch,
 * with a thumb at each end, over a grey track. A touch drags whichever thumb is nearer. Drawing
 * and touch share one mapping between value and x, inset by the thumb radius. A listener hears
 * each move made by dragging, while setValue changes the range without notifying it.
 */
package cc.pet.lib.views.progress;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A slider over 0..100 with two thumbs that mark a range; dragging a thumb reports the range.
 */
public class RangeSeekBar extends View {

    private static final float RANGE = 100f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mThumbRadius;
    private float mMin = 0f;
    private float mMax = RANGE;
    private boolean mTouchEnable = true;
    /** The thumb being dragged: 0 the lower, 1 the upper, -1 none. */
    private int mDragging = -1;
    private OnRangeChangedListener mListener;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mThumbRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        mPaint.setStrokeWidth(mThumbRadius / 3);
    }

    /** Whether the thumbs can be dragged. */
    public void setIstEnable(boolean enable) {
        mTouchEnable = enable;
    }

    public void setValue(float min, float max) {
        mMin = min;
        mMax = max;
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        mListener = listener;
    }

    private float xOf(float value) {
        // Insets the track by one radius on each side so both thumbs stay inside the view: width
        // 220, radius 10 and value 50 give 10 + 200 * 0.5 = 110.
        return mThumbRadius + (getWidth() - 2 * mThumbRadius) * value / RANGE;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height asks for one thumb diameter plus vertical padding; the width takes the
        // default size.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (mThumbRadius * 2) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(xOf(0), y, xOf(RANGE), y, mPaint);
        mPaint.setColor(0xFFFFB500);
        canvas.drawLine(xOf(mMin), y, xOf(mMax), y, mPaint);
        canvas.drawCircle(xOf(mMin), y, mThumbRadius, mPaint);
        canvas.drawCircle(xOf(mMax), y, mThumbRadius, mPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnable || !isEnabled()) {
            // Returning false leaves the gesture to other views while dragging is off.
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toMin = Math.abs(x - xOf(mMin));
                float toMax = Math.abs(x - xOf(mMax));
                // Picks the nearer thumb. When both are equally far, as with overlapping thumbs, a
                // touch left of the lower thumb takes it and any other touch takes the upper, so
                // the pair can be pulled apart in either direction.
                mDragging = toMin < toMax || (toMin == toMax && x < xOf(mMin)) ? 0 : 1;
                // Stops a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging < 0) {
                    return false;
                }
                // The inverse of xOf, clamped to 0..100: x 110 on the 220-wide view above gives
                // 100 * 100 / 200 = 50.
                float value = Math.max(0f, Math.min(RANGE, (x - mThumbRadius) * RANGE / (getWidth() - 2 * mThumbRadius)));
                if (mDragging == 0) {
                    // Neither thumb may pass the other; each stops at the other's value.
                    mMin = Math.min(value, mMax);
                } else {
                    mMax = Math.max(value, mMin);
                }
                invalidate();
                if (mListener != null) {
                    mListener.onRangeChanged(this, mMin, mMax, true);
                }
                return true;
            default:
                // Up, cancel and every other action end the drag.
                mDragging = -1;
                return true;
        }
    }

    public interface OnRangeChangedListener {
        void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser);
    }
}
