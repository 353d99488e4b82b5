package com.lanlania.fastboot.quatatec.vo.qw;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 下单时具体某个商品信息
 */
@Data
public class QwWorkbenchPlaceOrderDetailVO {
    /**
     * 购物车条目id
     */
    private Integer qwShopCartId;
    /**
     * 购买数量
     */
    private Integer discountNum;
    /**
     * 商品总额
     */
    private BigDecimal discountMoney;
}
