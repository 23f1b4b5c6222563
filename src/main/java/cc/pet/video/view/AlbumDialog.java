/*
 * Bottom sheet dialog with share, report and cancel rows. Share and report close the dialog and
 * then notify the optional CallBack, and cancel only closes it.
 */
package cc.pet.video.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import cc.pet.video.R;

/**
 * 底部菜单：分享、举报、取消。点击后先关闭，再回调
 */
public class AlbumDialog extends Dialog {
    /**
     * This may stay null, and then share and report only close the dialog.
     */
    private CallBack callBack;

    public AlbumDialog(Context context) {
        super(context, R.style.BottomDialog);
        setContentView(R.layout.dialog_album);
        findViewById(R.id.tv_share).setOnClickListener(v -> {
            dismiss();
            if (callBack != null) callBack.share();
        });
        findViewById(R.id.tv_report).setOnClickListener(v -> {
            dismiss();
            if (callBack != null) callBack.report();
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    public void showPopwindow() {
        Window window = getWindow();
        // Gravity and full-width layout are set on the window before show, so the sheet sits at
        // the bottom across the whole width.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        show();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void share();

        void report();
    }
}
