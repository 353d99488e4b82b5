/*
 * Part of the stand-in for me.hao0.wepay.core (no wepay jar is served): payments. The parameters are
 * built from the request and signed with the merchant key; no order reaches WeChat Pay, so the
 * payment never completes.
 */
package me.hao0.wepay.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import me.hao0.wepay.model.pay.JsPayRequest;
import me.hao0.wepay.model.pay.JsPayResponse;

public class Pays {

    private final Wepay wepay;

    Pays(Wepay wepay) {
        this.wepay = wepay;
    }

    public JsPayResponse jsPay(JsPayRequest request) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("appId", wepay.getAppId());
        params.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
        params.put("package", "prepay_id=" + request.getOutTradeNo());
        params.put("signType", "MD5");
        JsPayResponse response = new JsPayResponse();
        response.setAppId(params.get("appId"));
        response.setTimeStamp(params.get("timeStamp"));
        response.setNonceStr(params.get("nonceStr"));
        response.setPkg(params.get("package"));
        response.setSignType(params.get("signType"));
        response.setPaySign(Signs.md5Sign(params, wepay.getAppKey()));
        return response;
    }
}
