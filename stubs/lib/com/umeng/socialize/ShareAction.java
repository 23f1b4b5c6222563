// A stand-in for the Umeng share SDK's share action. No platform app is here and nothing leaves the
// machine: share() logs what would be shared and reports it done to the listener. open() is the share
// board, a plain dialog listing the platforms; picking one shares to it, closing it reports a cancel.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private static final String[] NAMES = {"微信", "朋友圈", "QQ", "QQ空间", "微博"};
    private final Activity activity;
    private UMWeb web;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        Log.i("ShareAction", platform + ": " + web);
        if (listener != null) listener.onResult(platform);
    }

    public void open() {
        new AlertDialog.Builder(activity)
                .setItems(NAMES, (dialog, which) -> setPlatform(SHARE_MEDIA.values()[which]).share())
                .setOnCancelListener(dialog -> {
                    if (listener != null) listener.onCancel(null);
                })
                .show();
    }
}
