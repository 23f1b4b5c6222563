/*
 * Behaves as a plain AppCompatEditText; only the attribute constructor exists, so instances come
 * from layout inflation.
 */
package cc.pet.lib.views.edittext.material;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The app's text field.
 */
public class MaterialEditText extends AppCompatEditText {

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
