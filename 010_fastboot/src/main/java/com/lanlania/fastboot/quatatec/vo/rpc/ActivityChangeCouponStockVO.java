/*
 * One coupon entry of the stock-change request: the coupon, its type and price type, and the
 * activity stock to add.
 */
package com.lanlania.fastboot.quatatec.vo.rpc;

import java.io.Serializable;

import lombok.Data;

/**
 * 营销修改优惠券库存数量
 */
@Data
public class ActivityChangeCouponStockVO implements Serializable {
    /**
     * Changing this value breaks deserializing instances written with the old one.
     */
    private static final long serialVersionUID = -587416216877420368L;

    /**
     * 优惠券编码
     */
    private Long couponId;

    /**
     * 优惠券类型
     */
    private Integer goodsType;

    /**
     * 价格类型
     */
    private String priceType;

    /**
     * 营销次数（活动库存）
     */
    private Integer addActivityStock;


}
