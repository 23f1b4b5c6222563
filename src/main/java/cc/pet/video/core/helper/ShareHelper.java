/*
 * Wraps a link, title, cover and description in a UMWeb and hands it to a ShareAction whose
 * callback shows a toast on success or cancel. Course links are server_url plus "course/" plus cid
 * and an optional "/vid". Live links are server_url plus "live/" plus liveId. Course and episode
 * shares always open the platform panel, while shareLive passes its platform through unchanged.
 */
package cc.pet.video.core.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import cc.pet.lib.tools.RxToast;
import cc.pet.video.R;

/**
 * 分享网页（课程、单集、直播）：指定平台时直接分享，平台为 null 时弹出分享面板由用户选
 */
public class ShareHelper {

    /**
     * 链接由课程 id（和单集 id）拼在服务器地址后
     */
    public static void shareWeb(Activity activity, String cid, String vid, String title, String coverUrl, String desc) {
        // With cid "12" and vid "3" the link is server_url + "course/12/3"; with an empty or null
        // vid it is server_url + "course/12".
        String link = activity.getString(R.string.server_url) + "course/" + cid + (TextUtils.isEmpty(vid) ? "" : "/" + vid);
        shareWeb(activity, link, cid, vid, title, coverUrl, desc);
    }

    public static void shareWeb(Activity activity, String link, String cid, String vid, String title, String coverUrl, String desc) {
        // The platform argument here is always null, so every course or episode share goes through
        // the panel.
        share(activity, new UMWeb(link, title, coverUrl, desc), null);
    }

    public static void shareLive(Activity activity, String liveId, String title, String coverUrl, SHARE_MEDIA media) {
        // title is passed twice, so the shared description is the same text as the title.
        share(activity, new UMWeb(activity.getString(R.string.server_url) + "live/" + liveId, title, coverUrl, title), media);
    }

    private static void share(Activity activity, UMWeb web, SHARE_MEDIA media) {
        ShareAction action = new ShareAction(activity).withMedia(web).setCallback(new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                RxToast.normal("分享成功");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                RxToast.normal("分享取消");
            }
        });
        if (media == null) action.open();
        else action.setPlatform(media).share();
    }
}
