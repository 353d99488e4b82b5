/*
 * Part of the stand-in for me.hao0.wepay.core (no wepay jar is served): order queries. An order made
 * through the stand-in is never paid, so closing it succeeds.
 */
package me.hao0.wepay.core;

public class Orders {

    private final Wepay wepay;

    Orders(Wepay wepay) {
        this.wepay = wepay;
    }

    public Boolean close(String outTradeNo) {
        return outTradeNo != null && wepay.getMchId() != null;
    }
}
