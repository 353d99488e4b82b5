package com.lanlania.fastboot.quatatec.po;

import java.util.Date;

import lombok.Data;

/**
 * Row of table market_activity, read and written through MarketActivityPOMapper.
 */
@Data
public class MarketActivityPO {

    /** 主键ID */
    private Integer id;

    private Integer marketActivityAwaitOrderClose;

    private Integer activityStatusValue;

    /** 活动开始时间 */
    private Date activityBeginTime;

    /** 活动结束时间 */
    private Date activityEndTime;

    private Integer marketActivityBuyNum;

    private Integer marketActivityMomentId;

    /** 活动编码 */
    private String activityNo;

    /** 活动名称 */
    private String activityName;

    /** 商家id */
    private Integer merchantId;

    /** 品牌id */
    private Integer sysBrandId;

    /** 活动期限天数 */
    private Integer activityTermValidity;

    /** 活动类型 */
    private String activityType;

    /** 活动状态 */
    private Boolean activityStatus;

    private Integer marketActivityAwaitMessageSend;

    /** 创建时间 */
    private Date gmtCreate;

    /** 修改时间 */
    private Date gmtModified;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;
}
