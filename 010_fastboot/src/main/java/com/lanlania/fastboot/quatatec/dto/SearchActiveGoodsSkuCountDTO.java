/*
 * Carries the keys that identify an activity's goods SKU, with three stock counts and a total to
 * add. Lombok @Data generates its accessors, equals and hashCode.
 */
package com.lanlania.fastboot.quatatec.dto;

import lombok.Data;

/**
 * @description: 搜索活动商品库存统计
 */
@Data
public class SearchActiveGoodsSkuCountDTO {

    /**
     * 活动id
     */
    private Long activityId;

    /**
     * 商品id
     */
    private Long goodsId;

    /**
     * skuID
     */
    private Long skuId;

    /**
     * 活动类型
     */
    private Integer activityType;

    /**
     * 商品类型
     */
    private Integer goodsType;

    private Integer addActivityPriceStockCount;

    private Integer addActivityCashPriceStockCount;

    private Integer addActivityCashBonusStockCount;

    /**
     * Kept as a separate field. Nothing in this class computes it from the three counts above.
     */
    private Integer addStockTotalCount;

}
