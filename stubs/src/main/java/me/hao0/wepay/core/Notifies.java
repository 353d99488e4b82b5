/*
 * Part of the stand-in for me.hao0.wepay.core (no wepay jar is served): checks the signature of a
 * payment notification with the merchant key.
 */
package me.hao0.wepay.core;

import java.util.Map;

public class Notifies {

    private final Wepay wepay;

    Notifies(Wepay wepay) {
        this.wepay = wepay;
    }

    public Boolean verifySign(Map<String, ?> params) {
        Object sign = params.get("sign");
        return sign != null && Signs.md5Sign(params, wepay.getAppKey()).equals(sign.toString());
    }
}
