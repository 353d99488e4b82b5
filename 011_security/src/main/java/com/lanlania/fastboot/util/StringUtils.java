package com.lanlania.fastboot.util;

/**
 * 字符串工具
 */
public class StringUtils {

    private StringUtils() {
    }

    /**
     * null 或空串（按 toString 判断）为空
     */
    public static boolean isEmpty(Object obj) {
        return obj == null || "".equals(obj.toString());
    }

    /**
     * 全模糊匹配的 like 值：%str%；null 仍为 null
     */
    public static String fullFuzzy(String str) {
        return str == null ? null : "%" + str + "%";
    }
}
