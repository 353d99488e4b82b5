/*
 * Response bean for a seckill activity search, where Lombok @Data generates the accessors, equals,
 * hashCode and toString over the activity's identity, schedule, status, limits, creation details
 * and goods, and Swagger annotations describe most fields.
 */
package com.lanlania.fastboot.quatatec.service.seckill.vo;

import com.lanlania.fastboot.quatatec.enums.newseckill.SeckillActivityStatus;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * The generated setters perform no validation and no field has a default, so any wrapper-typed
 * field stays null until the code that fills this object sets it.
 */
@Data
public class SeckillActivitySearchResponseVO {
    @ApiModelProperty(value = "活动编号")
    private String activityCode;

    @ApiModelProperty(value = "活动名称")
    private String activityName;

    @ApiModelProperty(value = "活动类型 0每日 1每周 2每月 3自定义日期")
    private Integer activityType;

    @ApiModelProperty(value = "活动规则 根据类型设置")
    private String activityRule;

    @ApiModelProperty(value = "秒杀开始时间")
    private Long seckillStartTime;

    @ApiModelProperty(value = "秒杀结束时间")
    private Long seckillEndTime;

    /**
     * This String description sits beside the raw seckill times, and nothing here keeps the two in
     * step.
     */
    private String seckillTimeDesc;

    @ApiModelProperty(value = "活动状态")
    private SeckillActivityStatus status;

    @ApiModelProperty(value = "活动状态描述")
    private String activityStatusDecr;

    @ApiModelProperty(value = "创建人")
    private String creator;

    @ApiModelProperty(value = "是否禁用：1禁用，0未禁用")
    private Integer disabled;
    /**
     * Per the annotations, this flag switches the per-item limit whose value is held in
     * activityPurchase.
     */
    @ApiModelProperty(value = "是否活动购买限制/件")
    private Integer activityPurchaseLimit;
    @ApiModelProperty(value = "是否活动抢购次数")
    private Integer activityCountLimit;

    @ApiModelProperty(value = "活动购买限制/件")
    private Integer activityPurchase;

    @ApiModelProperty(value = "活动抢购次数")
    private Integer activityCount;

    @ApiModelProperty(value = "创建时间")
    private Date gmtCreate;

    @ApiModelProperty(value = "创建时间描述")
    private String gmtCreateDesc;

    private Integer version;

    private List<SeckillActivityGoodsDTO> goodsDTOS;

    @ApiModelProperty(value = "下一场活动开始日期")
    private String nextActivityDate;

    @ApiModelProperty(value = "所属品牌id")
    private Integer sysBrandId;
}
