/*
 * Maps known exception types raised while a controller runs to RestResult bodies whose code is an
 * HTTP status value. Exceptions that no handler here or in a subclass claims pass on to the
 * catch-all advice. Within this class, Spring picks the handler whose exception type is closest to
 * the thrown one, and getOrder decides which advice is asked first.
 */
package com.lanlania.fastboot.core.exception;

import com.lanlania.fastboot.core.rest.RestResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.Ordered;
import org.springframework.http.HttpStatus;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.validation.BindException;
import org.springframework.validation.FieldError;
import org.springframework.web.bind.MissingRequestHeaderException;
import org.springframework.web.bind.MissingServletRequestParameterException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;
import org.springframework.web.method.annotation.MethodArgumentTypeMismatchException;

/**
 * 全局异常处理：结果的 code 为对应的 HTTP 状态值，msg 为原因。
 * 程序可继承它并覆盖其中的处理方法；子类的处理先于本类生效。没有哪个处理认领的异常由
 * {@link UnhandledExceptionHandler} 答 500。
 */
@RestControllerAdvice
public class GlobalExceptionHandler implements Ordered {

    private final Logger log = LoggerFactory.getLogger(GlobalExceptionHandler.class);

    @ExceptionHandler(CustomException.class)
    public RestResult customException(CustomException e) {
        log.warn(e.getMessage());
        // 418 keeps business errors apart from the 400 codes used below for bad input. The message
        // is null when the exception was built with the no-argument constructor.
        return RestResult.msg(HttpStatus.I_AM_A_TEAPOT.value(), e.getMessage());
    }

    @ExceptionHandler(MissingServletRequestParameterException.class)
    public RestResult missingParameter(MissingServletRequestParameterException e) {
        log.warn(e.getMessage());
        // Example: a missing required id parameter gives code 400 and msg 缺少参数[id].
        return RestResult.msg(HttpStatus.BAD_REQUEST.value(), "缺少参数[" + e.getParameterName() + "]");
    }

    @ExceptionHandler(MissingRequestHeaderException.class)
    public RestResult missingHeader(MissingRequestHeaderException e) {
        log.warn(e.getMessage());
        return RestResult.msg(HttpStatus.BAD_REQUEST.value(), "缺少请求头[" + e.getHeaderName() + "]");
    }

    @ExceptionHandler(MethodArgumentTypeMismatchException.class)
    public RestResult typeMismatch(MethodArgumentTypeMismatchException e) {
        log.warn(e.getMessage());
        // e.getName() is the method parameter name. For example, a non-numeric value for an int id
        // gives 参数[id]格式不正确.
        return RestResult.msg(HttpStatus.BAD_REQUEST.value(), "参数[" + e.getName() + "]格式不正确");
    }

    /**
     * 表单或 JSON 绑定失败（含校验失败）
     */
    @ExceptionHandler(BindException.class)
    public RestResult bindException(BindException e) {
        log.warn(e.getMessage());
        FieldError fieldError = e.getFieldError();
        // Only the first field error is reported. An object-level error without a field falls back
        // to the generic text.
        String msg = fieldError == null ? "参数不正确" : fieldError.getField() + ": " + fieldError.getDefaultMessage();
        return RestResult.msg(HttpStatus.BAD_REQUEST.value(), msg);
    }

    @ExceptionHandler(HttpMessageNotReadableException.class)
    public RestResult notReadable(HttpMessageNotReadableException e) {
        log.warn(e.getMessage());
        return RestResult.msg(HttpStatus.BAD_REQUEST.value(), "请求内容无法解析");
    }

    /**
     * Assert 的检查失败
     */
    @ExceptionHandler(IllegalArgumentException.class)
    public RestResult illegalArgument(IllegalArgumentException e) {
        log.warn(e.getMessage());
        // NumberFormatException extends IllegalArgumentException, so an uncaught parse failure
        // also lands here, with its raw message as msg.
        return RestResult.msg(HttpStatus.BAD_REQUEST.value(), e.getMessage());
    }

    @ExceptionHandler(AccessDeniedException.class)
    public RestResult accessDenied(AccessDeniedException e) {
        log.warn(e.getMessage());
        // Only denials thrown while the controller method runs reach this handler. Denials raised
        // in the servlet filter chain never reach a controller advice.
        return RestResult.msg(HttpStatus.FORBIDDEN.value(), e.getMessage());
    }

    /**
     * 子类排在本类之前，使其覆盖的处理先生效；其余异常最后由 {@link UnhandledExceptionHandler} 处理
     * （兜底处理不放在本类：子类会继承它，从而挡住同一程序里其他子类对各自异常的处理）
     */
    @Override
    public int getOrder() {
        // Lower values are asked first. A subclass gets Integer.MAX_VALUE - 2, this class gets
        // Integer.MAX_VALUE - 1, and UnhandledExceptionHandler gets Integer.MAX_VALUE, so each
        // level is consulted before the next.
        return getClass() == GlobalExceptionHandler.class ? Ordered.LOWEST_PRECEDENCE - 1 : Ordered.LOWEST_PRECEDENCE - 2;
    }
}
