/*
 * Sets up process-wide state when the app starts: tool and version helpers, the HTTP base URL,
 * Glide's view tag id and a database session on "video.db". It keeps static handles so code
 * without a Context can reach the application and the session.
 */
package cc.pet.video.core;

import android.app.Application;
import android.content.Context;

import com.bumptech.glide.request.target.ViewTarget;

import cc.pet.lib.net.basic.http.ViseHttp;
import cc.pet.lib.tools.RxTool;
import cc.pet.video.R;
import cc.pet.video.data.db.DaoMaster;
import cc.pet.video.data.db.DaoSession;
import cc.pet.video.utils.AppUtil;

/**
 * instance and daoSession are set only in onCreate, so getContext and getDaoSession return null
 * before that runs.
 */
public class CustomApplication extends Application {
    public static CustomApplication instance;
    private static DaoSession daoSession;
    /**
     * 正在上传多媒体
     */
    public boolean isUploading;
    /**
     * 上传已结束
     */
    public boolean isUploadEnd;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        RxTool.init(this);
        AppUtil.initVersion(this);
        ViseHttp.init(getString(R.string.server_url));
        // 图片控件的 tag 留给列表代码（BannerViewHolder 等），Glide 用自己的 id 存请求；每个进程只能设一次
        try {
            ViewTarget.setTagId(R.id.glide_tag);
        } catch (IllegalArgumentException alreadySet) {
            // 同一进程里再次创建 Application（测试）时已经设过
        }
        // The writable database is opened on the main thread at start, so every later
        // getDaoSession call shares this one session.
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "video.db").getWritableDb()).newSession();
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    public static Context getContext() {
        return instance;
    }
}
