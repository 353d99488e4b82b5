/*
 * Stand-in for me.hao0.wepay.exception.WepayException (no wepay jar is served): an error answer of
 * WeChat Pay.
 */
package me.hao0.wepay.exception;

public class WepayException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public WepayException(String message) {
        super(message);
    }
}
