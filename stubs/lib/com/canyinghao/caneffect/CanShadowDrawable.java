// A small replacement of CanEffect's CanShadowDrawable: a rounded card of one colour with a soft shadow
// around it, drawn inside the view's bounds less the offsets; create() sets it as the view's background.
package com.canyinghao.caneffect;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

public class CanShadowDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF card = new RectF();
    private final Builder builder;

    private CanShadowDrawable(Builder builder) {
        this.builder = builder;
        paint.setColor(builder.bgColor);
        paint.setShadowLayer(builder.shadowRange, 0, 0, builder.shadowColor);
    }

    @Override
    public void draw(Canvas canvas) {
        card.set(getBounds());
        card.left += builder.offsetLeft;
        card.top += builder.offsetTop;
        card.right -= builder.offsetRight;
        card.bottom -= builder.offsetBottom;
        canvas.drawRoundRect(card, builder.radius, builder.radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {
        private final View view;
        private int bgColor, shadowColor, radius, shadowRange, offsetTop, offsetBottom, offsetLeft, offsetRight;

        private Builder(View view) {
            this.view = view;
        }

        public static Builder on(View view) {
            return new Builder(view);
        }

        public Builder bgColor(int color) {
            bgColor = color;
            return this;
        }

        public Builder shadowColor(int color) {
            shadowColor = color;
            return this;
        }

        public Builder radius(int px) {
            radius = px;
            return this;
        }

        public Builder shadowRange(int px) {
            shadowRange = px;
            return this;
        }

        public Builder offsetTop(int px) {
            offsetTop = px;
            return this;
        }

        public Builder offsetBottom(int px) {
            offsetBottom = px;
            return this;
        }

        public Builder offsetLeft(int px) {
            offsetLeft = px;
            return this;
        }

        public Builder offsetRight(int px) {
            offsetRight = px;
            return this;
        }

        /** Sets the drawable as the view's background; shadows need the view drawn in software. */
        public CanShadowDrawable create() {
            CanShadowDrawable drawable = new CanShadowDrawable(this);
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            view.setBackground(drawable);
            return drawable;
        }
    }
}
