/*
 * Subclass of CustomException whose constructors only delegate, letting MallCommonExceptionHandler
 * answer it with 406.
 */
package com.lanlania.fastboot.quatatec.exception;

import com.lanlania.fastboot.core.exception.CustomException;

public class UserException extends CustomException {
    public UserException() {
        super();
    }

    public UserException(String msg) {
        super(msg);
    }

    public UserException(int code, String message) {
        super(code, message);
    }
}
