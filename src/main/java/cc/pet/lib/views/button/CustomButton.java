/*
 * Adds nothing to AppCompatButton; its only constructor takes attributes, so it is made by layout
 * inflation.
 */
package cc.pet.lib.views.button;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * The app's button.
 */
public class CustomButton extends AppCompatButton {

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
