package cc.pet.video.utils;

import android.util.Log;

/**
 * Logs at info or error level, splitting messages longer than 3000 characters into consecutive
 * 3000-character entries so that each entry stays short.
 */
public class LUtils {
    public static void i(String TAG, String message) {
        if (message.length() > 3000) {
            // A 7000-character message is logged as [0,3000), [3000,6000) and then [6000,7000);
            // the else branch takes the final shorter chunk.
            for (int i = 0; i < message.length(); i = i + 3000) {
                int end = i + 3000;
                if (end < message.length()) {
                    Log.i(TAG, message.substring(i, end));
                } else Log.i(TAG, message.substring(i, message.length()));
            }
        } else {
            Log.i(TAG, message);
        }
    }

    /**
     * Same chunking as i, written at error level.
     */
    public static void e(String TAG, String message) {
        if (message.length() > 3000) {
            for (int i = 0; i < message.length(); i = i + 3000) {
                int end = i + 3000;
                if (end < message.length()) {
                    Log.e(TAG, message.substring(i, end));
                } else Log.e(TAG, message.substring(i, message.length()));
            }
        } else {
            Log.e(TAG, message);
        }
    }

}
