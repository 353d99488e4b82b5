/*
 * Hystrix runtime exception that carries an extra int code next to the failure type, command
 * class, message, cause and fallback exception. SHOW_ERROR and HIDE_ERROR are public, mutable
 * static values, so their setters change them for every user in the JVM.
 */
package com.lanlania.fastboot.quatatec.exception;

import com.netflix.hystrix.HystrixInvokable;
import com.netflix.hystrix.exception.HystrixRuntimeException;

public class FallbackException extends HystrixRuntimeException {

    final static long serialVersionUID = -312124233541251251L;

    public static int SHOW_ERROR = 1;

    public static int HIDE_ERROR = -1;

    public static int getShowError() {
        return SHOW_ERROR;
    }

    public static void setShowError(int showError) {
        SHOW_ERROR = showError;
    }

    public static int getHideError() {
        return HIDE_ERROR;
    }

    public static void setHideError(int hideError) {
        HIDE_ERROR = hideError;
    }

    /**
     * Set only by the constructors.
     */
    private int code;

    /**
     * When both overloads could apply, an Exception cause selects this constructor and any other
     * Throwable selects the next one.
     */
    public FallbackException(FailureType failureCause, Class<? extends HystrixInvokable> commandClass, String message, Exception cause, Throwable fallbackException, int code) {
        super(failureCause, commandClass, message, cause, fallbackException);
        this.code = code;
    }

    public FallbackException(FailureType failureCause, Class<? extends HystrixInvokable> commandClass, String message, Throwable cause, Throwable fallbackException, int code) {
        super(failureCause, commandClass, message, cause, fallbackException);
        this.code = code;
    }

}
