/*
 * Turns a request parameter into a Date. Blank input gives null, and ten or more digits are taken
 * as epoch milliseconds. Otherwise each pattern of the same length is tried strictly in order, and
 * no match throws IllegalArgumentException.
 */
package com.lanlania.fastboot.core.convert;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.springframework.core.convert.converter.Converter;

/**
 * 请求参数的日期转换：支持 yyyy-MM-dd HH:mm:ss、yyyy-MM-dd HH:mm、yyyy-MM-dd、yyyy-MM、yyyy/MM/dd HH:mm:ss、
 * yyyy/MM/dd 与毫秒时间戳；空串转为 null
 */
public class DateConvert implements Converter<String, Date> {

    private static final String[] PATTERNS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM",
            "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"
    };

    @Override
    public Date convert(String source) {
        if (source == null) {
            return null;
        }
        String value = source.trim();
        if (value.isEmpty()) {
            return null;
        }
        // Shorter digit strings are not read as timestamps; they go on to the patterns.
        if (value.matches("^\\d{10,}$")) {
            return new Date(Long.parseLong(value));
        }
        for (String pattern : PATTERNS) {
            // parse accepts a matching prefix and ignores the rest, so without this check
            // "yyyy-MM-dd" could accept a value that has a time and drop the time. A value with a
            // one-digit month or day is shorter than its pattern and is rejected.
            if (value.length() != pattern.length()) {
                continue;
            }
            // A new format is made per call because SimpleDateFormat is not thread-safe. Parsing
            // uses the JVM default time zone.
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            // Strict mode rejects out-of-range fields such as month 13 instead of rolling them
            // over into the next year.
            format.setLenient(false);
            try {
                return format.parse(value);
            } catch (ParseException ignored) {
                // 尝试下一种格式
            }
        }
        throw new IllegalArgumentException("无效的日期格式: " + source);
    }
}
