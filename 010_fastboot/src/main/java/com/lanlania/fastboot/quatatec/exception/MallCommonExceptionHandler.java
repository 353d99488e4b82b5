/*
 * Controller advice extending GlobalExceptionHandler that turns MallCommonException and
 * CustomException into RestResult bodies with status 418, and UserException into 406, each
 * carrying the exception message. The status comes from the handler, not from the exception.
 */
package com.lanlania.fastboot.quatatec.exception;

import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.core.exception.GlobalExceptionHandler;
import com.lanlania.fastboot.core.rest.RestResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestController;

/**
 * 全局异常处理器
 */
@ControllerAdvice
@RestController
public class MallCommonExceptionHandler extends GlobalExceptionHandler {
    private final Logger logger = LoggerFactory.getLogger(this.getClass());

    @ExceptionHandler(value = MallCommonException.class)
    public RestResult mallWechatException(MallCommonException e) {
        logger.warn(e.getMessage());
        // HttpStatus.I_AM_A_TEAPOT.value() is 418.
        return RestResult.msg(HttpStatus.I_AM_A_TEAPOT.value(), e.getMessage());
    }

    @ExceptionHandler(value = CustomException.class)
    public RestResult customException(CustomException e) {
        logger.warn(e.getMessage());
        return RestResult.msg(HttpStatus.I_AM_A_TEAPOT.value(), e.getMessage());
    }

    /**
     * UserException extends CustomException, but Spring picks the most specific matching handler,
     * so it gets 406 rather than 418.
     */
    @ExceptionHandler(value = UserException.class)
    public RestResult userException(UserException e) {
        logger.warn(e.getMessage());
        return RestResult.msg(HttpStatus.NOT_ACCEPTABLE.value(), e.getMessage());
    }

}
