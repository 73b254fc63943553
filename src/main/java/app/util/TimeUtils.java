/*
 * Converts between epoch milliseconds and "yyyy-MM-dd HH:mm:ss" text in the device time zone, and
 * builds relative labels, countdowns and short display forms from them. Parsing uses a
 * ParsePosition, so bad text yields null instead of an exception, and the callers turn that null
 * into a null result or return the input unchanged.
 */
package app.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 跟时间有关的工具类
 */

public class TimeUtils {


    /**
     * Positive when time is in the future, negative once it has passed.
     */
    public static long millisUntil(long time){
        return time - new Date().getTime();
    }
    /**
     * 返回时间之前的时间
     *
     * @param date 时间
     * @return 相对时间描述，如“3天前”
     */
    public static String formatRelativeTime(String date) {
        if(date == null){
            return null;
        }
        Date date1 = parseDateTime(date);
        if(date1 == null){
            return null;
        }
        // The value is in milliseconds. Months count as 31 days and years as 372; each check is
        // strict, so 60000 ms exactly gives "刚刚", 90000 ms gives "1分钟前", and future dates give
        // "刚刚".
        long second = (new Date().getTime() - date1.getTime());
        if(second > (long)12 * 31 * 24 * 60 * 60 * 1000){
            return second/((long)12 * 31 * 24 * 60 * 60 * 1000)+"年前";
        }else if (second > (long)31 * 24 * 60 * 60 * 1000) {
            return second/((long)31 * 24 * 60 * 60 * 1000)+"个月前";
        } else if (second > (long)24 * 60 * 60 * 1000) {
            return second/((long)24 * 60 * 60 * 1000)+"天前";
        } else if(second > 60 * 60 * 1000){
            return second/((long)60 * 60 * 1000)+"个小时前";
        } else if (second > 60 * 1000) {
            return second/((long)60 * 1000)+"分钟前";
        } else{
            return "刚刚";
        }
    }

    public static long getDailyResetTime() {
        Date now = new Date();
        // Drops the time into the current UTC day and adds 4 h, so the result is 04:00 UTC of
        // today's UTC date and can be past or future; e.g. 10:00 UTC on day 2 gives
        // 2*86400000+14400000.
        long time = now.getTime() % (24 * 3600 * 1000);
        time = now.getTime() - time + 4 * 3600 * 1000;
        return time;
    }

    /**
     * 将秒转化为分秒 ，00:00
     */
    public static String formatDurationMmSs(String time) {
        // "75.9" truncates to 75 and gives "01:15"; minutes are not capped, so 6000 gives
        // "100:00"; non-numeric text throws NumberFormatException.
        int recordTime = (int) Float.parseFloat(time);
        int min = recordTime / 60;
        int second = recordTime % 60;
        String minuteString = min < 10 ? "0" + min : String.valueOf(min);
        String secondString = second < 10 ? "0" + second : String.valueOf(second);
        return minuteString + ":" + secondString;
    }

    /**
     * 用于检测某一个日期时间是否已经过期
     */
    public static boolean isExpired(long time) {
        long currentTime = new Date().getTime();
        // A time equal to now is not yet expired.
        if (currentTime > time) return true;
        return false;
    }

    /**
     * 解析这种格式的时间"2019-11-13 11:18:03"
     */
    public static Date parseDateTime(String datetime) {
        // A new formatter on each call avoids sharing a SimpleDateFormat across threads; parsing
        // is lenient, so out-of-range fields roll over.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.parse(datetime, new ParsePosition(0));
    }

    public static String formatDateTime(long dateTimeMillis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(new Date(dateTimeMillis));
    }

    public static long getRemainingTime(long time) {
        return millisUntil(time);
    }

    /**
     * 时间戳转为相对时间描述，如“3天前”
     */
    public static String getTimeStampFormatText(long timestamp) {
        // Going through the text form drops milliseconds before the label is built.
        return formatRelativeTime(formatDateTime(timestamp));
    }

    /**
     * "2019-11-13 11:18:03" 转为 "11-13 11:18"
     */
    public static String changeTimeFormat(String datetime) {
        // Null or unparseable input comes back unchanged.
        Date date = datetime == null ? null : parseDateTime(datetime);
        if (date == null) {
            return datetime;
        }
        return changeTimeFormat(date.getTime());
    }

    public static String changeTimeFormat(long timestamp) {
        return new SimpleDateFormat("MM-dd HH:mm").format(new Date(timestamp));
    }

    /**
     * 聚会日期 "20191113" 转为 "11月13日"
     */
    public static String changeTimeByPartyDate(String day) {
        // Example: "20191113" becomes "11月13日"; month and day get no leading zeros.
        Date date = new SimpleDateFormat("yyyyMMdd").parse(day, new ParsePosition(0));
        if (date == null) {
            return day;
        }
        return new SimpleDateFormat("M月d日").format(date);
    }

    /**
     * 距结束时间的剩余时间，00:00:00
     */
    public static String getRemainTimeUntilEndTime(long endTime) {
        // A passed end time clamps to "00:00:00"; hours do not wrap, so 90000 s gives "25:00:00".
        long remain = Math.max(0, millisUntil(endTime)) / 1000;
        return String.format("%02d:%02d:%02d", remain / 3600, remain % 3600 / 60, remain % 60);
    }
}
