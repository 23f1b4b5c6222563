/*
 * Sends the user's uid to the version endpoint. The update dialog, built from dialog_tip, appears
 * only if the response has both a version and an APK URL, the activity is not finishing, and
 * compareVersions accepts the server and local versions. Confirming enqueues a DownloadManager
 * request that saves the APK in the app's external Downloads folder. A forced update hides the
 * cancel button and blocks the back key, so the dialog stays on screen.
 */
package cc.pet.video.core.helper;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.pet.video.R;
import cc.pet.video.common.constant.CSTHttpUrl;
import cc.pet.video.core.NetworkManager;
import cc.pet.video.core.api.ABaseRP;
import cc.pet.video.data.model.request.UidSignRQM;
import cc.pet.video.data.model.response.CheckVersionRPM;
import cc.pet.video.utils.AppUtil;
import cc.pet.video.view.audio.MyDialog;

/**
 * 版本检查：服务器的版本比本机新时提示更新（forceupdate 为 "1" 时不能取消），
 * 安装包由 DownloadManager 下载，下载完成后 DownloadReceiver 安装
 */
public class VersionHelper {

    public static void checkVersion(Activity activity) {
        new NetworkManager(activity).requestJsonServer(CSTHttpUrl.VOD_VERSION, new UidSignRQM(AutoLoginHelper.getUid(activity)))
                .request(new ABaseRP<CheckVersionRPM>(activity) {
                    @Override
                    public void onSuccess(CheckVersionRPM data) {
                        // Both fields are checked because the dialog text and the download Uri use
                        // them. The isFinishing check keeps a dialog from being attached to an
                        // activity that is going away.
                        if (data.getV() != null && data.getApkurl() != null && !activity.isFinishing()
                                && AppUtil.compareVersions(data.getV(), AppUtil.getCurrentVersion(activity))) {
                            showUpdateDialog(activity, data);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // 检查失败时不打扰用户
                    }
                });
    }

    private static void showUpdateDialog(Activity activity, CheckVersionRPM data) {
        // Only the exact string "1" forces the update; null or any other value leaves it optional.
        boolean force = "1".equals(data.getForceupdate());
        MyDialog dialog = new MyDialog(activity);
        dialog.setCancelable(!force);
        // Outside taps never close the dialog, even for an optional update; only the cancel button
        // or the back key can.
        dialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(activity, R.layout.dialog_tip, null);
        TextView tv_content = view.findViewById(R.id.tv_content);
        TextView btn_confirm = view.findViewById(R.id.confirm_job);
        TextView btn_cancel = view.findViewById(R.id.cancel_job);
        // Shows the version line, then the description on a new line when it is not null.
        tv_content.setText("发现新版本 V" + data.getV() + (data.getUpdatedesc() == null ? "" : "\n" + data.getUpdatedesc()));
        btn_confirm.setText("立即更新");
        btn_cancel.setText("以后再说");
        btn_cancel.setVisibility(force ? View.GONE : View.VISIBLE);
        btn_cancel.setOnClickListener(v -> dialog.dismiss());
        // Confirm always starts a download. In the forced case the button is disabled afterwards,
        // so one dialog enqueues at most one download.
        btn_confirm.setOnClickListener(v -> {
            download(activity, data);
            if (force) {
                // 强制更新：对话框留在屏幕上直到安装
                btn_confirm.setEnabled(false);
                btn_confirm.setText("正在下载…");
            } else {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        // Width is 80% of the screen, cast down: a 1080-pixel-wide display gives 864; height
        // follows the content.
        dialog.getWindow().setLayout((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private static void download(Context context, CheckVersionRPM data) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(data.getApkurl()));
        request.setTitle(context.getString(R.string.app_name));
        request.setDescription("V" + data.getV());
        request.setMimeType("application/vnd.android.package-archive");
        // The system notification stays visible while downloading and after completion.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file is named "video-" + version + ".apk" in the app's own external Downloads
        // folder.
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "video-" + data.getV() + ".apk");
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
