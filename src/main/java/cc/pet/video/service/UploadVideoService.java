/*
 * Uploads a video and a cover image to Alibaba Cloud VOD with temporary credentials passed in the
 * start intent, then registers the result with the app's own server. onCreate prepares the
 * uploader, onStartCommand copies the intent extras into fields and calls startUpload, and
 * onDestroy releases the uploader. Progress and outcome are posted as UploadPercentEvent on the
 * default EventBus. Bound clients can reach the service instance through UploadBinder.
 */
package cc.pet.video.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import cc.pet.lib.tools.RxToast;
import cc.pet.video.common.constant.CSTHttpUrl;
import cc.pet.video.core.CustomApplication;
import cc.pet.video.core.NetworkManager;
import cc.pet.video.core.helper.AutoLoginHelper;
import cc.pet.video.data.model.event.UploadPercentEvent;
import cc.pet.video.data.model.request.UploadVideoRQM;
import cc.pet.video.presenter.request.LongRP;

import com.alibaba.sdk.android.vod.upload.VODSVideoUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.SvideoInfo;
import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;

import org.greenrobot.eventbus.EventBus;

public class UploadVideoService extends Service {
    private UploadBinder mBinder = new UploadBinder();
    /**
     * Upload parameters are held in fields because startUpload and its callbacks read them; each
     * start command overwrites them.
     */
    private String imagePath;
    private String videoPath;
    private String videoTitle;
    private String videoDesc;
    private String cid;
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String expirationTime;
    private VODSVideoUploadClientImpl uploader;
    private VodSessionCreateInfo vodSessionCreateInfo;

    @Override
    public void onCreate() {
        // The uploader lives as long as the service: it is created and initialised once here and
        // released in onDestroy.
        uploader = new VODSVideoUploadClientImpl(CustomApplication.getContext());
        uploader.init();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        accessKeyId = intent.getStringExtra("accessKeyId");
        videoPath = intent.getStringExtra("videoPath");
        imagePath = intent.getStringExtra("imagePath");
        videoTitle = intent.getStringExtra("videoTitle");
        videoDesc = intent.getStringExtra("videoDesc");
        accessKeySecret = intent.getStringExtra("accessKeySecret");
        securityToken = intent.getStringExtra("securityToken");
        expirationTime = intent.getStringExtra("expirationTime");
        cid = intent.getStringExtra("cid");
        startUpload();
        // Not restarted after the system stops it: a restart would come without the upload's
        // intent.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        uploader.release();
    }

    public class UploadBinder extends Binder {
        /**
         * Gives a bound client the running service instance.
         */
        public UploadVideoService getService() {
            return UploadVideoService.this;
        }
    }


    public void startUpload() {
        // Without an access key id the upload is refused with a toast and nothing is sent.
        if (TextUtils.isEmpty(accessKeyId)) {
            RxToast.normal("您当前还没有上传视频权益，该功能未开放，敬请期待");
            return;
        }
        // Allows up to 2 retries, with connection and socket timeouts of 15 * 1000 = 15000 ms.
        VodHttpClientConfig config = new VodHttpClientConfig.Builder()
                .setMaxRetryCount(2)
                .setConnectionTimeout(15 * 1000)
                .setSocketTimeout(15 * 1000)
                .build();
        // Only the title goes to VOD; the description is sent only to the app's server after the
        // upload.
        SvideoInfo svideoInfo = new SvideoInfo();
        svideoInfo.setTitle(videoTitle);
        vodSessionCreateInfo = new VodSessionCreateInfo.Builder()
                .setImagePath(imagePath)
                .setVideoPath(videoPath)
                .setAccessKeyId(accessKeyId)
                .setAccessKeySecret(accessKeySecret)
                .setSecurityToken(securityToken)
                .setExpriedTime(expirationTime)
                .setSvideoInfo(svideoInfo)
                .setIsTranscode(true)
                .setVodHttpClientConfig(config)
                .build();

        uploader.uploadWithVideoAndImg(vodSessionCreateInfo, new VODSVideoUploadCallback() {
            @Override
            public void onUploadSucceed(String vid, String imageUrl) {
                // On success, the VOD video id and image URL are sent to the UPLOAD_VIDEO endpoint
                // with the current uid, cid, title and description. The server's flag picks the
                // label of the final event. The lambda returns false, which through LongRP sets
                // isExecuteFinally to true.
                new NetworkManager(UploadVideoService.this).requestJsonServer(CSTHttpUrl.UPLOAD_VIDEO, new UploadVideoRQM(AutoLoginHelper.getUid(UploadVideoService.this), cid, videoTitle, videoDesc, vid, imageUrl)).request(new LongRP(UploadVideoService.this, (longFlag, flag) -> {
                    if (flag) {
                        EventBus.getDefault().post(new UploadPercentEvent("完成", false));
                    } else {
                        EventBus.getDefault().post(new UploadPercentEvent("失败", false));
                    }
                    return false;
                }));
            }

            @Override
            public void onUploadFailed(String code, String message) {
                // Posts the same failure label as a rejected server registration, plus a toast.
                EventBus.getDefault().post(new UploadPercentEvent("失败", false));
                RxToast.normal("视频上传失败", 1);
            }

            @Override
            public void onUploadProgress(long uploadedSize, long totalSize) {
                // Multiplying before dividing keeps integer precision: 512 of 2048 bytes gives
                // 51200 / 2048 = 25, where dividing first would give 0.
                int percent = (int) (uploadedSize * 100 / totalSize);
                // The second event argument stays true until the upload reaches 100 percent.
                EventBus.getDefault().post(new UploadPercentEvent(percent + "%", percent != 100));
            }

            @Override
            public void onUploadRetry(String code, String message) {

            }

            @Override
            public void onUploadRetryResume() {

            }

            @Override
            public void onSTSTokenExpried() {
            }
        });
    }
}
