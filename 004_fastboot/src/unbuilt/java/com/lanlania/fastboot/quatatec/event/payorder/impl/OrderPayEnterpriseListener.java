/*
 * Handles paid orders in two ways. As a Spring listener for OrderPayEvent, it pushes the paid
 * order to QW, but only for the PT, ZB and MS activity types; every other type is logged and
 * skipped. Callers can also use dispose, which first fills the order in place with offline member
 * data from the company-brand relation and member lookup. It then hands the same order to the
 * add-order listener and then to the pay listener. Apart from the injected beans, the class holds
 * no state.
 */
package com.lanlania.fastboot.quatatec.event.payorder.impl;

import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.enums.OrderActivityTypeEnum;
import com.lanlania.fastboot.quatatec.event.addorder.impl.MarketOrderAddEnterpriseListener;
import com.lanlania.fastboot.quatatec.event.payorder.OrderPayEvent;
import com.lanlania.fastboot.quatatec.newmapper.CompanyBrandRelationPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.OrdersPOMapper;
import com.lanlania.fastboot.quatatec.po.CompanyBrandRelationPO;
import com.lanlania.fastboot.quatatec.po.CompanyBrandRelationPOExample;
import com.lanlania.fastboot.quatatec.service.QuatatecInterface;
import com.lanlania.fastboot.quatatec.service.impl.SendMsgToQWServiceImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationListener;
import org.springframework.stereotype.Component;

@Component
public class OrderPayEnterpriseListener implements ApplicationListener<OrderPayEvent> {
    private static final Logger log = LoggerFactory.getLogger(OrderPayEnterpriseListener.class);


    @Autowired
    private QuatatecInterface quatatecInterface;
    @Resource
    private OrdersPOMapper ordersPOMapper;
    @Autowired
    private SendMsgToQWServiceImpl sendMsgToQWService;
    @Autowired
    private MarketOrderAddEnterpriseListener marketOrderAddEnterpriseListener;
    @Autowired
    private MarketOrderPayEnterpriseListener marketOrderPayEnterpriseListener;

    @Resource
    private CompanyBrandRelationPOMapper companyBrandRelationPOMapper;

    @Override
    public void onApplicationEvent(OrderPayEvent orderPayEvent) {
        Orders orders =  orderPayEvent.getOrders();

        String orderNo = orders.getOrderNo();
        Integer merchantId = orders.getMerchantId();
        String ordersActivityType = orders.getOrdersActivityType();
        // Codes are compared as strings because the order holds its activity type as a String.
        // This list differs from the add-order listener's list.
        ArrayList<String> pushTypeList = new ArrayList<>();
        pushTypeList.add(OrderActivityTypeEnum.PT.getCode().toString());
        pushTypeList.add(OrderActivityTypeEnum.ZB.getCode().toString());
        pushTypeList.add(OrderActivityTypeEnum.MS.getCode().toString());

        // The code-to-enum map is built on every event. It is used only to print the type
        // description in the skip log.
        HashMap<String, OrderActivityTypeEnum> orderActivityTypeEnumHashMap = new HashMap<>();
        OrderActivityTypeEnum[] values = OrderActivityTypeEnum.values();
        for (int i = 0; i < values.length; i++) {
            OrderActivityTypeEnum value = values[i];
            String key = value.getCode().toString();
            orderActivityTypeEnumHashMap.put(key,value);
        }


        // A null activity type is also skipped here, because contains(null) is false. The map then
        // returns null for it, so the log shows the raw value.
        if(!pushTypeList.contains(ordersActivityType)){
            //其余活动类型
            OrderActivityTypeEnum orderActivityTypeEnum = orderActivityTypeEnumHashMap.get(ordersActivityType);
            log.info("订单:{}的类型为:{},暂时不推送企微",orderNo,orderActivityTypeEnum!=null?orderActivityTypeEnum.getDesc():ordersActivityType);
            return;
        }
        //推送企微
        try {
            // A push failure is only logged, so the event publisher never sees an exception from
            // this listener.
            quatatecInterface.notifyPaidOrderInfoToQW(orders);
        }catch (Exception e){
            log.error("创建成功订单推送企微error:{}",e);
        }
    }


