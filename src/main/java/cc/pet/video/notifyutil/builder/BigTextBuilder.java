package cc.pet.video.notifyutil.builder;

import android.support.v4.app.NotificationCompat;

/**
 * 大文本通知栏
 */

public class BigTextBuilder extends BaseBuilder {

    CharSequence summaryText;

    @Override
    public void build() {
        super.build();
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        // The expanded view shows contentText in full. summaryText here is the field declared in
        // this class.
        bigTextStyle.setBigContentTitle(contentTitle).bigText(contentText).setSummaryText(summaryText);
        this.cBuilder.setStyle(bigTextStyle);
    }
}
