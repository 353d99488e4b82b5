/*
 * Formats any date-time value with a pattern string chosen by the caller.
 */
package com.lanlania.fastboot.util;

import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;

/**
 * 日期工具
 */
public class DateUtil {

    private DateUtil() {
    }

    /**
     * 按格式输出日期时间，如 format(LocalDateTime.now(), "yyyyMMddHHmmss")
     */
    public static String format(TemporalAccessor temporal, String pattern) {
        // A pattern that asks for a field the value lacks, such as HH on a LocalDate, throws when
        // format runs.
        return DateTimeFormatter.ofPattern(pattern).format(temporal);
    }
}
