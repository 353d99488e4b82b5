/*
 * Lombok-generated request holder for three ids and three boolean flags.
 */
package com.lanlania.fastboot.quatatec.vo.Integralstore.activity;

import lombok.Data;

@Data
public class IntegralActivityRequestVO {

    private Long activityId;
    private Integer goodsId;
    private Long exchangeId;

    /**
     * Primitive flags default to true and can never be null.
     */
    private boolean ifQueryGoods = true;

    private boolean ifQueryCoupon = true;

    private boolean ifQuerySkus = true;



}
