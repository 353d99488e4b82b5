package com.lanlania.fastboot.quatatec.dto;

import lombok.Data;

import java.math.BigDecimal;

/**
 *  统计类
 *
 */
@Data
public class StatisticalDTO {
    /**
     * Plain text, not a date type; its format is not fixed here.
     */
    private String createTime;//创建时间

    private Integer quantity;//销售件数

    private BigDecimal price;//销售额

    private Integer countOrder;//订单量

    private Integer refundQuantity;//退货数量

    private BigDecimal refundPrice;//退货金额

    private Integer countRefundOrder;//退货订单量

    private BigDecimal commission;//佣金

    private Integer payQuantity;//支付商品数量

    private Integer countPayOrder;//下单量

    private BigDecimal payAmount;//支付金额

    private Integer countCollect;//收藏量

    private Integer avgQuantity;//平均销量

    private BigDecimal avgPrice;//平均销售额

    /**
     * Same average as avgQuantity but as BigDecimal, since Integer drops any fraction.
     */
    private BigDecimal avgQuantityBigDecimal;//平均销量(BigDecimal)

    private Integer sysBrandId;//品牌ID
}
