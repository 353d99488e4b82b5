/*
 * Handles a newly created order in three independent steps. For some activity types it sends two
 * QW notifications through QuatatecInterface. Next, it saves an order-message record when the
 * merchant has an offline config. Last, it tries to save an ERP order-message record in every
 * case. Each step has its own try/catch, so a failure is only logged and the later steps still
 * run.
 */
package com.lanlania.fastboot.quatatec.event.addorder.impl;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.enums.OrderActivityTypeEnum;
import com.lanlania.fastboot.quatatec.po.MerchantOfflineConfigPO;
import com.lanlania.fastboot.quatatec.service.QuatatecInterface;
import com.lanlania.fastboot.quatatec.service.SendErpOrderMsgRecordService;
import com.lanlania.fastboot.quatatec.service.SendOrderMsgRecordService;
import com.lanlania.fastboot.quatatec.service.config.MerchantOfflineConfigService;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MarketOrderAddEnterpriseListener {

    private static final Logger log = LoggerFactory.getLogger(MarketOrderAddEnterpriseListener.class);

    @Autowired
    private SendOrderMsgRecordService sendOrderMsgRecordService;

    @Autowired
    private QuatatecInterface quatatecInterface;

    @Autowired
    private MerchantOfflineConfigService merchantOfflineConfigService;
    @Autowired
    private SendErpOrderMsgRecordService sendErpOrderMsgRecordService;

    /**
     * orders must be non-null, since getOrderNo is called on it before any guarded step.
     */
    public void dispose(Orders orders){
        log.info("MarketOrderAddEnterpriseListener#OrderAddEvent:{}", JSON.toJSONString(orders));
        String orderNo = orders.getOrderNo();
        Integer merchantId = orders.getMerchantId();
        String ordersActivityType = orders.getOrdersActivityType();



        // Codes are kept as strings because ordersActivityType is a String. Only KJ, PIT, MS, YS
        // and CB orders get QW notifications.
        ArrayList<String> pushTypeList = new ArrayList<>();
        /**
         * 添加支持创建成功订单推送企业微信通知
         */
        pushTypeList.add(OrderActivityTypeEnum.KJ.getCode().toString());
        pushTypeList.add(OrderActivityTypeEnum.PIT.getCode().toString());
        pushTypeList.add(OrderActivityTypeEnum.MS.getCode().toString());
        pushTypeList.add(OrderActivityTypeEnum.YS.getCode().toString());
        pushTypeList.add(OrderActivityTypeEnum.CB.getCode().toString());



        // Reverse lookup from code string to enum, used only to print a readable description for
        // types that are not pushed. If two constants shared a code, the later one would win.
        HashMap<String, OrderActivityTypeEnum> orderActivityTypeEnumHashMap = new HashMap<>();
        OrderActivityTypeEnum[] values = OrderActivityTypeEnum.values();
        for (int i = 0; i < values.length; i++) {
            OrderActivityTypeEnum value = values[i];
            String key = value.getCode().toString();
            orderActivityTypeEnumHashMap.put(key,value);
        }

        //只有下列活动类型,才推送企微
        if(pushTypeList.contains(ordersActivityType)){
            //新订单通知企微
            try {
                // The two notifications are in separate try blocks, so a failure in the first
                // still lets the second run.
                quatatecInterface.notifyNewOrderInfoToQW(orders);
            }catch (Exception e){
                log.error("支付成功订单推送企微error:{}",e);
            }


            //分享下单通知企微
            try {
                log.info("分享下单通知企微");
                quatatecInterface.notifyOrderInfoToQWFirst(orders);
            } catch (Exception e) {
                log.error("分享下单通知企微失败:{}_{}", e.getMessage(),e);
            }
        }else{
            //其余活动类型，暂不推送企微
            OrderActivityTypeEnum orderActivityTypeEnum = orderActivityTypeEnumHashMap.get(ordersActivityType);
            // A code with no matching enum is logged as the raw string instead of a description.
            log.info("MarketOrderAddEnterpriseListener#订单:{}的类型为:{},暂时不推送企微",orderNo,orderActivityTypeEnum == null ? ordersActivityType : orderActivityTypeEnum.getDesc());
        }
        //添加,保存记录入库
        try {
            // The record is written only when the merchant has an offline config. A null config
            // skips it, and a lookup exception is caught below.
            MerchantOfflineConfigPO config = merchantOfflineConfigService.findByMerchantId(merchantId);
            if (config != null){
                log.info("MarketOrderAddEnterpriseListener#dispose方法,订单:{}保存t_send_order_msg_record",orders.getOrderNo());
                sendOrderMsgRecordService.addOrderMsgRecord(merchantId,orders.getOrderNo(),orders);
                log.info("MarketOrderAddEnterpriseListener#dispose方法,订单:{}保存t_send_order_msg_record信息:{}",orders.getOrderNo(),orders);
            }else{
                log.info("线下配置表查询配置空，不进入推送记录表merchantId="+merchantId);
            }
        } catch (Exception e) {
            log.error("MarketOrderAddEnterpriseListener#dispose方法,订单:{}保存t_send_order_msg_record表失败",orders.getOrderNo(),e);
        }
        //加入t_send_erp_order_msg_record
        try {
            log.info("订单:{},保存t_send_erp_order_msg_record",orders.getOrderNo());
            // Runs whatever the activity type or config. The returned flag is only logged and does
            // not change the flow.
            Boolean addOrderMsgRecordFlag = sendErpOrderMsgRecordService.addOrderMsgRecord(merchantId, orders.getOrderNo(), orders);
            log.info("订单:{},保存t_send_erp_order_msg_record信息结果:{}",orders.getOrderNo(),addOrderMsgRecordFlag);
        }catch (Exception e){
            // The stack trace is logged as a formatted string, not as an attached throwable.
            log.error("订单:{},保存t_send_erp_order_msg_record表失败,e:{}",orders.getOrderNo(),ExceptionUtils.getStackTrace(e));
        }
    }

}
