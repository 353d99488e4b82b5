package com.lanlania.fastboot.quatatec.po;

import java.util.Date;

import lombok.Data;

/**
 * Row of table activity, read and written through ActivityPOMapper.
 */
@Data
public class ActivityPO {

    /** 主键ID */
    private Integer id;

    private Integer activityStatusValue;

    /** 状态 */
    private Boolean status;

    private String images;

    /** 活动名称 */
    private String name;

    /** 商户id */
    private Integer merchantId;

    private Date beginDate;

    private Date endDate;

    /** 活动类型 */
    private Integer type;

    /** 创建时间 */
    private Date gmtCreate;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;
}
