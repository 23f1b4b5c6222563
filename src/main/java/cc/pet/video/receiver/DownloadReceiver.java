/*
 * Responds to download manager broadcasts. When a download finishes, it looks up the file's local
 * path and opens it with an install intent typed as an Android package. When a download
 * notification is clicked, it removes the clicked downloads.
 */
package cc.pet.video.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class DownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {//下载完毕的action
            DownloadManager.Query query = new DownloadManager.Query();
            // A missing id extra falls back to 0, and a query that finds no matching row skips the
            // install.
            query.setFilterById(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0));
            Cursor c = downloadManager.query(query);
            if (c.moveToFirst()) {
                String uriString = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                String filePath = null;
                if (uriString != null) {
                    filePath = new File(Uri.parse(uriString).getPath()).getAbsolutePath();
                }
                if (filePath != null) {
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                        Uri contentUri = FileProvider.getUriForFile(context, "cc.pet.video.fileProvider", new File(filePath));
                        install.setDataAndType(contentUri, "application/vnd.android.package-archive");
                    } else {
                        install.setDataAndType(Uri.parse("file://" + filePath), "application/vnd.android.package-archive");
                        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    // Both branches set FLAG_ACTIVITY_NEW_TASK, which is required when starting an
                    // activity from a receiver's non-activity context.
                    context.startActivity(install);
                }
            }
            c.close();
        } else if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(intent.getAction())) {
            // remove cancels the given downloads and deletes their files.
            downloadManager.remove(intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS));
        }
    }
}
