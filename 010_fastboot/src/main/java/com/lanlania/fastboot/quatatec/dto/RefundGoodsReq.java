/*
 * Carries a refund request for goods as plain data: order-level identifiers plus a list of item
 * lines, each holding quantity, prices, amounts and offline and system codes. Lombok generates the
 * accessors, builder and constructors, and the class has no logic, shared state or call order of
 * its own.
 */
package com.lanlania.fastboot.quatatec.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;
import java.util.List;

/**
 * The builder and all-args constructor come from Lombok; the no-args constructor lets
 * reflection-based tools create an empty instance and fill it through setters. No field is
 * checked, so any field can be null, including orderItem. Most item amounts are Strings that
 * callers must parse themselves; only the three deduction amounts are BigDecimal.
 */
@Builder
@Data
@AllArgsConstructor
@NoArgsConstructor
public class RefundGoodsReq {

    /**
     * 订单号
     */
    private String orderNo;

    /**
     * 品牌Id
     */
    private String brandId;

    /**
     * 线下编码
     */
    private String code;

    /**
     * 订单商品信息
     */
    private List<OrderItemRequestVO> orderItem;

    /**
     * 订单商品信息
     */
    @Data
    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    public static class OrderItemRequestVO {

        /**
         * 数量
         */
        private String count;

        /**
         * 售价
         */
        private String price;

        /**
         * 货品条码
         */
        private String code;

        /**
         * 规格(如颜色尺码)
         */
        private String specification;

        /**
         * 标准售价
         */
        private String standardPrice;

        /**
         * 价值
         */
        private String standardAmount;

        /**
         * 实售金额(优惠分摊前)
         */
        private String marketValue;

        /**
         * 应收金额(优惠分摊后)
         */
        private String amountReceivable;

        /**
         * 实收金额
         */
        private String transactionAmount;

        /**
         * skuCode(系统商品编号)
         */
        private String skuCode;

        /**
         * specCode(系统商品规格编号)
         */
        private String specCode;

        /**
         * 线下商品Id
         */
        private String offlineGoodsId;

        /**
         * 线下规格Id
         */
        private String offlineSkuId;

        /**
         * 商品名称
         */
        private String goodsName;

        /**
         * 积分抵现金额
         */
        private BigDecimal preferentialAmountToGoods;

        /**
         * 储蓄卡抵现金额
         */
        private BigDecimal deductibleAmountToGoods;

        /**
         * 其他优惠量
         */
        private BigDecimal otherPreferentialVolumeToGoods;


    }

}
