package com.lanlania.fastboot.quatatec.vo.activity;

import java.util.List;

import lombok.Data;

/**
 * 查询商品参与活动数量
 */
@Data
public class SearchActiveGoodsCountVO {

    /**
     * 活动id
     */
    private Long activityId;

    /**
     * 商品id列表
     */
    private List<Long> goodsIds;

    /**
     * 活动类型
     */
    private Integer activityType;

    /**
     * 商品类型
     */
    private Integer goodsType;
}
