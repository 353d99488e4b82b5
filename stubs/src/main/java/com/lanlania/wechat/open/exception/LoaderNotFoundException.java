package com.lanlania.wechat.open.exception;

/**
 * Stand-in for the open-platform client's ({@code com.lanlania.wechat}, not served) error for a token loader
 * that the platform needs and was not given.
 */
public class LoaderNotFoundException extends RuntimeException {

    public LoaderNotFoundException(String message) {
        super(message);
    }
}
