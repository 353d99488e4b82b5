/*
 * Contract for sending one order message outward; an implementation may throw any exception.
 */
package com.lanlania.fastboot.quatatec.service.fegin;

import com.lanlania.fastboot.quatatec.vo.integral_shop.OrderMessageVO;

public interface IntegralOrderPushServiceImpl {
    void sendOrderMessage(OrderMessageVO pushMessageRequestVO) throws Exception;
}
