package com.lanlania.fastboot.quatatec.vo.order;

import lombok.Data;

/**
 * 订单推送入参
 */
@Data
public class OrderPushRequestVO {

    private Integer merchantId;

    private String orderNo;
}
