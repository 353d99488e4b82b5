/*
 * Lombok @Data bean naming the points order to push to ERP and the push mode.
 */
package com.lanlania.fastboot.quatatec.vo.integral_shop;

import lombok.Data;

/**
 * 积分订单推送ERP入参
 */
@Data
public class GetPushIntegralOrderToErpRequestVO {

    /**
     * Merchant id.
     */
    private Integer merchantId;

    /**
     * 积分订单id
     */
    private Integer orderId;

    /**
     * 积分订单号
     */
    private String orderNo;

    /**
     * 推送方式
     */
    private String executeType;
}
