/*
 * Joins strings with a separator and left-pads integers with zeros.
 */
package com.lanlania.fastboot.quatatec.utils;

public class StringUtil {
    /**
     * A null params array returns defaultValue and an empty array returns "". A null element is
     * appended as the text "null", and a null split throws at once.
     */
    private static String append(String split, String defaultValue, String... params) {
        if (split == null) {
            throw new NullPointerException("split not be null");
        }
        /** 如果参数为null则直接返回默认值 */
        if (params == null) {
            return defaultValue;
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < params.length; i++) {
            String param = params[i];
            /** 判断当前参数是否是最后一个参数，如果是最后一个参数就不用添加自定义分割符号*/
            if (i == params.length - 1) {
                stringBuffer.append(param);
            } else {
                stringBuffer.append(param);
                stringBuffer.append(split);
            }
        }
        return stringBuffer.toString();
    }

    public static String append(String... params) {
        // For example, append("a", "b", "c") gives "a,b,c", while a null array gives null because
        // that is the default value passed here.
        return append(",", null, params);
    }

    public static String leftAppendZero(int num, int length) {
        // The field width comes from length, so (7, 3) gives "007". Longer numbers are not cut, so
        // (1234, 3) gives "1234".
        return String.format("%0" + length + "d", num);
    }
}
