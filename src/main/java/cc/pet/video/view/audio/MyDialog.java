/*
 * Dialog with no title bar and a transparent window background, so only the content view's own
 * drawing shows.
 */
package cc.pet.video.view.audio;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * 无标题、透明背景的对话框，大小由调用者设置
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context) {
        super(context);
        // A window feature must be requested before any content is added, which is why this runs
        // in the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
