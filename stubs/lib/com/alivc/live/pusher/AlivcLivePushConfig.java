// A stand-in for the Alivc live pusher SDK's push settings. The stand-in pusher captures and encodes
// nothing, so the settings have no effect on it.
package com.alivc.live.pusher;

public class AlivcLivePushConfig {
    public void setResolution(AlivcResolutionEnum resolution) {
    }

    public void setFps(AlivcFpsEnum fps) {
    }

    public void setEnableBitrateControl(boolean enable) {
    }

    public void setEnableAutoResolution(boolean enable) {
    }

    public void setAutoFocus(boolean autoFocus) {
    }

    public void setPreviewOrientation(AlivcPreviewOrientationEnum orientation) {
    }

    public void setAudioProfile(AlivcAudioAACProfileEnum profile) {
    }

    public void setPreviewDisplayMode(AlivcPreviewDisplayMode mode) {
    }

    public void setQualityMode(AlivcQualityModeEnum mode) {
    }
}
