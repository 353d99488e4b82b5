/*
 * Declares commission operations: one built from an Orders record, a parameterless update, and one
 * applying a single OrdersCommission record.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.OrdersCommission;

public interface CommissionService {

    /**
     * 生成佣金变动表
     * @param orders
     */
    void changeCommission(Orders orders);

    /**
     * 月度统计
     */
    void update();

    /**
     * 佣金结算
     * @param ordersCommission
     */
    void updateOrdersCommission(OrdersCommission ordersCommission);
}
