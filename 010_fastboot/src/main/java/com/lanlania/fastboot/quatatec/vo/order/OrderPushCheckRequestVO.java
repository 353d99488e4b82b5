/*
 * Order push check keys, with Lombok no-arg and all-args constructors.
 */
package com.lanlania.fastboot.quatatec.vo.order;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 订单推送检查入参
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class OrderPushCheckRequestVO {

    /**
     * First argument of the all-args constructor, before orderNo.
     */
    private Integer merchantId;

    private String orderNo;
}
