/*
 * Stand-in for me.hao0.wepay.model.pay.JsPayRequest (no wepay jar is served): a JSAPI payment order.
 * Fields only.
 */
package me.hao0.wepay.model.pay;

import java.io.Serializable;

import lombok.Data;

@Data
public class JsPayRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String body;

    private String outTradeNo;

    /** 金额，分 */
    private Integer totalFee;

    private String openId;

    private String clientIp;

    private String notifyUrl;

    /** yyyyMMddHHmmss */
    private String timeStart;
}
