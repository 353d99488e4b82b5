/*
 * Lombok @Data bean of points-order lookup keys.
 */
package com.lanlania.fastboot.quatatec.vo.Integralstore.order;

import lombok.Data;

/**
 * 积分订单及明细查询条件
 */
@Data
public class QueryIntegralOrderWithDetailsRequestVO {

    /**
     * 积分订单id
     */
    private Integer orderId;

    /**
     * 积分订单号
     */
    private String orderNo;

    /**
     * Merchant id; boxed, so it may be null.
     */
    private Integer merchantId;
}
