/*
 * Groups activityTermValidity, activityOrdersType and merchantId; Lombok @Data generates the
 * accessors.
 */
package com.lanlania.fastboot.quatatec.vo.admin;

import lombok.Data;

@Data
public class OrderCancelVO {
    private Integer activityTermValidity;
    private String activityOrdersType;
    private Integer merchantId;


}
