// A stand-in for the Alivc live pusher SDK's AlivcPreviewDisplayMode (the value the app uses).
package com.alivc.live.pusher;

public enum AlivcPreviewDisplayMode { ALIVC_LIVE_PUSHER_PREVIEW_SCALE_FILL }
