/*
 * Builds the first-run agreement dialog: confirm and cancel each dismiss it and then report to the
 * caller's listener, while the two link buttons open agreement pages in an external viewer with
 * the dialog still open. The dialog ignores outside touches and spans the window width.
 */
package cc.pet.video.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.pet.video.R;
import cc.pet.video.view.audio.MyDialog;

public class DialogUtils {

    private static MyDialog dialog_normal1;

    /**
     * listener must be non-null, since both buttons call it after dismissing.
     */
    public static void showAgreementDialog(Context mContext, onDialogClick listener) {
        MyDialog dialog = new MyDialog(mContext);
        dialog.setCancelable(true);
        View dialogView = View.inflate(mContext, R.layout.dialog_agreement_first, null);
        TextView btn_yhtkzszc = dialogView.findViewById(R.id.btn_zhucexieyi);
        TextView btn_yhxy = dialogView.findViewById(R.id.btn_yonghuxieyi);
        TextView btn_confirm = dialogView.findViewById(R.id.confirm_job);
        TextView btn_cancel = dialogView.findViewById(R.id.cancel_job);
        // The dialog is dismissed before the callback, so a listener that reopens it gets a fresh
        // instance.
        btn_confirm.setOnClickListener(v -> {
            dialog.dismiss();
            listener.comfirmClick();
        });
        btn_cancel.setOnClickListener(v -> {
            dialog.dismiss();
            listener.cancleClick();
        });

        btn_yhtkzszc.setOnClickListener(v -> {
            Intent action = new Intent(Intent.ACTION_VIEW);
            action.setData(Uri.parse("http://old.vendor.example/college/m/Course/androidAgreement"));
            mContext.startActivity(action);
        });
        btn_yhxy.setOnClickListener(v -> {
            Intent action = new Intent(Intent.ACTION_VIEW);
            action.setData(Uri.parse("https://old.vendor.example/college/m/course/privacypolicy"));
            mContext.startActivity(action);
        });
        // setCancelable(true) still lets the back key close the dialog, and that path calls
        // neither listener method.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogView);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * Callback pair whose confirm method receives a string value.
     */
    public interface onDialogInputClick {
        void cancleClick();

        void comfirmClick(String value);
    }

    public interface onDialogClick {
        void cancleClick();

        void comfirmClick();
    }

}
