/*
 * Defines the check that decides, for a given order push request, whether the merchant's orders
 * should be pushed.
 */
package com.lanlania.fastboot.quatatec.service.orderpush;

import com.lanlania.fastboot.quatatec.vo.order.OrderPushCheckRequestVO;

public interface OrderPushCheckService {
    /**
     * 订单推送门店级别检查
     * @param pushCheckRequestParams
     * @return
     */
    boolean orderPushCheckMerchantId(OrderPushCheckRequestVO pushCheckRequestParams);
}
