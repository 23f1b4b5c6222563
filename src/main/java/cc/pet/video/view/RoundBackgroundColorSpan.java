/*
 * Replaces a run of text with a rounded, optionally gradient-filled badge, then draws the text in
 * white on top of it. Type 1 and type 2 each pick a fixed colour pair; any other type fills the
 * badge with the paint's current colour.
 */
package cc.pet.video.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

public class RoundBackgroundColorSpan extends ReplacementSpan {
    private int type;

    public RoundBackgroundColorSpan(int type) {
        this.type = type;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt metrics) {
        // Reserves the text width plus 60 pixels, but draw uses only 40 of those for the badge and
        // leaves 20 after it. For example, text 100 pixels wide takes 160 pixels, and its badge is
        // 140 wide.
        return 30 * 2 + (int) paint.measureText(text, start, end);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int color = paint.getColor();
        int firstColor = 0;
        int endColor = 0;
        if (type == 1) {
            firstColor = Color.parseColor("#DA84FF");
            endColor = Color.parseColor("#BC72F4");
        } else if (type == 2) {
            firstColor = Color.parseColor("#FFBB00");
            endColor = Color.parseColor("#FFC500");
        }
        if (firstColor != 0 && endColor != 0) {
            Shader mShader;
            mShader = new LinearGradient(x,
                    top + 1,
                    x + 20 * 2 + (int) paint.measureText(text, start, end),
                    bottom - 1, firstColor, endColor, Shader.TileMode.CLAMP);
            paint.setShader(mShader);
        }
        // The badge is inset 1 pixel from the line's top and bottom and has 15-pixel corner radii.
        canvas.drawRoundRect(new RectF(x, top + 1, x + 20 * 2 + (int) paint.measureText(text, start, end), bottom - 1), 15F, 15F, paint);
        // The shader and colour are reset afterwards because the same Paint also draws the
        // surrounding text.
        paint.setShader(null);
        paint.setColor(Color.parseColor("#ffffff"));
        // The text starts 20 pixels in, which centres it within the 40 pixels of badge padding.
        canvas.drawText(text, start, end, x + 20, y, paint);
        paint.setColor(color);
    }
}
