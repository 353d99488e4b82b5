/*
 * Produces numeric codes of a requested length from one shared SecureRandom.
 */
package com.lanlania.fastboot.util;

import java.security.SecureRandom;

/**
 * 随机码
 */
public class RandomCodeUtil {

    private static final SecureRandom RANDOM = new SecureRandom();

    private RandomCodeUtil() {
    }

    /**
     * 指定长度的随机数字串
     */
    public static String randCode(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each digit from 0 to 9 is equally likely, and leading zeros are kept, so randCode(4)
            // may return "0071".
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }
}
