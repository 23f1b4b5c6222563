// A stand-in for the Alivc live pusher SDK's AlivcPreviewOrientationEnum (the value the app uses).
package com.alivc.live.pusher;

public enum AlivcPreviewOrientationEnum { ORIENTATION_PORTRAIT }
