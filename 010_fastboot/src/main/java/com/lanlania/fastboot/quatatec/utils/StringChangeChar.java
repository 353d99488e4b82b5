/*
 * Converts camelCase names to underscore form.
 */
package com.lanlania.fastboot.quatatec.utils;

/**
 * 命名转换
 */
public class StringChangeChar {

    private StringChangeChar() {
    }

    /**
     * 驼峰转下划线，如 payAmount 转 pay_amount。charType 为 1 时结果小写，其他值时大写；null 返回 null
     */
    public static String camelToUnderline(String str, int charType) {
        if (str == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            // The index check keeps a leading capital from getting an underscore. Every later
            // capital gets its own, so "userID" with charType 1 gives "user_i_d".
            if (Character.isUpperCase(c) && i > 0) {
                sb.append('_');
            }
            sb.append(c);
        }
        return charType == 1 ? sb.toString().toLowerCase() : sb.toString().toUpperCase();
    }
}
