/*
 * Business error carrying only a message and an optional cause. GlobalExceptionHandler answers it
 * with code 418 and this message.
 */
package com.lanlania.fastboot.core.exception;

/**
 * 业务异常，消息直接返回给调用方
 */
public class CustomException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public CustomException() {
        super();
    }

    public CustomException(String message) {
        super(message);
    }

    public CustomException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * 错误码不随异常保存：处理器只按异常类型给出结果的 code
     */
    public CustomException(int code, String message) {
        super(message);
    }
}
