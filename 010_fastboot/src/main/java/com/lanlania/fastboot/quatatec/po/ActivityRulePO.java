package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table activity_rule, read and written through ActivityRulePOMapper.
 */
@Data
public class ActivityRulePO {

    /** 主键ID */
    private Integer id;

    /** 满额 */
    private Integer amount;

    /** 限制折扣 */
    private Integer limitDiscount;

    /** 是否享受会员折扣 */
    private Boolean memberDiscount;

    /** 减免金额 */
    private Integer enjoyDiscount;

    /** 活动id */
    private Integer activityId;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;
}
