package com.lanlania.fastboot.config;

public class MallAdminException extends RuntimeException {

    static final long serialVersionUID = -312124233541251251L;

    public static int SHOW_ERROR = 1;
    public static int HIDE_ERROR = -1;

    private int code;

    public MallAdminException() {
    }

    public MallAdminException(String message) {
        super(message);
        this.code = SHOW_ERROR;
    }

    public MallAdminException(String message, Throwable cause) {
        super(message, cause);
    }

    public MallAdminException(Throwable cause) {
        super(cause);
    }

    protected MallAdminException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

    public int getCode() {
        return code;
    }

    public MallAdminException(int code, String message) {
        super(message);
        this.code = code;
    }

}
