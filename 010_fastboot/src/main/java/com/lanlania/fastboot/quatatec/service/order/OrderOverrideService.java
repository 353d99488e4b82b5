package com.lanlania.fastboot.quatatec.service.order;

import com.lanlania.fastboot.quatatec.entity.Orders;

/**
 * 新的订单方法
 */
public interface OrderOverrideService {

    /**
     * 支付确认
     *
     * @param order 订单
     */
    Orders payConfirm(Orders order);
}
