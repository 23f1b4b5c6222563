// A small replacement of the Aliyun SDK's StringUtils: the one member the app calls.
package com.aliyun.vod.common.utils;

public class StringUtils {
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
