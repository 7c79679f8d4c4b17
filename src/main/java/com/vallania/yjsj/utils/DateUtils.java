/*
 * Computes day differences and future day strings, taking "today" from the server time kept in
 * Utils.SEVERTODAYTIME. getSeverDate builds on getFetureDateYmd. That method parses the server
 * time through DateHelper.parse and falls back to the device clock when the time is missing or
 * unreadable.
 */
package com.vallania.yjsj.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Day arithmetic on the app's date strings, counted from the server's time.
 */
public class DateUtils {

    /**
     * Whole days from one date string to another.
     */
    public static int differentDaysByMillisecond(String from, String to) throws ParseException {
        // The division truncates. From 23:00 to 01:00 the next day is 2 hours and counts as 0
        // days. An earlier "to" gives a negative result, and an unreadable string throws
        // ParseException.
        return (int) ((DateHelper.parse(to).getTime() - DateHelper.parse(from).getTime()) / (24L * 3600 * 1000));
    }

    /**
     * The server's date plus some days, yyyy-MM-dd.
     */
    public static String getFetureDateYmd(int days) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(DateHelper.parse(Utils.SEVERTODAYTIME));
        } catch (ParseException e) {
            // A null or unparseable server time falls back to the device's current time.
            calendar.setTime(new Date());
        }
        // Calendar rolls over month and year ends, so adding 1 to the last day of a month gives
        // the first day of the next month.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    /**
     * The day a page of the order hall lists (aptTime filter): type 1 is the server's today, 2
     * the day after.
     */
    public static String getSeverDate(int type) {
        // Type 1 adds 0 days and type 2 adds 1; any other value shifts by type minus 1 in the same
        // way.
        return getFetureDateYmd(type - 1);
    }
}
