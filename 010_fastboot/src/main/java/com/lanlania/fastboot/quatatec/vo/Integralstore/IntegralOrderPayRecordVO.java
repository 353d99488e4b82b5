/*
 * Lombok @Data bean carrying one points-order payment record, including the raw callback text.
 */
package com.lanlania.fastboot.quatatec.vo.Integralstore;

import lombok.Data;

/**
 * 积分订单支付记录
 */
@Data
public class IntegralOrderPayRecordVO {

    /**
     * 积分订单号
     */
    private String orderNo;

    /**
     * Application id, kept as unchecked text.
     */
    private String appId;

    /**
     * 商户号
     */
    private String mchId;

    /**
     * 支付流水号
     */
    private String transactionId;

    /**
     * 支付回调内容
     */
    private String callbackJson;
}
