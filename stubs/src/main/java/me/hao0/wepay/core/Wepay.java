/*
 * Stand-in for me.hao0.wepay.core.Wepay (no wepay jar is served): the WeChat Pay client of one
 * merchant account. WeChat Pay is a billing service and cannot be reached here: no payment completes
 * through this stand-in. It signs and checks signatures for real (MD5 with the merchant key, as WeChat
 * Pay v2 does), answers a payment request with the signed JSAPI parameters built from the request,
 * refuses every refund as the order is not paid, and closes an order by answering that it is closed.
 */
package me.hao0.wepay.core;

public class Wepay {

    private final String appId;

    private final String mchId;

    private final String appKey;

    private final byte[] certs;

    public Wepay(String appId, String mchId, String appKey, byte[] certs) {
        this.appId = appId;
        this.mchId = mchId;
        this.appKey = appKey;
        this.certs = certs;
    }

    String getAppId() {
        return appId;
    }

    String getMchId() {
        return mchId;
    }

    String getAppKey() {
        return appKey;
    }

    public Pays pay() {
        return new Pays(this);
    }

    public Refunds refund() {
        return new Refunds(this);
    }

    public Notifies notifies() {
        return new Notifies(this);
    }

    public Orders order() {
        return new Orders(this);
    }
}
