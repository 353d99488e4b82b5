/*
 * Defines the entry point for pushing an order, given by its request object, to an ERP.
 */
package com.lanlania.fastboot.quatatec.service.orderpush;

import com.lanlania.fastboot.quatatec.vo.order.OrderPushRequestVO;

public interface OrderPushService {
    void orderPushErp(OrderPushRequestVO orderPushRequestVO);
}
