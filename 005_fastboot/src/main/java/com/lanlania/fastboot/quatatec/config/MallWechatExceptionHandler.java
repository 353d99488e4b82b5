/*
 * Maps three exception types thrown from web handlers to RestResult bodies and logs each message
 * at warn level. These mappings sit on top of whatever GlobalExceptionHandler declares.
 */
package com.lanlania.fastboot.quatatec.config;

import com.lanlania.fastboot.quatatec.exception.UserException;
import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.core.exception.GlobalExceptionHandler;
import com.lanlania.fastboot.core.rest.RestResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestController;

@ControllerAdvice
@RestController
public class MallWechatExceptionHandler extends GlobalExceptionHandler {

    private final Logger logger = LoggerFactory.getLogger(getClass());

    @ExceptionHandler(MallWechatException.class)
    public RestResult mallWechatException(MallWechatException e) {
        logger.warn(e.getMessage());
        // MallWechatException and CustomException both map to 418 with the raw message. The
        // exception's own code field is never read, so SHOW_ERROR and HIDE_ERROR change nothing
        // here.
        return RestResult.msg(HttpStatus.I_AM_A_TEAPOT.value(), e.getMessage());
    }

    @ExceptionHandler(CustomException.class)
    public RestResult customException(CustomException e) {
        logger.warn(e.getMessage());
        return RestResult.msg(HttpStatus.I_AM_A_TEAPOT.value(), e.getMessage());
    }

    @ExceptionHandler(UserException.class)
    public RestResult userException(UserException e) {
        logger.warn(e.getMessage());
        // UserException gets 406 instead, so callers can tell it apart from the two 418 cases.
        return RestResult.msg(HttpStatus.NOT_ACCEPTABLE.value(), e.getMessage());
    }

}
