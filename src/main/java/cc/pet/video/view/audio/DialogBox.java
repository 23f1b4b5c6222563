/*
 * Shows an alert with the given title and message and a 确定 button that only closes it, and returns
 * the dialog already visible.
 */
package cc.pet.video.view.audio;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * 只有一个确定按钮的提示框
 */
public class DialogBox {

    public static AlertDialog getAlertDialog(Context context, String title, String message) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton("确定", null).show();
    }
}
