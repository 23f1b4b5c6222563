// A stand-in for the Alivc live pusher SDK's AlivcResolutionEnum (the value the app uses).
package com.alivc.live.pusher;

public enum AlivcResolutionEnum { RESOLUTION_540P }
