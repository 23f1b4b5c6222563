package cc.pet.video.notifyutil.builder;

import android.support.v4.app.NotificationCompat;

/**
 * 大文本通知栏
 */

public class BigTextBuilder extends BaseBuilder {

    @Override
    public void build() {
        super.build();
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        // The expanded view shows contentText in full, with the summary text the base builder
        // holds.
        bigTextStyle.setBigContentTitle(contentTitle).bigText(contentText).setSummaryText(summaryText);
        this.cBuilder.setStyle(bigTextStyle);
    }
}
