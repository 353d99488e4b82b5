package com.lanlania.fastboot.quatatec.vo.activity;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 组合购活动列表查询条件和列表项
 */
@Data
public class CombinationActivityListVO {

    private Integer merchantId;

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
