/*
 * Formats chat timestamps relative to the current day in the default time zone. Also exposes three
 * names for the same click-throttle check.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 聊天里的时间显示，以及发送、确认按钮的防连点
 */
public class DateFormatUtils {

    /**
     * 消息时间：今天 "HH:mm"，昨天 "昨天 HH:mm"，今年 "MM-dd HH:mm"，更早 "yyyy-MM-dd HH:mm"
     */
    public static String formatDate(Date date) {
        return format(date, true);
    }

    /**
     * 会话列表时间：今天 "HH:mm"，昨天 "昨天"，今年 "MM-dd"，更早 "yyyy-MM-dd"
     */
    public static String formatTime(Date date) {
        return format(date, false);
    }

    private static String format(Date date, boolean withTime) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String time = new SimpleDateFormat("HH:mm").format(date);
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            // Days are compared by day-of-year within one year, so 1 January against 31 December
            // of the year before takes the year branch and shows the full date, not "昨天". A later
            // date in the same year gives a negative count and the MM-dd form.
            int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
            if (days == 0) {
                return time;
            }
            if (days == 1) {
                return withTime ? "昨天 " + time : "昨天";
            }
            return new SimpleDateFormat(withTime ? "MM-dd HH:mm" : "MM-dd").format(date);
        }
        return new SimpleDateFormat(withTime ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd").format(date);
    }

    /**
     * These three differ only in name; each returns ClickThrottle.isNotFastClick.
     */
    public static boolean canSendText() {
        return ClickThrottle.isNotFastClick();
    }

    public static boolean isClickAllowed() {
        return ClickThrottle.isNotFastClick();
    }

    public static boolean isTimeValid() {
        return ClickThrottle.isNotFastClick();
    }
}
