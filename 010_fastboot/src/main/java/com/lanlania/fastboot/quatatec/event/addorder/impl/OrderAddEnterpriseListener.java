/*
 * Sends normal orders to the QW notifications when an order-add event arrives. Only activity type
 * codes PT and ZB pass; other types are logged and dropped. For orders that pass, the new-order
 * notice, the share-order notice and the goods message are sent in turn. Each call has its own
 * try, so a failure is logged without stopping the next. The calls are made directly in
 * onApplicationEvent rather than handed to an executor, so each one finishes before the method
 * returns.
 */
package com.lanlania.fastboot.quatatec.event.addorder.impl;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.enums.OrderActivityTypeEnum;
import com.lanlania.fastboot.quatatec.event.addorder.OrderAddEvent;
import com.lanlania.fastboot.quatatec.service.QuatatecInterface;
import com.lanlania.fastboot.quatatec.service.impl.SendMsgToQWServiceImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationListener;
import org.springframework.stereotype.Component;

/**
 * 企业微信通知事件监听
 * 普通订单推企微
 */
@Component
public class OrderAddEnterpriseListener implements ApplicationListener<OrderAddEvent> {
    private static final Logger log = LoggerFactory.getLogger(OrderAddEnterpriseListener.class);

    @Autowired
    private QuatatecInterface quatatecInterface;

    @Autowired
    private SendMsgToQWServiceImpl sendMsgToQWService;

    @Override
    public void onApplicationEvent(OrderAddEvent orderAddEvent) {
        log.info("OrderAddEnterpriseListener#OrderAddEvent:{}", JSON.toJSONString(orderAddEvent));
        Orders orders = orderAddEvent.getOrders();
        String orderNo = orders.getOrderNo();

        String ordersActivityType = orders.getOrdersActivityType();
        List<String> pushTypeList = new ArrayList<String>();
        pushTypeList.add(OrderActivityTypeEnum.PT.getCode().toString());
        pushTypeList.add(OrderActivityTypeEnum.ZB.getCode().toString());
        HashMap<String, OrderActivityTypeEnum> orderActivityTypeEnumHashMap = new HashMap();
        for (OrderActivityTypeEnum value : OrderActivityTypeEnum.values()) {
            String key = value.getCode().toString();
            orderActivityTypeEnumHashMap.put(key, value);
        }

        // A null or unlisted type ends processing here; the map above only turns the code into a
        // description for this log line.
        if (!pushTypeList.contains(ordersActivityType)) {
            OrderActivityTypeEnum orderActivityTypeEnum = orderActivityTypeEnumHashMap.get(ordersActivityType);
            log.info("订单:{}的类型为:{},暂时不推送企微", orderNo,
                    orderActivityTypeEnum == null ? ordersActivityType : orderActivityTypeEnum.getDesc());
            return;
        }

        try {
            quatatecInterface.notifyNewOrderInfoToQW(orders);
        } catch (Exception e) {
            log.error("支付成功订单推送企微error:{}", e);
        }
        try {
            log.info("分享下单通知企微");
            quatatecInterface.notifyOrderInfoToQWFirst(orders);
        } catch (Exception e) {
            log.error("分享下单通知企微失败:{}_{}", e.getMessage(), e);
        }

        try {
            // No send-record row is written on this path, unlike the activity-order handling in
            // dispose.
            sendMsgToQWService.sendOrdersGoodssMsg(orders, 4);
        } catch (Exception e) {
            log.error("下单通知企微通知异常:[{}]_[{}]", e.getMessage(), e);
        }

    }

}
