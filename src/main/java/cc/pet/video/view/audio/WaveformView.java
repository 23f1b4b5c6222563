/*
 * Draws the gain envelope of a whole recording stretched over the view width, one vertical line
 * per screen column. Recorded frames are treated as "pixels". recomputeHeights turns the
 * SoundFilePresenter's frame gains into heights from 0 to 1, and until it runs after setSoundFile
 * nothing is drawn. setPlayback and setPlayFinish decide whether frames up to the play position
 * take the primary colour and a cursor is drawn. The conversion helpers translate frames to and
 * from milliseconds and seconds using the sound file's sample rate and samples per frame.
 */
package cc.pet.video.view.audio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import cc.pet.video.R;

/**
 * 整段录音的波形，铺满宽度。位置（"像素"）以波形帧计，一帧即 SoundFilePresenter 的一帧
 */
public class WaveformView extends View {

    private final Paint wavePaint = new Paint();
    private final Paint playedPaint = new Paint();
    private final Paint cursorPaint = new Paint();
    private SoundFilePresenter soundFile;
    private float[] heights;
    /**
     * Index of the frame drawn in column 0; onDraw adds it to every frame index it computes.
     */
    private int lineOffset;
    /**
     * -1 means there is no play position, which also hides the cursor.
     */
    private int playback = -1;
    private int playFinish;

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setColor(ContextCompat.getColor(context, R.color.fontHint));
        playedPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        cursorPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    public void setLine_offset(int lineOffset) {
        this.lineOffset = lineOffset;
        invalidate();
    }

    public void setSoundFile(SoundFilePresenter soundFile) {
        this.soundFile = soundFile;
        // Old heights belong to the previous file, so they are dropped until recomputeHeights is
        // called again.
        heights = null;
        invalidate();
    }

    /**
     * 按最大音量归一各帧高度，线宽随屏幕密度
     */
    public void recomputeHeights(float density) {
        int[] gains = soundFile.getFrameGains();
        // Starting at 1 avoids dividing by zero when every gain is 0. For gains {2, 4} the heights
        // become {0.5, 1.0}.
        int max = 1;
        for (int gain : gains) max = Math.max(max, gain);
        heights = new float[gains.length];
        for (int i = 0; i < gains.length; i++) heights[i] = (float) gains[i] / max;
        wavePaint.setStrokeWidth(density);
        playedPaint.setStrokeWidth(density);
        cursorPaint.setStrokeWidth(2 * density);
        invalidate();
    }

    public int pixelsToMillisecsTotal() {
        // Total length in milliseconds. The long literal keeps samples * 1000 from overflowing int
        // on long recordings.
        return (int) (soundFile.getNumSamples() * 1000L / soundFile.getSampleRate());
    }

    public int millisecsToPixels(int msecs) {
        // Rounds to the nearest frame. At 44100 Hz and 1024 samples per frame, 1000 ms gives 43.07
        // + 0.5, which becomes 43 frames.
        return (int) (msecs * (double) soundFile.getSampleRate() / (1000.0 * soundFile.getSamplesPerFrame()) + 0.5);
    }

    public int pixelsToMillisecs(int pixels) {
        // The inverse of millisecsToPixels, also rounded. With the same rates, 43 frames give
        // about 998 ms.
        return (int) (pixels * (1000.0 * soundFile.getSamplesPerFrame()) / soundFile.getSampleRate() + 0.5);
    }

    public double pixelsToSeconds(int pixels) {
        return pixels * (double) soundFile.getSamplesPerFrame() / soundFile.getSampleRate();
    }

    public int secondsToFrames(double seconds) {
        return (int) (seconds * soundFile.getSampleRate() / soundFile.getSamplesPerFrame() + 0.5);
    }

    /**
     * 播放位置（帧），-1 不显示
     */
    public void setPlayback(int pos) {
        playback = pos;
        invalidate();
    }

    /**
     * 1 播放结束（不再标出已播放部分），0 未结束
     */
    public void setPlayFinish(int playFinish) {
        this.playFinish = playFinish;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (heights == null || heights.length == 0) return;
        int width = getWidth();
        float mid = getHeight() / 2f;
        // Played frames and the cursor are shown only while a position is set and playback has not
        // been marked finished.
        boolean showPlayed = playback >= 0 && playFinish == 0;
        for (int x = 0; x < width; x++) {
            // Spreads all frames evenly over the width. With 1000 frames and a width of 500,
            // column 10 shows frame 20 plus lineOffset. The long cast keeps x * length from
            // overflowing.
            int frame = lineOffset + (int) ((long) x * heights.length / width);
            // Once lineOffset is above 0 the later columns run past the last frame, so drawing
            // stops short of the right edge.
            if (frame >= heights.length) break;
            // A half-height of at least 1 px keeps silent frames visible as a short line.
            float h = Math.max(1, heights[frame] * mid);
            canvas.drawLine(x, mid - h, x, mid + h, showPlayed && frame <= playback ? playedPaint : wavePaint);
        }
        if (showPlayed) {
            // Uses the same frames-to-width scale as the columns, so the cursor sits on the column
            // that holds the play frame.
            float x = (float) (playback - lineOffset) * width / heights.length;
            canvas.drawLine(x, 0, x, getHeight(), cursorPaint);
        }
    }
}
