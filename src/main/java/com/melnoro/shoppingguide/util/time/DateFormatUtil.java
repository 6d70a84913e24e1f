/*
 * Turns an epoch-millisecond timestamp into month and day-of-month strings, read through a
 * Calendar in the default time zone.
 */
package com.melnoro.shoppingguide.util.time;

import java.util.Calendar;

public class DateFormatUtil {

    public static String getMonth(long timeMillis) {
        // Calendar.MONTH counts from 0, so one is added to give 1 to 12; a June timestamp reads 5
        // and returns "6", with no zero padding.
        return String.valueOf(calendar(timeMillis).get(Calendar.MONTH) + 1);
    }

    public static String getDay(long timeMillis) {
        return String.valueOf(calendar(timeMillis).get(Calendar.DAY_OF_MONTH));
    }

    private static Calendar calendar(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return calendar;
    }
}
