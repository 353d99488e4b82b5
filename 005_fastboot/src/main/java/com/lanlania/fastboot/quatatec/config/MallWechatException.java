/*
 * Unchecked exception carrying an int code that marks whether its message is meant to be shown.
 * SHOW_ERROR and HIDE_ERROR are the two named values.
 */
package com.lanlania.fastboot.quatatec.config;

public class MallWechatException extends RuntimeException {

    static final long serialVersionUID = -312124233541251251L;

    public static int SHOW_ERROR = 1;
    public static int HIDE_ERROR = -1;

    /**
     * Stays 0 for every constructor except the message-only one, which sets SHOW_ERROR, and the
     * explicit-code one, so 0 means unset.
     */
    private int code;

    public MallWechatException() {
    }

    public MallWechatException(String message) {
        super(message);
        this.code = SHOW_ERROR;
    }

    public MallWechatException(String message, Throwable cause) {
        super(message, cause);
    }

    public MallWechatException(Throwable cause) {
        super(cause);
    }

    protected MallWechatException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

    public int getCode() {
        return code;
    }

    public MallWechatException(int code, String message) {
        super(message);
        this.code = code;
    }
}
