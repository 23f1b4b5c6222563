// A stand-in for the Alivc live pusher SDK's AlivcQualityModeEnum (the value the app uses).
package com.alivc.live.pusher;

public enum AlivcQualityModeEnum { QM_FLUENCY_FIRST }
