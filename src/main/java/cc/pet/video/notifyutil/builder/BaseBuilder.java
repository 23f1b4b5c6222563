/*
 * Base notification builder: build() creates a NotificationCompat builder and applies the stored
 * title and text, and subclasses add their styles.
 */
package cc.pet.video.notifyutil.builder;

import android.support.v4.app.NotificationCompat;

import cc.pet.video.notifyutil.NotifyUtil;

/**
 * 通知栏构建基类：build 建出带标题和正文的 cBuilder，子类再加样式
 */
public class BaseBuilder {
    protected CharSequence contentTitle;
    protected CharSequence contentText;
    protected CharSequence summaryText;
    protected NotificationCompat.Builder cBuilder;

    public void build() {
        // NotifyUtil.context is read at call time, so it has to be assigned before build runs.
        cBuilder = new NotificationCompat.Builder(NotifyUtil.context)
                .setContentTitle(contentTitle)
                .setContentText(contentText);
    }
}
