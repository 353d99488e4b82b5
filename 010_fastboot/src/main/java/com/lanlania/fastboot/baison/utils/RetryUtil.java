/*
 * Reads the current thread's stack trace to name the class and method that called into this
 * helper.
 */
package com.lanlania.fastboot.baison.utils;

/**
 * 重试记录用：取调用方所在的类名和方法名
 */
public class RetryUtil {

    private RetryUtil() {
    }

    /**
     * 调用本方法的类的全名
     */
    public static String getClassName() {
        return caller().getClassName();
    }

    /**
     * 调用本方法的方法名
     */
    public static String getMethodName() {
        return caller().getMethodName();
    }

    /**
     * 栈帧：0 getStackTrace，1 caller，2 getClassName/getMethodName，3 调用方
     */
    private static StackTraceElement caller() {
        // The fixed index holds only while each public getter calls this method directly.
        return Thread.currentThread().getStackTrace()[3];
    }
}
