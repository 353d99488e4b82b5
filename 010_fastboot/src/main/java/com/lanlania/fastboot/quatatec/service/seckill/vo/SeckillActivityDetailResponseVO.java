/*
 * Returns one seckill activity's details: its goods id, code and name, and a schedule type with a
 * rule string that depends on that type. It also carries start and end times, two limit flags with
 * their limit values, and the goods list. @Data generates accessors, equals, hashCode and
 * toString. Unlike the analysis VOs, it does not implement Serializable.
 */
package com.lanlania.fastboot.quatatec.service.seckill.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * Description: 秒杀详情返回实体类
 */
@Data
public class SeckillActivityDetailResponseVO{

    /**
     * 秒杀商品Id
     */
    @ApiModelProperty(value = "秒杀商品Id")
    private Integer seckillActivityGoodsId;

    /**
     * 活动编号
     */
    @ApiModelProperty(value = "活动编号")
    private String activityCode;

    /**
     * 活动名称
     */
    @ApiModelProperty(value = "活动名称")
    private String activityName;

    /**
     * 活动类型 0每日 1每周 2每月 3自定义日期
     */
    @ApiModelProperty(value = "活动类型 0每日 1每周 2每月 3自定义日期")
    private Byte activityType;

    /**
     * 活动规则 根据类型设置
     */
    @ApiModelProperty(value = "活动规则 根据类型设置")
    private String activityRule;

    /**
     * 秒杀开始时间
     */
    @ApiModelProperty(value = "秒杀开始时间")
    private Date seckillStartTime;

    /**
     * 秒杀结束时间
     */
    @ApiModelProperty(value = "秒杀结束时间")
    private Date seckillEndTime;

    /**
     * 是否限制活动购买限制/次
     */
    @ApiModelProperty(value = "是否限制活动购买限制/次")
    private Integer activityPurchaseLimit;

    /**
     * 是否限制活动抢购次数
     */
    @ApiModelProperty(value = "是否限制活动抢购次数")
    private Integer activityCountLimit;

    /**
     * 活动购买限制/次
     */
    @ApiModelProperty(value = "活动购买限制/次")
    private Integer activityPurchase;

    /**
     * 活动抢购次数
     */
    @ApiModelProperty(value = "活动抢购次数")
    private Integer activityCount;

    /**
     * 商品
     */
    private List<SeckillActivityGoodsDTO> goods;

    private Integer merchantId;
}
