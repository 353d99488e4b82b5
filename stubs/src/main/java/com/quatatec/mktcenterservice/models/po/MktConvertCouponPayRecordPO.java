package com.quatatec.mktcenterservice.models.po;

import lombok.Data;

/**
 * Stand-in for the marketing-center service's client ({@code com.quatatec.mktcenterservice}, not served):
 * a recorded WeChat payment of a coupon exchange.
 */
@Data
public class MktConvertCouponPayRecordPO {

    private Long id;

    private String appId;

    private String mchId;

    private String orderNo;

    private String transactionId;

    private String callbackJson;
}
