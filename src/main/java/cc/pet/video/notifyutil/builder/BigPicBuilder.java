/*
 * Builds a big-picture notification on top of the base builder's settings. A bitmap given through
 * setBitmap is used as is. Only when it is missing or recycled, and setPicRes gave a positive
 * resource id, is the picture decoded from resources. Title and summary come from fields the base
 * builder holds.
 */
package cc.pet.video.notifyutil.builder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import cc.pet.video.notifyutil.NotifyUtil;

/**
 * 大图通知栏构建
 */
public class BigPicBuilder extends BaseBuilder {

    private Bitmap bitmap;
    int bigPic;

    public BigPicBuilder setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public BigPicBuilder setPicRes(int res) {
        this.bigPic = res;
        return this;
    }

    @Override
    public void build() {
        super.build();
        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();

        if ((bitmap == null || bitmap.isRecycled()) && bigPic > 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = true;
            // A sample size of 2 keeps every second pixel in each direction, so a 400x300 image
            // decodes to 200x150, a quarter of the memory.
            options.inSampleSize = 2;
            bitmap = BitmapFactory.decodeResource(NotifyUtil.context.getResources(), bigPic, options);
        }
        bigPictureStyle.bigPicture(bitmap);
        bigPictureStyle.setBigContentTitle(contentTitle);
        bigPictureStyle.setSummaryText(summaryText);
        this.cBuilder.setStyle(bigPictureStyle);

    }
}
