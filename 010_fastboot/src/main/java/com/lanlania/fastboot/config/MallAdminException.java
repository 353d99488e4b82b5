/*
 * Unchecked exception with a message that MallAdminExceptionHandler turns into a 418 result.
 */
package com.lanlania.fastboot.config;

public class MallAdminException extends RuntimeException {

    public MallAdminException(String message) {
        super(message);
    }

    public MallAdminException(String message, Throwable cause) {
        super(message, cause);
    }
}
