package com.lanlania.fastboot.quatatec.po;

import java.util.Date;

import lombok.Data;

/**
 * Row of table seckill_activity_goods.
 */
@Data
public class SeckillActivityGoodsPO {

    /** 修改人 */
    private String modifier;

    /** 修改人id */
    private String modifierId;

    /** 活动编号 */
    private String activityCode;

    /** 创建人id */
    private String creatorId;

    /** 创建人 */
    private String creator;

    /** 版本号控制 */
    private Integer version;

    /** 商户id */
    private Integer merchantId;

    /** 创建时间 */
    private Date gmtCreate;

    /** 修改时间 */
    private Date gmtModified;
}
