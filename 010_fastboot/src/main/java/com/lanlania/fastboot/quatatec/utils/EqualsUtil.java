/*
 * Compares two values. Two BigDecimals are equal when compareTo returns zero; every other pair,
 * nulls included, goes to Objects.equals.
 */
package com.lanlania.fastboot.quatatec.utils;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * 判等工具：null 安全，金额按数值比较（1.0 与 1.00 相等）
 */
public class EqualsUtil {

    private EqualsUtil() {
    }

    public static boolean equals(Object a, Object b) {
        // A BigDecimal compared with an Integer of the same value falls through to Objects.equals
        // and gives false.
        if (a instanceof BigDecimal && b instanceof BigDecimal) {
            return ((BigDecimal) a).compareTo((BigDecimal) b) == 0;
        }
        return Objects.equals(a, b);
    }
}
