/*
 * Lombok @Data bean of filters for finding goods already in another activity within a date range.
 */
package com.lanlania.fastboot.quatatec.vo.seckill;

import lombok.Data;

import java.util.Date;

/**
 * 同一时段重复参加活动的商品查询条件
 */
@Data
public class MarketActivityRepeatGoodsVO {

    /**
     * Merchant id.
     */
    private Integer merchantId;

    private Integer goodsId;

    /**
     * 活动开始时间
     */
    private Date startDate;

    /**
     * 活动结束时间
     */
    private Date endDate;
}
