/*
 * Converts seconds and milliseconds into date strings, clock strings such as 01:02:03, and
 * day/hour/minute/second text. Date formatting and parsing go to RxTimeTool, while the duration
 * formatters split counts arithmetically and pad the parts with getTwoLength.
 */
package cc.pet.video.common.utils;

import cc.pet.lib.tools.RxTimeTool;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 时间跟时间戳相关的工具类
 */

public class TimeUtils {
    /**
     * Input is in seconds; multiplying by 1000 gives the milliseconds that Date expects.
     */
    public static String formatTime(long sec){
        return RxTimeTool.simpleDateFormat("yyyy-MM-dd", new Date(sec * 1000));
    }

    public static String formatTime(long sec,String format){
        return RxTimeTool.simpleDateFormat(format, new Date(sec * 1000));
    }

    /**
     * Input is in milliseconds, and adding 500 before dividing rounds to the nearest second:
     * 61,499 gives 61 s, "01:01", and 61,500 gives 62 s, "01:02". The hour part appears only when
     * it is nonzero, and minutes and seconds are always two digits.
     */
    public static String formatVideoTime(int time) {
        time = (time + 500) / 1000;//四舍五入
        int sec = time % 60;
        int min = time / 60 % 60;
        int hour = time / 3600;
        String res = "";
        if (hour > 9) {
            res = hour + ":";
        } else if (hour > 0) {
            res = "0" + hour + ":";
        }
        if (min > 9) {
            res += min + ":";
        } else if (min > 0) {
            res += "0" + min + ":";
        } else {
            res += "00:";
        }

        if (sec > 9) {
            res += sec;
        } else if (sec > 0) {
            res += "0" + sec;
        } else {
            res += "00";
        }
        return res;
    }


    /**
     * 转化成时间戳
     */
    public static String getTimeStamp(String time) {
        return RxTimeTool.string2Timestamp("yyyy-MM-dd", time);
    }

    /**
     * Pads values below 10 with one leading zero, so 5 becomes "05", while 12 and 100 keep all
     * their digits.
     */
    private static  String getTwoLength(final int data) {
        if (data < 10) {
            return "0" + data;
        } else {
            return "" + data;
        }
    }


    /**
     * 播放时间格式化输出 HH:mm:ss
     *
     * @param time 毫秒
     */
    public static String formatLongToTimeStr(Long time) {
        // Dividing by 1000 truncates partial seconds instead of rounding like formatVideoTime, and
        // hours are always shown; e.g. 3,725,000 ms becomes "01:02:05". A null argument throws
        // NullPointerException.
        int hour = 0;
        int minute = 0;
        int second = 0;
        second = time.intValue() / 1000;

        if (second >= 60) {
            minute = second / 60;
            second = second % 60;
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        return (getTwoLength(hour) + ":" + getTwoLength(minute) + ":" + getTwoLength(second));
    }

    /**
     * Computes the same split and output as formatLongToTimeStr.
     */
    public static String formatLongToSecond(Long time) {
        int hour = 0;
        int minute = 0;
        int second = 0;
        second = time.intValue() / 1000;

        if (second >= 60) {
            minute = second / 60;
            second = second % 60;
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        return (getTwoLength(hour) + ":" + getTwoLength(minute) + ":" + getTwoLength(second));
     }


    /**
     * 把时间差转换成 xx天xx小时xx分种xx秒
     *
     * @param lastTime (秒)
     */
    public static String secondToTimeStr(int lastTime) {
        // Example: 90,061 s gives 1 day, 1 hour, 1 minute and 1 second, written "1天1小时1分种1秒"; only
        // this day form leaves its parts unpadded.
        int day = lastTime / (24*3600);

        int hour = (lastTime % (24*3600)) / 3600;

        int minute = (lastTime % 3600) / 60;

        int second = lastTime % 60;

        if (day > 0) {
            return day + "天" + hour + "小时" + minute + "分种" + second + "秒";
        } else if (hour > 0) {
            return getTwoLength(hour) + "小时" + getTwoLength(minute)
                    + "分种" + getTwoLength(second) + "秒";
        } else {
            return getTwoLength(minute) + "分种" + getTwoLength(second) + "秒";
        }
    }
    /**
     * 把秒数拆分成 [天, 小时, 分钟, 秒]，各项补足两位
     *
     * @param lastTime (秒)
     */
    public static List<String>  secondToTimeList(int lastTime) {
        // Always returns four padded entries; e.g. 3,661 s gives [00, 01, 01, 01].
        int day = lastTime / (24*3600);

        int hour = (lastTime % (24*3600)) / 3600;

        int minute = (lastTime % 3600) / 60;

        int second = lastTime % 60;

        List<String> list = new ArrayList<>();

        list.add(getTwoLength(day));
        list.add(getTwoLength(hour));
        list.add(getTwoLength(minute));
        list.add(getTwoLength(second));
        return list;
    }
    /**
     * 把时间的毫秒转换成 yyyy-MM-dd
     *
     * @param lastTime 毫秒
     */
    public static String timeStampToDate(long lastTime) {
        return RxTimeTool.milliseconds2String(lastTime, "yyyy-MM-dd");
    }

    /**
     * 把时间的毫秒转换成 yyyy-MM-dd HH:mm:ss
     *
     * @param lastTime 毫秒
     */
    public static String timeStampToDate2(long lastTime) {
        // Joins the date and time formatters, and both read the same millisecond value.
        return timeStampToDate(lastTime)+" "+timeStampToHour(lastTime);
    }

    /**
     * 时间戳(毫秒) 转化成日期格式 按照参数格式
     *
     * @param lastTime (毫秒)
     */
    public static String timeStampToDate(long lastTime, String formate) {
        return RxTimeTool.milliseconds2String(lastTime, formate);
    }
    /**
     * 把时间的毫秒转换成 HH:mm:ss
     *
     * @param lastTime 毫秒
     */
    public static String timeStampToHour(long lastTime){
        // A new SimpleDateFormat is made on each call because instances are not thread-safe; it
        // uses the default time zone, and format treats the boxed long as milliseconds.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
       return format.format(lastTime);
    }
    /**
     * 把时间差转换成 xx小时前,xx分钟前,xx秒前
     */
    public static String convertTime2Hint(long lastTime) {
        return RxTimeTool.convertTime2Hint(lastTime);
     }


}
