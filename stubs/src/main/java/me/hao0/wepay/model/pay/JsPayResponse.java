/*
 * Stand-in for me.hao0.wepay.model.pay.JsPayResponse (no wepay jar is served): the signed parameters
 * a page hands to WeixinJSBridge to start a payment. Fields only.
 */
package me.hao0.wepay.model.pay;

import java.io.Serializable;

import lombok.Data;

@Data
public class JsPayResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String appId;

    private String timeStamp;

    private String nonceStr;

    /** prepay_id=... */
    private String pkg;

    private String signType;

    private String paySign;
}
