/*
 * Sends paid activity orders to the QW notifications and records them for offline sending. dispose
 * is a plain method rather than a Spring listener, so it runs on the caller's thread. Orders whose
 * activity type code is not KJ, PIT, MS, YS or CB are logged and dropped. The rest get the
 * new-order notice, then the share-order notice, then, if the merchant has an offline config, a
 * row in the send-record table. Each of these three steps has its own catch, so a failure is
 * logged and the next step still runs.
 */
package com.lanlania.fastboot.quatatec.event.addorder.impl;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.enums.OrderActivityTypeEnum;
import com.lanlania.fastboot.quatatec.po.MerchantOfflineConfigPO;
import com.lanlania.fastboot.quatatec.service.QuatatecInterface;
import com.lanlania.fastboot.quatatec.service.SendOrderMsgRecordService;
import com.lanlania.fastboot.quatatec.service.config.MerchantOfflineConfigService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 企业微信通知事件监听
 * 活动订单推企微
 */
@Component
public class MarketOrderAddEnterpriseListener {

    private static final Logger log = LoggerFactory.getLogger(MarketOrderAddEnterpriseListener.class);

    @Autowired
    private SendOrderMsgRecordService sendOrderMsgRecordService;

    @Autowired
    private QuatatecInterface quatatecInterface;

    @Autowired
    private MerchantOfflineConfigService merchantOfflineConfigService;


    public void dispose(Orders orders) {
        log.info("MarketOrderAddEnterpriseListener#OrderAddEvent:{}", JSON.toJSONString(orders));
        String orderNo = orders.getOrderNo();
        Integer merchantId = orders.getMerchantId();
        String ordersActivityType = orders.getOrdersActivityType();

        // The codes are kept as strings because the order carries its activity type as a String; a
        // null or unlisted type is not contained and the order is skipped.
        List<String> pushTypeList = new ArrayList<String>();
        pushTypeList.add(OrderActivityTypeEnum.KJ.getCode().toString());
        pushTypeList.add(OrderActivityTypeEnum.PIT.getCode().toString());
        pushTypeList.add(OrderActivityTypeEnum.MS.getCode().toString());
        pushTypeList.add(OrderActivityTypeEnum.YS.getCode().toString());
        pushTypeList.add(OrderActivityTypeEnum.CB.getCode().toString());

        // This code-to-enum map is rebuilt on every call and used only to print a readable
        // description in the skip log; for an unknown code the raw value is logged instead.
        HashMap<String, OrderActivityTypeEnum> orderActivityTypeEnumHashMap = new HashMap();
        for (OrderActivityTypeEnum value : OrderActivityTypeEnum.values()) {
            String key = value.getCode().toString();
            orderActivityTypeEnumHashMap.put(key, value);
        }

        if (!pushTypeList.contains(ordersActivityType)) {
            OrderActivityTypeEnum orderActivityTypeEnum = orderActivityTypeEnumHashMap.get(ordersActivityType);
            log.info("MarketOrderAddEnterpriseListener#订单:{}的类型为:{},暂时不推送企微", orderNo,
                    orderActivityTypeEnum == null ? ordersActivityType : orderActivityTypeEnum.getDesc());
            return;
        }
        try {
            quatatecInterface.notifyNewOrderInfoToQW(orders);
        } catch (Exception e) {
            log.error("支付成功订单推送企微error:{}", e);
        }
        //分享下单通知
        try {
            log.info("分享下单通知企微");
            quatatecInterface.notifyOrderInfoToQWFirst(orders);
        } catch (Exception e) {
            log.error("分享下单通知企微失败:{}_{}", e.getMessage(), e);
        }

        //根据merchantId查询配置表
        try {
            // Only whether a config exists matters here; none of its fields are read.
            MerchantOfflineConfigPO config = merchantOfflineConfigService.findByMerchantId(merchantId);
            if (config != null) {
                //如果存在，就保存到订单推送记录表中
                log.info("订单:{}保存t_send_order_msg_record", orders.getOrderNo());
                sendOrderMsgRecordService.addOrderMsgRecord(merchantId, orders.getOrderNo(), orders);
                log.info("订单:{}保存t_send_order_msg_record信息:{}", orders.getOrderNo(), orders);
            } else {
                log.info("线下配置表查询配置空，不进入推送记录表merchantId=" + merchantId);
            }
        } catch (Exception e) {
            // The order number and the exception with its stack trace are logged here.
            log.error("订单:{}保存t_send_order_msg_record表失败", orders.getOrderNo(), e);
        }
    }

}
