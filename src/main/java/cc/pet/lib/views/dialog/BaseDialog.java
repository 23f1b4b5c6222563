package cc.pet.lib.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the library's dialogs: no title and a clear window, so the content view draws all of it.
 */
public class BaseDialog extends Dialog {

    protected Context mContext;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    public BaseDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    public BaseDialog(Context context) {
        super(context);
        init(context);
    }

    /** dim: how dark the screen behind gets (0..1); gravity: where the window sits. */
    public BaseDialog(Context context, float dim, int gravity) {
        super(context);
        init(context);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.dimAmount = dim;
        params.gravity = gravity;
        getWindow().setAttributes(params);
    }

    private void init(Context context) {
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** The window takes the whole screen. */
    public void setFullScreen() {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** Hides the status bar while the dialog is up. */
    public void skipTools() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
