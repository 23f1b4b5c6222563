/*
 * Supplies a rounded-rectangle outline that covers the whole view, for clipping the view to
 * rounded corners.
 */
package cc.pet.video.provider;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * 圆角轮廓，配合 setClipToOutline(true) 裁出圆角
 */
public class ViewRadiusProvider extends ViewOutlineProvider {
    private final int radius;

    public ViewRadiusProvider(int radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // The bounds come from the view's current size on each call, so the outline follows
        // resizes, and radius is in pixels.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
