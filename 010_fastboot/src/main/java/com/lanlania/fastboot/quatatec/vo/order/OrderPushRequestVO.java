/*
 * Order push keys, with Lombok no-arg and all-args constructors.
 */
package com.lanlania.fastboot.quatatec.vo.order;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 订单推送入参
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class OrderPushRequestVO {

    /**
     * Comes before orderNo in the all-args constructor.
     */
    private Integer merchantId;

    private String orderNo;
}
