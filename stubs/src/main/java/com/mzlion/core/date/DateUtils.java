package com.mzlion.core.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for {@code com.mzlion.core.date.DateUtils} of com.mzlion:mzlion-core 1.1.2 (its parent pom is not
 * served): parsing a date text by a pattern.
 */
public final class DateUtils {

    private DateUtils() {
    }

    /**
     * Parses the text by the pattern; text that does not match throws IllegalArgumentException.
     */
    public static Date parseDate(String text, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException("cannot parse [" + text + "] as " + pattern, e);
        }
    }
}
