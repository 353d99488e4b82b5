/*
 * One Lombok @Data bean serves both as the combination-purchase list query and as each list row,
 * so paging fields travel on rows and row fields on queries.
 */
package com.lanlania.fastboot.quatatec.vo.activity;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 组合购活动列表查询条件和列表项
 */
@Data
public class CombinationActivityListVO {

    /**
     * 活动id(详情、删除按它查)
     */
    private Integer id;

    /**
     * Merchant id, boxed so it may be null.
     */
    private Integer merchantId;

    /**
     * 活动开始、结束时间
     */
    private Date beginDate;

    /**
     * Activity end date; pairs with beginDate.
     */
    private Date endDate;

    /**
     * 是否启用
     */
    private Boolean status;

    /**
     * 活动进行状态(未开始、进行中、已结束...)
     */
    private Integer activityStatusValue;

    /**
     * 活动名称
     */
    private String name;

    /**
     * 活动图片
     */
    private String images;

    /**
     * 优惠金额
     */
    private BigDecimal discount;

    /**
     * 商品总价
     */
    private BigDecimal totalPrice;

    /**
     * 页码
     */
    private Integer page;

    /**
     * 每页条数
     */
    private Integer pageSize;
}
