package cc.pet.video.core;

import android.app.Application;
import android.content.Context;

import cc.pet.lib.net.basic.http.ViseHttp;
import cc.pet.lib.tools.RxTool;
import cc.pet.video.R;
import cc.pet.video.data.db.DaoMaster;
import cc.pet.video.data.db.DaoSession;
import cc.pet.video.utils.AppUtil;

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
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "video.db").getWritableDb()).newSession();
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    public static Context getContext() {
        return instance;
    }
}