    /**
     * 处理定单，拿到会员的线下基础信息，注入订单
     */
    private Orders disposeOrders(Orders orders, Integer merchantId){
        // 查询到企业和品牌信息，该表只会存在一条经过验证的数据
        CompanyBrandRelationPOExample companyBrandRelationPOExample = new CompanyBrandRelationPOExample();
        // Only relations marked valid for this merchant are matched.
        companyBrandRelationPOExample.createCriteria().andMerchantIdEqualTo(merchantId).andValidEqualTo(Boolean.TRUE);
        List<CompanyBrandRelationPO> companyBrandRelationPOS = companyBrandRelationPOMapper.selectByExample(companyBrandRelationPOExample);
        // An empty result throws IndexOutOfBoundsException here, before any remote call. When
        // several rows match, the first one wins.
        CompanyBrandRelationPO companyBrandRelationPO = companyBrandRelationPOS.get(0);
        // When this returns null, the order is returned without any offline fields set.
        JSONObject offlineMemberInfo = quatatecInterface.getOfflineMemberInfo(companyBrandRelationPO.getCompanyId(), companyBrandRelationPO.getBrandId(), orders.getUserNo());
        //保存信息
        if(offlineMemberInfo!=null){
            // A response without a "data" object throws NullPointerException on the next line. By
            // then no order field has been set.
            JSONObject data = offlineMemberInfo.getJSONObject("data");
            String erpId = data.getString("erpId");
            String cardNo = data.getString("cardNo");
            // This one value feeds both the store name lookup and sysStoreId. For example, 42
            // gives the lookup key "42" and sysStoreId "42".
            Integer sysServiceStoreId = data.getInteger("serviceStoreId");
            String serviceStoreId = data.getString("storeId");
            String serviceStoreCode = data.getString("serviceStoreCode");
            String serviceGuideCode = data.getString("serviceGuideCode");
            Integer serviceGuideId = data.getInteger("serviceGuideId");
            String staffId = data.getString("staffId");
            String name = data.getString("name");
            String erpStoreRemark = data.getString("remark");
            String storeName = null;
            // Any failure in the store lookup, including a null serviceStoreId, only logs a
            // warning and leaves the store name null.
            try{
                JSONObject storeInfo = quatatecInterface.getofflineStoreById(sysServiceStoreId.toString());
                storeName = storeInfo.getString("storeName");
            }catch (Exception e){
                log.warn("serviceStoreId查询门店名称失败");
            }
            //数据封装
            orders.setErpId(erpId);
            orders.setOfflineCardNo(cardNo);
            // The ERP fields take storeId and staffId from the response. The Sys fields below take
            // serviceStoreId and serviceGuideId.
            orders.setErpStoreId(serviceStoreId);
            orders.setErpStoreCode(serviceStoreCode);
            orders.setErpStoreName(storeName);
            orders.setErpGuideCode(serviceGuideCode);
            orders.setErpGuideId(staffId);
            orders.setVipName(name);
            // Null ids stay null instead of becoming the string "null".
            orders.setSysStoreId(sysServiceStoreId!=null?sysServiceStoreId.toString():null);
            orders.setSysStaffId(serviceGuideId!=null?serviceGuideId.toString():null);
            orders.setErpStoreRemark(erpStoreRemark);
        }
        // The order passed in is changed in place, and that same instance is returned.
        return orders;
    }

    /**
     * 外部调用
     */
    public void dispose(Orders orders, Integer merchantId) {
        // The order is enriched first so both listeners see the offline member fields. Add-order
        // handling runs before pay handling.
        orders = disposeOrders(orders, merchantId);
        marketOrderAddEnterpriseListener.dispose(orders);
        // The add-order dispose catches failures in each of its own steps, so this call is still
        // reached when a QW push or record save there fails. Exceptions from disposeOrders stop
        // both calls.
        marketOrderPayEnterpriseListener.dispose(orders);
    }

}
