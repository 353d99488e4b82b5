/*
 * Lombok generates the accessors for this redeemed-coupon payment request: the coupon record id
 * and code, the openId, the merchant and the order amount.
 */
package com.lanlania.fastboot.quatatec.vo.Integralstore;

import lombok.Data;

import java.math.BigDecimal;

@Data
public class IntegralCouponPayVO {

    private Long convertCouponRecordId;//兑换优惠券id
    private String openId;
    private Integer merchantId;//商户id
    private BigDecimal price;//订单金额
    private String  convertCouponRecordCode;//兑换优惠券code
}
