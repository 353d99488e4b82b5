/*
 * Catch-all advice ordered last. Any Exception that reaches it is logged at error level with its
 * stack trace and answered with code 500 and a fixed message, so the original message is never
 * returned to the caller.
 */
package com.lanlania.fastboot.core.exception;

import com.lanlania.fastboot.core.rest.RestResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.Ordered;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * 兜底的异常处理：{@link GlobalExceptionHandler} 及其子类都不认领的异常，答 500。排在所有异常处理之后。
 */
@RestControllerAdvice
public class UnhandledExceptionHandler implements Ordered {

    private final Logger log = LoggerFactory.getLogger(UnhandledExceptionHandler.class);

    @ExceptionHandler(Exception.class)
    public RestResult exception(Exception e) {
        log.error(e.getMessage(), e);
        return RestResult.msg(HttpStatus.INTERNAL_SERVER_ERROR.value(), "系统异常，请稍后再试");
    }

    @Override
    public int getOrder() {
        // Integer.MAX_VALUE is one above GlobalExceptionHandler, so every more specific handler is
        // asked first.
        return Ordered.LOWEST_PRECEDENCE;
    }
}
