package cc.pet.lib.views.textview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The app's text view; titles make their text bold with setFontBold.
 */
public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Bold strokes for any font, Chinese text included. */
    public void setFontBold() {
        getPaint().setFakeBoldText(true);
        invalidate();
    }
}
