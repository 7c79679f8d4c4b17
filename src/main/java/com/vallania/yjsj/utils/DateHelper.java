/*
 * Parses one date string once, at construction, and then formats it in several display patterns.
 * Parsing tries the known patterns from longest to shortest. A null or unparseable input leaves
 * the date null, and every getter then returns an empty string instead of throwing.
 */
package com.vallania.yjsj.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One date string (yyyy-MM-dd with an optional HH:mm, :ss, .SSS) shown in the app's forms. A
 * missing or unreadable date gives empty texts.
 */
public class DateHelper {
    /**
     * The longest pattern must come first, because SimpleDateFormat.parse(String) accepts trailing
     * text. If the date-only pattern were tried first, it would read a value with a time such as
     * 10:30 and silently drop the time.
     */
    private static final String[] PATTERNS = {
            "yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    private Date date;

    public DateHelper(String time) {
        try {
            date = parse(time);
        } catch (ParseException e) {
            date = null;
        }
    }

    /**
     * Reads a date string in the first pattern that fits it.
     */
    static Date parse(String time) throws ParseException {
        if (time != null) {
            for (String pattern : PATTERNS) {
                try {
                    // A new formatter is made on each call, so no SimpleDateFormat instance is
                    // shared between threads. The device's default time zone applies.
                    return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
                } catch (ParseException ignored) {
                }
            }
        }
        // Reached for null input or when no pattern fits. DateUtils lets this exception propagate,
        // while the DateHelper constructor turns it into a null date.
        throw new ParseException("Unparseable date: " + time, 0);
    }

    private String format(String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public String getY_M_D() {
        return format("yyyy-MM-dd");
    }

    public String getM_D() {
        return format("MM-dd");
    }

    public String getHs() {
        return format("HH:mm");
    }

    public String getM_D_hs() {
        return format("MM-dd HH:mm");
    }

    public String getYMDhs() {
        return format("yyyy-MM-dd HH:mm");
    }
}
