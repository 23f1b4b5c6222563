/*
 * Draws three sine-shaped strokes across the view that scroll while animating and lie flat on the
 * vertical midline when stopped. startAnim and stopAnim choose between the two shapes. onDraw
 * keeps the motion going by shifting a shared phase and scheduling its own next redraw, and
 * onPause, onResume and release gate that loop.
 */
package cc.pet.video.view.audio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import cc.pet.video.R;

/**
 * 录音、试听时滚动的波浪线；停止时为一条直线
 */
public class WaveLineView extends View {

    private static final int LINES = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean animating;
    private boolean paused;
    private float phase;

    public WaveLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    public void startAnim() {
        animating = true;
        invalidate();
    }

    public void stopAnim() {
        animating = false;
        invalidate();
    }

    public void onResume() {
        paused = false;
        invalidate();
    }

    public void onPause() {
        paused = true;
    }

    public void release() {
        animating = false;
        paused = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        float mid = getHeight() / 2f;
        // With amplitude 0 every point lands on mid, so a stopped view shows the three strokes as
        // one straight line.
        float amplitude = animating ? getHeight() * 0.4f : 0;
        for (int line = 0; line < LINES; line++) {
            path.reset();
            // Sampling every 4 px keeps the path short, and x reaches width itself so the curve
            // ends at the right edge.
            for (int x = 0; x <= width; x += 4) {
                double t = (double) x / width;
                float y = mid + (float) (amplitude * (1 - 0.3 * line) * Math.sin(Math.PI * t)
                        * Math.sin(4 * Math.PI * t + phase + line));
                if (x == 0) path.moveTo(x, y);
                else path.lineTo(x, y);
            }
            // The alpha values come out as 255, 175 and 95, so the later, flatter lines are also
            // fainter.
            paint.setAlpha(255 - 80 * line);
            canvas.drawPath(path, paint);
        }
        // The redraw loop continues only while animating and not paused, at one frame per 16 ms.
        // onPause stops it after the current frame, and onResume restarts it through invalidate.
        if (animating && !paused) {
            phase += 0.15f;
            postInvalidateDelayed(16);
        }
    }
}
