// A stand-in for the Alivc live pusher SDK's AlivcFpsEnum (the value the app uses).
package com.alivc.live.pusher;

public enum AlivcFpsEnum { FPS_20 }
