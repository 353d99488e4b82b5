/*
 * Static input checks. Some return a boolean; the rest throw CustomException with a message built
 * from the supplied field name. The numeric and date checks call checkNull first, so a null value
 * reports that it is empty rather than out of range.
 */
package com.lanlania.fastboot.util;

import com.lanlania.fastboot.core.exception.CustomException;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 输入校验：检查不通过时抛出 CustomException，消息带上字段名称
 */
public class InputValidator {

    private static final Pattern URL = Pattern.compile("^(https?)://[^\\s/$.?#][^\\s]*$", Pattern.CASE_INSENSITIVE);

    /**
     * Requires exactly eleven digits starting with 1, for example 13800000000.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    /**
     * Each find matches one ideograph from U+4E00 to U+9FA5, so "ab中文" counts 2.
     */
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");

    private InputValidator() {
    }

    public static boolean isUrl(String url) {
        return url != null && URL.matcher(url).matches();
    }

    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * 汉字个数
     */
    public static int countChinese(String str) {
        if (str == null) {
            return 0;
        }
        int count = 0;
        java.util.regex.Matcher matcher = CHINESE.matcher(str);
        while (matcher.find()) {
            count++;
        }
        return count;
    }

    public static void checkNull(Object value, String name) {
        if (value == null) {
            throw new CustomException(name + "不能为空");
        }
    }

    /**
     * null、空白串、空集合、空数组、空 Map 都算空
     */
    public static void checkEmpty(Object value, String name) {
        // The short-circuit order keeps value.getClass() from running on null. Whitespace-only
        // strings such as "  " count as empty.
        boolean empty = value == null
                || (value instanceof CharSequence && value.toString().trim().isEmpty())
                || (value instanceof Collection && ((Collection<?>) value).isEmpty())
                || (value instanceof Map && ((Map<?, ?>) value).isEmpty())
                || (value.getClass().isArray() && Array.getLength(value) == 0);
        if (empty) {
            throw new CustomException(name + "不能为空");
        }
    }

    /**
     * 长度在 [min, max] 之内；null 按长度 0 计
     */
    public static void checkLengthRange(String value, int min, int max, String name) {
        // With a min of 1, a null value fails as length 0.
        int length = value == null ? 0 : value.length();
        if (length < min || length > max) {
            throw new CustomException(name + "长度须在" + min + "到" + max + "之间");
        }
    }

    /**
     * 自然数：不为空的非负整数
     */
    public static void checkNaturalNumber(Number value, String name) {
        checkNull(value, name);
        // The test runs on doubleValue: 3.0 passes, while 3.5 and -1 fail.
        if (value.doubleValue() < 0 || value.doubleValue() != Math.floor(value.doubleValue())) {
            throw new CustomException(name + "须为自然数");
        }
    }

    /**
     * 数值在 [min, max] 之内
     */
    public static void checkNumber(int min, int max, Number value, String name) {
        checkNull(value, name);
        // Both bounds are inclusive and compared as doubles, so 10.5 fails against a max of 10.
        if (value.doubleValue() < min || value.doubleValue() > max) {
            throw new CustomException(name + "须在" + min + "到" + max + "之间");
        }
    }

    /**
     * 数值在 [min, max] 之内
     */
    public static void checkNumber(BigDecimal min, BigDecimal max, BigDecimal value, String name) {
        checkNull(value, name);
        // compareTo ignores scale, so 1.0 and 1.00 compare as equal at a bound.
        if (value.compareTo(min) < 0 || value.compareTo(max) > 0) {
            throw new CustomException(name + "须在" + min + "到" + max + "之间");
        }
    }

    /**
     * 开始时间、结束时间都不为空，且开始早于结束
     */
    public static void checkDateTime(Date begin, Date end) {
        checkNull(begin, "开始时间");
        checkNull(end, "结束时间");
        // Equal instants fail because begin must be strictly earlier than end.
        if (!begin.before(end)) {
            throw new CustomException("开始时间须早于结束时间");
        }
    }
}
