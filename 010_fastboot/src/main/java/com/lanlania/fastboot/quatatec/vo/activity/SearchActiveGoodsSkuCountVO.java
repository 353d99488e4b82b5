package com.lanlania.fastboot.quatatec.vo.activity;

import lombok.Data;

/**
 * 查询商品规格参与活动数量
 */
@Data
public class SearchActiveGoodsSkuCountVO {

    /**
     * 活动id
     */
    private Long activityId;

    /**
     * 商品id
     */
    private Long goodsId;

    /**
     * 活动类型
     */
    private Integer activityType;

    /**
     * 商品类型
     */
    private Integer goodsType;
}
