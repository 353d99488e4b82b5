/*
 * Lombok @Data bean of activity list filters; every field is boxed and may be null.
 */
package com.lanlania.fastboot.quatatec.vo.activity.discount;

import lombok.Data;

/**
 * 活动列表查询条件
 */
@Data
public class GetActivityListRequestVO {

    /**
     * Merchant id.
     */
    private Integer merchantId;

    /**
     * 活动类型
     */
    private Integer type;

    /**
     * 活动名称，模糊查询
     */
    private String activityName;

    /**
     * 活动状态
     */
    private Boolean status;
}
