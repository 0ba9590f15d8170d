/*
 * Converts between millisecond timestamps and yyyy-MM-dd dates in the device's default time zone,
 * and maps a timestamp to a zero-based weekday.
 */
package com.cyvidex.usm.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {

    public static String getDate(long timeStamp, int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        // Adding days rolls over months and years, so the 31st of a month plus one gives the 1st
        // of the next month, with month and day padded to two digits.
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return calendar.get(Calendar.YEAR) + "-"
                + ((calendar.get(Calendar.MONTH) + 1) < 10 ? "0" + (calendar.get(Calendar.MONTH) + 1) : "" + (calendar.get(Calendar.MONTH) + 1)) + "-"
                + (calendar.get(Calendar.DAY_OF_MONTH) < 10 ? "0" + (calendar.get(Calendar.DAY_OF_MONTH)) : "" + (calendar.get(Calendar.DAY_OF_MONTH)));
    }

    public static long parseTimeToLong(String time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = simpleDateFormat.parse(time);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Unparseable text returns 0, the same value as the epoch instant itself.
        return 0;
    }

    public static int getDayOfWeek(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        // DAY_OF_WEEK counts Sunday as 1 through Saturday as 7, so the result runs from 0 for
        // Sunday to 6 for Saturday.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }
}
