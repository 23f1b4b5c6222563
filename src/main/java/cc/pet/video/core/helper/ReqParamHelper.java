/*
 * Static helpers that compute request parameters: the current Unix time in seconds, the device's
 * ANDROID_ID, and a lowercase hex MD5 of a phone number used as the token.
 */
package cc.pet.video.core.helper;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 请求参数：时间戳（秒）、设备码、短信请求的校验 token
 */
public class ReqParamHelper {

    public static long getTimeStamp() {
        // Integer division drops the milliseconds, so 1500 ms past a second still gives that
        // second.
        return System.currentTimeMillis() / 1000;
    }

    public static String getMCode(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID becomes an empty string, so callers can put it into a request without
        // a null check.
        return id == null ? "" : id;
    }

    public static String getToken(String phone) {
        return md5(phone);
    }

    public static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // %02x pads each byte to two lowercase digits, so the 16-byte digest always gives
                // 32 characters; without the padding, byte 0x0a would come out as "a".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Rethrows the checked exception as an unchecked one, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
