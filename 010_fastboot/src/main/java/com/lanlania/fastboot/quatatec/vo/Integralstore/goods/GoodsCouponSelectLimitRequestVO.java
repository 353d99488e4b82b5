package com.lanlania.fastboot.quatatec.vo.Integralstore.goods;

import lombok.Data;

/**
 * 券商品兑换限制查询入参
 */
@Data
public class GoodsCouponSelectLimitRequestVO {

    /**
     * 积分商品id
     */
    private Integer goodsId;

    /**
     * 兑换数量
     */
    private Integer num;

    /**
     * 积分订单号
     */
    private String orderNo;
}
