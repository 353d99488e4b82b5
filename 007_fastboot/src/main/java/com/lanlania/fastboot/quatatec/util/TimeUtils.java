/*
 * Returns a new Date for the current instant on every call.
 */
package com.lanlania.fastboot.quatatec.util;

import java.util.Date;

/**
 * 时间工具
 */
public class TimeUtils {

    /**
     * 当前时间
     */
    public static Date getNowTime() {
        return new Date();
    }
}
