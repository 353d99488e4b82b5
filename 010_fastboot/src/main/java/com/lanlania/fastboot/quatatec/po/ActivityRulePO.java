package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table activity_rule, read and written through ActivityRulePOMapper.
 */
@Data
public class ActivityRulePO {

    /** 主键ID */
    private Integer id;

    /** 活动变价格 */
    private Integer amount;

    private Integer limitDiscount;

    private Boolean memberDiscount;

    private Integer enjoyDiscount;

    /** 活动id */
    private Integer activityId;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;
}
