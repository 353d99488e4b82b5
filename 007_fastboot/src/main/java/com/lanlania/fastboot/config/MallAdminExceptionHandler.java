/*
 * Turns three controller exception types into RestResult bodies, logging each message at warn
 * level first. MallAdminException and CustomException both pass code 418 to RestResult.msg, and
 * UserException passes 406, each with the exception message.
 */
package com.lanlania.fastboot.config;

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
public class MallAdminExceptionHandler extends GlobalExceptionHandler {
    private final Logger logger = LoggerFactory.getLogger(getClass());

    @ExceptionHandler(value = MallAdminException.class)
    public RestResult mallWechatException(MallAdminException e) {
        logger.warn(e.getMessage());
        return RestResult.msg(HttpStatus.I_AM_A_TEAPOT.value(), e.getMessage());
    }

    /**
     * Spring picks the handler whose declared type is closest to the thrown exception. A subclass
     * of CustomException lands here unless a closer handler exists, including one in
     * GlobalExceptionHandler.
     */
    @ExceptionHandler(value = CustomException.class)
    public RestResult customException(CustomException e) {
        logger.warn(e.getMessage());
        return RestResult.msg(HttpStatus.I_AM_A_TEAPOT.value(), e.getMessage());
    }

    @ExceptionHandler(value = UserException.class)
    public RestResult userException(UserException e) {
        logger.warn(e.getMessage());
        return RestResult.msg(HttpStatus.NOT_ACCEPTABLE.value(), e.getMessage());
    }
}
