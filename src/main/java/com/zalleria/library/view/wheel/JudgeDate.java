/*
 * Static date helpers that check booking times, typed as minute-precision strings, against the
 * current clock, and that format weekday dates and durations. Every check parses through one
 * strict SimpleDateFormat helper. A string that fails to parse makes the checks return 0, makes
 * isDate return false and is returned unchanged by getTransTime.
 */
package com.zalleria.library.view.wheel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 预约时间的判断与格式化
 */
public class JudgeDate {
    private static final long HOUR = 60 * 60 * 1000L;
    private static final String MINUTE_PATTERN = "yyyy-MM-dd HH:mm";

    /**
     * 字符串是否为 pattern 格式的日期
     */
    public static boolean isDate(String date, String pattern) {
        return parse(date, pattern) != null;
    }

    private static Date parse(String date, String pattern) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        // Strict parsing rejects out-of-range fields such as month 13 instead of rolling them
        // over.
        format.setLenient(false);
        try {
            return format.parse(date);
        } catch (ParseException e) {
            // Any parse failure, like a null string, becomes null.
            return null;
        }
    }

    /**
     * 周租用车时间：1 可以，2 不足24小时，3 超过7天（0 不是日期）
     */
    public static int justWeekRentalDateMiddle(String date) {
        Date use = parse(date, MINUTE_PATTERN);
        if (use == null) {
            return 0;
        }
        // Milliseconds from now to the booking; a past time is negative and so falls under the
        // too-soon code.
        long ahead = use.getTime() - System.currentTimeMillis();
        if (ahead < 24 * HOUR) {
            return 2;
        }
        // Exactly 24 h or exactly 7 days ahead both count as allowed.
        return ahead > 7 * 24 * HOUR ? 3 : 1;
    }

    /**
     * 接送机用车时间：1 可以，2 不足2小时，3 超过7天，
     * 4 00:00-09:00 用车须在前一天16:00前下单，5 18:00-24:00 用车须在当天16:00前下单（0 不是日期）
     */
    public static int justAirDateMiddle(String date) {
        Date use = parse(date, MINUTE_PATTERN);
        if (use == null) {
            return 0;
        }
        long now = System.currentTimeMillis();
        long ahead = use.getTime() - now;
        if (ahead < 2 * HOUR) {
            return 2;
        }
        if (ahead > 7 * 24 * HOUR) {
            return 3;
        }
        // The cutoff is 16:00 on the booking's day, moved to the day before for bookings earlier
        // than 09:00. A 07:30 booking must be placed before 16:00 the day before, a 19:00 booking
        // before 16:00 that day, and 09:00 to 17:59 has no cutoff.
        Calendar deadline = Calendar.getInstance();
        deadline.setTime(use);
        int hour = deadline.get(Calendar.HOUR_OF_DAY);
        deadline.set(Calendar.HOUR_OF_DAY, 16);
        deadline.set(Calendar.MINUTE, 0);
        if (hour < 9) {
            deadline.add(Calendar.DATE, -1);
            return now > deadline.getTimeInMillis() ? 4 : 1;
        }
        if (hour >= 18) {
            return now > deadline.getTimeInMillis() ? 5 : 1;
        }
        return 1;
    }

    /**
     * 把 pattern 格式的周租时间整理成同一格式提交（不是日期时原样返回）
     */
    public static String getWeekRentalDate(String date, String pattern) {
        return getTransTime(date, pattern);
    }

    /**
     * 把 pattern 格式的时间整理成同一格式提交（不是日期时原样返回）
     */
    public static String getTransTime(String date, String pattern) {
        Date d = parse(date, pattern);
        // Reformatting with the same pattern normalizes the input, for example adding the leading
        // zero to a one-digit month or day.
        return d == null ? date : new SimpleDateFormat(pattern).format(d);
    }

    /**
     * 下周一（this week's Monday + days），保留当前时分，yyyy-MM-dd HH:mm
     */
    public static String getNextMondayBuiness(int days) {
        return format(weekDay(Calendar.MONDAY, days), MINUTE_PATTERN);
    }

    /**
     * 下周一，yyyy-MM-dd
     */
    public static String getNextMondayBuinessNoHour(int days) {
        return format(weekDay(Calendar.MONDAY, days), "yyyy-MM-dd");
    }

    /**
     * 下周五，yyyy-MM-dd
     */
    public static String getNextFiveBuiness(int days) {
        return format(weekDay(Calendar.FRIDAY, days), "yyyy-MM-dd");
    }

    /**
     * Moves to the given weekday of the current Monday-first week, then adds days, keeping the
     * current time of day.
     */
    private static Calendar weekDay(int dayOfWeek, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        calendar.add(Calendar.DATE, days);
        return calendar;
    }

    private static String format(Calendar calendar, String pattern) {
        return new SimpleDateFormat(pattern).format(calendar.getTime());
    }

    /**
     * 步行耗时（分钟）转文字，如 "8分钟"、"1小时5分钟"
     */
    public static String getDuration(float minutes) {
        // Rounded up to whole minutes: 59.2 becomes 60 and reads 1小时0分钟.
        int total = (int) Math.ceil(minutes);
        return total < 60 ? total + "分钟" : total / 60 + "小时" + total % 60 + "分钟";
    }

    /**
     * 倒计时毫秒转文字，如 "14分59秒"、"1小时0分5秒"
     */
    public static String getDurationLongHourMinuteMillon(long millis) {
        // Integer division drops the remainder: 59999 ms is 59 s and reads 0分59秒; hours appear
        // only when there is at least one.
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        String text = (seconds % 3600) / 60 + "分" + seconds % 60 + "秒";
        return hours > 0 ? hours + "小时" + text : text;
    }
}
