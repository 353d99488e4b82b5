/*
 * Builds a Date from the calendar day of a given Date plus a caller-supplied time-of-day text.
 */
package com.lanlania.fastboot.quatatec.utils;

import com.mzlion.core.date.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConvertDateUtils {
    private static final Logger log = LoggerFactory.getLogger(ConvertDateUtils.class);

    public static Date getConvertDate(Date date, String pattern) {
        // A new SimpleDateFormat is made on every call because that class is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String format1 = format.format(date);
        // The pattern is concatenated as text, so it must supply the rest of yyyy-MM-dd HH:mm:ss,
        // including its leading space; for example, " 23:59:59" gives the same day at 23:59:59.
        format1 +=pattern;
        try {
            date = DateUtils.parseDate(format1, "yyyy-MM-dd HH:mm:ss");
            log.info("时间转换成功");
        } catch (Exception e) {
            log.error("时间转换失败"+e.getMessage());
            // A parse failure returns null instead of throwing, so callers must check for null.
            return null;
        }
        return date;
    }
}
