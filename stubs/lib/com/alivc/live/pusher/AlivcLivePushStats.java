// A stand-in for the Alivc live pusher SDK's pusher statuses.
package com.alivc.live.pusher;

public enum AlivcLivePushStats { INIT, PREVIEWED, PUSHED, PAUSED, ERROR }
