/*
 * Immutable response body built only through the static factories. success and fail use codes 0
 * and 1, while msg lets a handler put any code, such as an HTTP status, next to a message.
 */
package com.lanlania.fastboot.core.rest;

import java.io.Serializable;

/**
 * 接口统一返回结果：code 为 0 表示成功，其余表示失败
 */
public class RestResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private static final int SUCCESS_CODE = 0;

    private static final int FAIL_CODE = 1;

    private final int code;

    private final String msg;

    /**
     * Null for every factory except success(Object).
     */
    private final Object data;

    private RestResult(int code, String msg, Object data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public static RestResult success() {
        return new RestResult(SUCCESS_CODE, "success", null);
    }

    public static RestResult success(Object data) {
        return new RestResult(SUCCESS_CODE, "success", data);
    }

    public static RestResult fail() {
        return new RestResult(FAIL_CODE, "fail", null);
    }

    public static RestResult fail(String msg) {
        return new RestResult(FAIL_CODE, msg, null);
    }

    /**
     * The code is not checked, so msg(0, ...) reads as success to any caller that tests for 0.
     */
    public static RestResult msg(int code, String msg) {
        return new RestResult(code, msg, null);
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
