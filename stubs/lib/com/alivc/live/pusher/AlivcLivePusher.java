// A stand-in for the Alivc live pusher SDK's pusher: it opens no camera and sends no picture, but keeps
// the pusher's status (INIT, PREVIEWED, PUSHED, PAUSED) and calls the info listener on the main thread
// when the preview starts and when the push starts, stops, pauses and resumes. It tells the streaming
// service (the stand-in server) at the push URL that the stream is up (PUT) when the push starts and
// that it ended (DELETE) when the push stops.
package com.alivc.live.pusher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AlivcLivePusher {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService service = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r);
        t.setDaemon(true);
        return t;
    });
    private String pushUrl;
    private AlivcLivePushStats status = AlivcLivePushStats.INIT;
    private AlivcLivePushInfoListener info;

    private interface Call {
        void on(AlivcLivePushInfoListener listener);
    }

    private void tell(Call call) {
        handler.post(() -> {
            if (info != null) call.on(info);
        });
    }

    public void init(Context context, AlivcLivePushConfig config) {
        status = AlivcLivePushStats.INIT;
    }

    public void setLivePushInfoListener(AlivcLivePushInfoListener listener) {
        info = listener;
    }

    public void setLivePushNetworkListener(AlivcLivePushNetworkListener listener) {
    }

    public void setLivePushErrorListener(AlivcLivePushErrorListener listener) {
    }

    public void setLogLevel(AlivcLivePushLogLevel level) {
    }

    public void startPreviewAysnc(SurfaceView view) {
        status = AlivcLivePushStats.PREVIEWED;
        tell(l -> {
            l.onPreviewStarted(this);
            l.onFirstFramePreviewed(this);
        });
    }

    public void startPushAysnc(String pushUrl) {
        this.pushUrl = pushUrl;
        status = AlivcLivePushStats.PUSHED;
        tellService("PUT");
        tell(l -> l.onPushStarted(this));
    }

    public void stopPush() {
        if (!isPushing()) return;
        status = AlivcLivePushStats.PREVIEWED;
        tellService("DELETE");
        tell(l -> l.onPushStoped(this));
    }

    /** Calls the push URL with this method, in order and off the main thread; a service out of reach is not told. */
    private void tellService(String method) {
        String url = pushUrl;
        service.execute(() -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                c.setRequestMethod(method);
                c.getResponseCode();
                c.disconnect();
            } catch (IOException | RuntimeException e) {
                // no streaming service at that URL
            }
        });
    }

    public void pause() {
        if (status != AlivcLivePushStats.PUSHED) return;
        status = AlivcLivePushStats.PAUSED;
        tell(l -> l.onPushPauesed(this));
    }

    public void resumeAsync() {
        if (status != AlivcLivePushStats.PAUSED) return;
        status = AlivcLivePushStats.PUSHED;
        tell(l -> l.onPushResumed(this));
    }

    // No camera: switching it or mirroring the picture changes nothing here.
    public void switchCamera() {
    }

    public void setPushMirror(boolean mirror) {
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        info = null;
        status = AlivcLivePushStats.INIT;
    }

    public boolean isPushing() {
        return status == AlivcLivePushStats.PUSHED || status == AlivcLivePushStats.PAUSED;
    }

    public AlivcLivePushStats getCurrentStatus() {
        return status;
    }
}
