/*
 * Decides, after an order is paid, whether to push it to enterprise WeChat. dispose compares the
 * order's activity type string with five fixed activity codes. For any other type it logs a
 * readable description and stops. Orders that match go to QuatatecInterface for the notification,
 * and any failure there is caught and logged.
 */
package com.lanlania.fastboot.quatatec.event.payorder.impl;

import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.enums.OrderActivityTypeEnum;
import com.lanlania.fastboot.quatatec.service.QuatatecInterface;

import java.util.ArrayList;
import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MarketOrderPayEnterpriseListener {
    private static final Logger log = LoggerFactory.getLogger(MarketOrderPayEnterpriseListener.class);

    @Autowired
    private QuatatecInterface quatatecInterface;

    public void dispose(Orders orders){
        String orderNo = orders.getOrderNo();
        // 获取订单类型
        String ordersActivityType = orders.getOrdersActivityType();
        // 只推送以下活动类型的订单
        ArrayList<String> pushTypeList = new ArrayList<>();
        // Codes are compared in string form because the order stores its activity type as a
        // String.
        pushTypeList.add(OrderActivityTypeEnum.KJ.getCode().toString());
        pushTypeList.add(OrderActivityTypeEnum.PIT.getCode().toString());
        pushTypeList.add(OrderActivityTypeEnum.MS.getCode().toString());
        pushTypeList.add(OrderActivityTypeEnum.YS.getCode().toString());
        pushTypeList.add(OrderActivityTypeEnum.CB.getCode().toString());
        // 将检索值封装成hashmap
        HashMap<String, OrderActivityTypeEnum> orderActivityTypeEnumHashMap = new HashMap<>();
        // This map of every activity code to its constant is used only for the skip log, and it is
        // rebuilt on each call.
        OrderActivityTypeEnum[] values = OrderActivityTypeEnum.values();
        for (OrderActivityTypeEnum value : values) {
            String key = value.getCode().toString();
            orderActivityTypeEnumHashMap.put(key , value);
        }
        // A null or unlisted type fails contains and returns here without a push.
        if (!pushTypeList.contains(ordersActivityType)){
            OrderActivityTypeEnum orderActivityTypeEnum = orderActivityTypeEnumHashMap.get(ordersActivityType);
            // An unknown code has no map entry, so the raw type string is logged instead of a
            // description.
            log.info("MarketOrderPayEnterpriseListener订单:{}的类型为:{},暂时不推送企微",orderNo,orderActivityTypeEnum == null ? ordersActivityType : orderActivityTypeEnum.getDesc());
            return;
        }

        // 推送企业微信
        try {
            quatatecInterface.notifyPaidOrderInfoToQW(orders);
        } catch (Exception e) {
            // The exception is caught here, so a failed push never reaches whatever calls dispose.
            log.error("MarketOrderPayEnterpriseListener创建成功订单推送企微error:{}", e);
        }

    }


}
