// A stand-in for the Alivc live pusher SDK's AlivcLivePushLogLevel (the value the app uses).
package com.alivc.live.pusher;

public enum AlivcLivePushLogLevel { AlivcLivePushLogLevelError }
