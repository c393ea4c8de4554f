package com.alnedor.student.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times are "HH:mm", days "yyyy-MM-dd", server timestamps "yyyy-MM-dd'T'HH:mm:ss"; durations are
 * seconds.
 */
public class TimeUtils {
    public static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private static final String SERVER_TIME = "yyyy-MM-dd'T'HH:mm:ss";

    /**
     * @return 1 = Monday .. 7 = Sunday
     */
    public static int dayOfWeek() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        return day == Calendar.SUNDAY ? 7 : day - 1;
    }

    public static String getCurrentDay() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * @param seconds 时长(秒)
     * @return e.g. "1小时5分钟", "5分钟3秒", "3秒"
     */
    public static String formatTime(long seconds) {
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        if (hours > 0) {
            return hours + "小时" + minutes + "分钟";
        }
        if (minutes > 0) {
            return minutes + "分钟" + seconds % 60 + "秒";
        }
        return seconds + "秒";
    }

    /**
     * @param time "HH:mm"
     * @return milliseconds since midnight
     */
    public static long getHHmmToMms(String time) {
        String[] parts = time.split(":");
        return (Integer.parseInt(parts[0].trim()) * 60L + Integer.parseInt(parts[1].trim())) * 60000L;
    }

    /**
     * Whether now lies in [startTime, endTime); a range whose end is before its start runs past
     * midnight (22:00-06:00).
     */
    public static boolean isInDay(String startTime, String endTime) {
        Calendar calendar = Calendar.getInstance();
        long now = ((calendar.get(Calendar.HOUR_OF_DAY) * 60L + calendar.get(Calendar.MINUTE)) * 60L
                + calendar.get(Calendar.SECOND)) * 1000L;
        long start = getHHmmToMms(startTime);
        long end = getHHmmToMms(endTime);
        if (start <= end) {
            return now >= start && now < end;
        }
        return now >= start || now < end;
    }

    /**
     * @param changeTime start of the period, server timestamp
     * @param duration   length of the period in seconds
     * @return seconds left, -1 when the period is over
     */
    public static long getCanUseTime(String changeTime, long duration) {
        Date start = parseServerTime(changeTime);
        if (start == null) {
            return -1;
        }
        long left = (start.getTime() + duration * 1000L - System.currentTimeMillis()) / 1000L;
        return left > 0 ? left : -1;
    }

    /**
     * @param endTime server timestamp
     * @return true while now is before endTime
     */
    public static boolean judgeCurrTime(String endTime) {
        Date end = parseServerTime(endTime);
        return end != null && System.currentTimeMillis() < end.getTime();
    }

    private static Date parseServerTime(String time) {
        if (time == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(SERVER_TIME, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
