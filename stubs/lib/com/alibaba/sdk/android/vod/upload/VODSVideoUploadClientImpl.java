// A small replacement of the Aliyun short-video upload client. It sends the video and its cover to the
// app's server, the string resource server_url + "api/v1/vod/upload/video", as a multipart POST with
// the parts securityToken, title, video and image (if given), on a background thread, and tells the
// callback on the main thread: progress while sending, then success with the videoId and imageUrl of
// the server's answer {"code":200,"msg":..,"data":{"videoId":..,"imageUrl":..}}, or failure with the
// answer's code and msg, or with the I/O error after the configured retries.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class VODSVideoUploadClientImpl {
    private static final int BUFFER = 64 * 1024;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean released;

    private static class Answer {
        int code;
        String msg;
        Data data;

        static class Data {
            String videoId, imageUrl;
        }
    }

    public VODSVideoUploadClientImpl(Context context) {
        this.context = context;
    }

    public void init() {
        released = false;
    }

    /** Stops a running upload; no callback comes after this. */
    public void release() {
        released = true;
    }

    public void uploadWithVideoAndImg(VodSessionCreateInfo info, VODSVideoUploadCallback callback) {
        new Thread(() -> {
            for (int attempt = 0; !released; attempt++) {
                try {
                    Answer answer = send(info, callback);
                    if (answer.code == 200) {
                        post(() -> callback.onUploadSucceed(answer.data.videoId, answer.data.imageUrl));
                    } else {
                        post(() -> callback.onUploadFailed(String.valueOf(answer.code), answer.msg));
                    }
                    return;
                } catch (IOException e) {
                    String code = e.getClass().getSimpleName(), message = String.valueOf(e.getMessage());
                    if (attempt >= info.getVodHttpClientConfig().getMaxRetryCount()) {
                        post(() -> callback.onUploadFailed(code, message));
                        return;
                    }
                    post(() -> callback.onUploadRetry(code, message));
                    post(callback::onUploadRetryResume);
                }
            }
        }).start();
    }

    private void post(Runnable call) {
        main.post(() -> {
            if (!released) call.run();
        });
    }

    private Answer send(VodSessionCreateInfo info, VODSVideoUploadCallback callback) throws IOException {
        String server = context.getString(context.getResources().getIdentifier("server_url", "string", context.getPackageName()));
        File video = new File(info.getVideoPath());
        File[] files = TextUtils.isEmpty(info.getImagePath())
                ? new File[]{video} : new File[]{video, new File(info.getImagePath())};
        long total = 0, sent = 0;
        for (File file : files) total += file.length();
        String boundary = "upload" + System.nanoTime();
        VodHttpClientConfig config = info.getVodHttpClientConfig();
        // This stub posts to the app's own server address taken from resources and sends no access
        // key. The Aliyun SDK instead uploads the files to Aliyun's storage and signs with the STS
        // credentials.
        HttpURLConnection connection = (HttpURLConnection) new URL(server + "api/v1/vod/upload/video").openConnection();
        try {
            connection.setConnectTimeout(config.getConnectionTimeout());
            connection.setReadTimeout(config.getSocketTimeout());
            connection.setDoOutput(true);
            connection.setChunkedStreamingMode(BUFFER);
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            try (OutputStream out = connection.getOutputStream()) {
                write(out, head(boundary, "securityToken", null) + nonNull(info.getSecurityToken()) + "\r\n");
                write(out, head(boundary, "title", null) + nonNull(info.getSvideoInfo().getTitle()) + "\r\n");
                byte[] buffer = new byte[BUFFER];
                int percent = -1;
                for (File file : files) {
                    write(out, head(boundary, file == video ? "video" : "image", file.getName()));
                    try (InputStream in = new FileInputStream(file)) {
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            if (released) throw new InterruptedIOException("released");
                            out.write(buffer, 0, n);
                            sent += n;
                            if (sent * 100 / total != percent) {
                                percent = (int) (sent * 100 / total);
                                long uploaded = sent, size = total;
                                post(() -> callback.onUploadProgress(uploaded, size));
                            }
                        }
                    }
                    write(out, "\r\n");
                }
                write(out, "--" + boundary + "--\r\n");
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage());
            }
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                Answer answer = new Gson().fromJson(reader, Answer.class);
                if (answer == null) throw new IOException("empty answer");
                return answer;
            } catch (JsonParseException e) {
                throw new IOException(e);
            }
        } finally {
            connection.disconnect();
        }
    }

    private static String head(String boundary, String name, String fileName) {
        return "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\""
                + (fileName == null ? "\r\n\r\n" : "; filename=\"" + fileName + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }

    private static void write(OutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }
}
