package com.quatatec.mktcenterservice.models.vo;

import lombok.Data;

/**
 * Stand-in for the marketing-center service's client ({@code com.quatatec.mktcenterservice}, not served):
 * the WeChat payment of a coupon exchange, to be recorded.
 */
@Data
public class MktConvertCouponPayRecordVO {

    private String appId;

    private String mchId;

    private String orderNo;

    private String transactionId;

    /**
     * The whole pay notification as JSON.
     */
    private String callbackJson;
}
