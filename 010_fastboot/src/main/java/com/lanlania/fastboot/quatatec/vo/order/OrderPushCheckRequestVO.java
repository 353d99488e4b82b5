package com.lanlania.fastboot.quatatec.vo.order;

import lombok.Data;

/**
 * 订单推送检查入参
 */
@Data
public class OrderPushCheckRequestVO {

    private Integer merchantId;

    private String orderNo;
}
