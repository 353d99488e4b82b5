/*
 * Runtime exception with an int code whose value depends on the constructor. The message-only
 * constructor sets SHOW_ERROR, (code, message) stores the given code, and the others leave it 0.
 */
package com.lanlania.fastboot.quatatec.exception;

public class MallCommonException extends RuntimeException {

    final static long serialVersionUID = -312124233541251251L;

    public static int SHOW_ERROR = 1;

    public static int HIDE_ERROR = -1;

    private int code;

    public MallCommonException() {
    }

    public MallCommonException(String message) {
        super(message);
        // SHOW_ERROR is a non-final static, so the code is whatever it holds at construction time,
        // 1 unless reassigned.
        this.code = SHOW_ERROR;
    }

    public MallCommonException(String message, Throwable cause) {
        super(message, cause);
    }

    public MallCommonException(Throwable cause) {
        super(cause);
    }

    protected MallCommonException(String message, Throwable cause,
                                  boolean enableSuppression,
                                  boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

    public int getCode() {
        return code;
    }

    public MallCommonException(int code, String message) {
        super(message);
        this.code = code;
    }
}
