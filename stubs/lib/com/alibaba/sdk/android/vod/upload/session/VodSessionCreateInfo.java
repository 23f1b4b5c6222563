// A small replacement of the Aliyun short-video upload SDK's upload description: the files, the
// upload token and the title. The stand-in server checks the token alone, so the key pair, expiry
// time and transcoding flag are not sent.
package com.alibaba.sdk.android.vod.upload.session;

import com.alibaba.sdk.android.vod.upload.model.SvideoInfo;

/**
 * Gathers the upload's paths, token, title and HTTP settings through a builder whose build returns
 * the one object it fills; the key pair, expiry and transcode setters discard their argument,
 * where the SDK's builder keeps them.
 */
public class VodSessionCreateInfo {
    private String imagePath, videoPath, securityToken;
    private SvideoInfo svideoInfo = new SvideoInfo();
    private VodHttpClientConfig vodHttpClientConfig = new VodHttpClientConfig();

    public String getImagePath() {
        return imagePath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public SvideoInfo getSvideoInfo() {
        return svideoInfo;
    }

    public VodHttpClientConfig getVodHttpClientConfig() {
        return vodHttpClientConfig;
    }

    public static class Builder {
        private final VodSessionCreateInfo info = new VodSessionCreateInfo();

        public Builder setImagePath(String path) {
            info.imagePath = path;
            return this;
        }

        public Builder setVideoPath(String path) {
            info.videoPath = path;
            return this;
        }

        public Builder setSecurityToken(String token) {
            info.securityToken = token;
            return this;
        }

        public Builder setSvideoInfo(SvideoInfo svideoInfo) {
            info.svideoInfo = svideoInfo;
            return this;
        }

        public Builder setVodHttpClientConfig(VodHttpClientConfig config) {
            info.vodHttpClientConfig = config;
            return this;
        }

        public Builder setAccessKeyId(String accessKeyId) {
            return this;
        }

        public Builder setAccessKeySecret(String accessKeySecret) {
            return this;
        }

        public Builder setExpriedTime(String time) {
            return this;
        }

        public Builder setIsTranscode(boolean transcode) {
            return this;
        }

        public VodSessionCreateInfo build() {
            return info;
        }
    }
}
