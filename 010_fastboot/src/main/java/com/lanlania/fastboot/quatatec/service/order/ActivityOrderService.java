/*
 * Activity pricing contract: each operation takes pay-confirmation data and returns an
 * ActivityOrderVO holding order items and price fields.
 */
package com.lanlania.fastboot.quatatec.service.order;

import com.lanlania.fastboot.quatatec.dto.order.ActivityOrderVO;
import com.lanlania.fastboot.quatatec.dto.order.OrderPayConfirmDTO;

public interface ActivityOrderService {

    /**
     * 组合 商品活动
     *
     * @param orderPayConfirmDTO 支付确认数据
     */
    ActivityOrderVO combination(OrderPayConfirmDTO orderPayConfirmDTO);

    /**
     * Has the same input and output types as combination, for full-reduction activities.
     */
    ActivityOrderVO fullReduction(OrderPayConfirmDTO orderPayConfirmDTO);

    /**
     * Discount counterpart that returns the same ActivityOrderVO shape.
     */
    ActivityOrderVO discount(OrderPayConfirmDTO orderPayConfirmDTO);
}
