package com.lanlania.fastboot.quatatec.vo.qw;

import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

/**
 * 创建订单前参数
 */
@Data
public class QwWorkbenchPlaceOrderBeforeRequestVO extends QwWorkbenchBaseVO {
    /**
     * 订单总额
     */
    @NotNull
    private BigDecimal orderAmount;
    /**
     * 企微会员id
     */
    private Integer qwMemberId;
    /**
     * 配送方式：1 快递配送，2 门店自提
     */
    private Integer shippingMode;
    /**
     * 待下单购物车条目选择的商品及商品备注集合
     */
    @NotEmpty
    private List<QwWorkbenchPlaceOrderDetailVO> goodsSkuList;
}
