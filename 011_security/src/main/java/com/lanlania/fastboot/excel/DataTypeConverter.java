/*
 * Turns a cell value into its display string by testing the runtime type in a fixed order and
 * falling back to toString for anything unmatched. ExcelHelper passes every field value through
 * here before any per-field converter sees it.
 */
package com.lanlania.fastboot.excel;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;

/**
 * 单元格值的字符串形式：null 为空串，日期为 yyyy-MM-dd HH:mm:ss，BigDecimal 不用科学计数法
 */
public class DataTypeConverter {

    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private DataTypeConverter() {
    }

    public static String parseString(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof Date) {
            // A new SimpleDateFormat is built on each call because instances keep mutable state
            // and are not thread-safe.
            return new SimpleDateFormat(DATE_TIME_PATTERN).format((Date) value);
        }
        if (value instanceof LocalDateTime) {
            return DateTimeFormatter.ofPattern(DATE_TIME_PATTERN).format((LocalDateTime) value);
        }
        if (value instanceof LocalDate) {
            // Uses the ISO year-month-day form with no time part.
            return value.toString();
        }
        if (value instanceof BigDecimal) {
            // Example: 1E+3 becomes "1000" instead of "1E+3".
            return ((BigDecimal) value).toPlainString();
        }
        return value.toString();
    }
}
