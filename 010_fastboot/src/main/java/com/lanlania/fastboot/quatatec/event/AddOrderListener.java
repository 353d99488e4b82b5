/*
 * Listens for order events and hands each one to the shared scheduled thread pool, which passes
 * the order to notifyPaidOrderInfo only when its order status is TRADE and its logistics status is
 * UN_SEND.
 */
package com.lanlania.fastboot.quatatec.event;

import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.enums.LogisticsStatusEnum;
import com.lanlania.fastboot.quatatec.enums.OrdersStatusEnum;
import com.lanlania.fastboot.quatatec.service.QuatatecInterface;

import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationListener;
import org.springframework.stereotype.Component;

@Component
public class AddOrderListener implements ApplicationListener<OrderEvent> {
    private static final Logger log = LoggerFactory.getLogger(AddOrderListener.class);
    @Autowired
    private ScheduledThreadPoolExecutor scheduledThreadPoolExecutor;
    @Autowired
    private QuatatecInterface quatatecInterface;

    @Override
    public void onApplicationEvent(OrderEvent orderEvent) {
        log.info("创建订单推送任务事件监听开始----------->");
        // The check and push run on a pool thread, so this method returns at once and the closing
        // log line can print before the push finishes.
        scheduledThreadPoolExecutor.execute(() -> {
            log.info("新增订单推送线下:入参:[{}]", JSONObject.toJSON(orderEvent.getOrders()));
            //推送Bizvane
            try {
                Orders orders = orderEvent.getOrders();
                // A null status makes equals throw here, and the catch below only logs it.
                if (orders.getOrderStatus().equals(OrdersStatusEnum.TRADE) && orders.getLogisticsStatus().equals(LogisticsStatusEnum.UN_SEND)) {
                    quatatecInterface.notifyPaidOrderInfo(orderEvent.getOrders());
                }
            } catch (Exception e) {
                // Failures are logged and dropped, with no retry, and the publisher never sees
                // them.
                log.error(e.getMessage(), e);
            }
        });
        log.info("创建订单推送任务事件监听结束----------->");
    }
}
