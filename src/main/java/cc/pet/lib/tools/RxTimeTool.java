/*
 * Converts between epoch times and formatted strings with SimpleDateFormat in the default locale,
 * and turns a seconds timestamp into a relative hint. A new formatter is made on each call, so no
 * formatter is shared between threads.
 */
package cc.pet.lib.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RxTimeTool {

    public static long getCurTimeMills() {
        return System.currentTimeMillis();
    }

    /**
     * 默认格式 yyyyMMddHHmmss，可直接用作文件名
     */
    public static String milliseconds2String(long millis) {
        return milliseconds2String(millis, "yyyyMMddHHmmss");
    }

    public static String milliseconds2String(long millis, String pattern) {
        return simpleDateFormat(pattern, new Date(millis));
    }

    public static String simpleDateFormat(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * 按格式解析时间串，返回秒级时间戳；解析失败返回 ""
     */
    public static String string2Timestamp(String pattern, String time) {
        try {
            // The parsed milliseconds divided by 1000 give seconds, e.g. 1500000000123 becomes
            // "1500000000".
            return String.valueOf(new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime() / 1000);
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * 把时间（秒级时间戳）距现在的差转换成 xx秒前、xx分钟前、xx小时前，一天以上显示日期
     */
    public static String convertTime2Hint(long time) {
        // Seconds elapsed, with a future time clamped to 0 so it reads as 0秒前; e.g. 90 gives 1分钟前
        // and 7200 gives 2小时前.
        long diff = Math.max(0, getCurTimeMills() / 1000 - time);
        if (diff < 60) return diff + "秒前";
        if (diff < 3600) return diff / 60 + "分钟前";
        if (diff < 24 * 3600) return diff / 3600 + "小时前";
        return milliseconds2String(time * 1000, "yyyy-MM-dd");
    }
}
