// A stand-in for the Alivc live pusher SDK's error type; the stand-in pusher meets no errors.
package com.alivc.live.pusher;

public class AlivcLivePushError {
}
