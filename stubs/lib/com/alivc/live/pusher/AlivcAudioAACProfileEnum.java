// A stand-in for the Alivc live pusher SDK's AlivcAudioAACProfileEnum (the value the app uses).
package com.alivc.live.pusher;

public enum AlivcAudioAACProfileEnum { AAC_LC }
