/*
 * Pushes paid orders to QW, but only for the activity types PT, ZB and MS, and offers a separate
 * path that enriches the order first. onApplicationEvent compares the order's activity-type string
 * with the string codes of those three constants. It then either logs the skip and stops, or hands
 * the order to notifyPaidOrderInfoToQW. dispose, the other entry point, fills the order with
 * offline member data looked up by merchant. It then passes that same mutated object to the
 * add-order listener and then to the pay-order listener, in that order.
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

/**
 * 企微推送
 */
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

        Orders orders = orderPayEvent.getOrders();
        String orderNo = orders.getOrderNo();
        Integer merchantId = orders.getMerchantId();

        /*仅推送指定活动类型的订单*/
        String ordersActivityType = orders.getOrdersActivityType();
        // The check compares strings, so each enum code is converted with toString; an order whose
        // type is null or is formatted differently is skipped.
        List<String> pushTypeList = new ArrayList<>();
        pushTypeList.add(OrderActivityTypeEnum.PT.getCode().toString());
        pushTypeList.add(OrderActivityTypeEnum.ZB.getCode().toString());
        pushTypeList.add(OrderActivityTypeEnum.MS.getCode().toString());

        // This code-to-constant map is rebuilt on every event and is used only to turn a skipped
        // type into its description for the log. An unknown code falls back to the raw string.
        HashMap<String, OrderActivityTypeEnum> orderActivityTypeEnumHashMap = new HashMap<>();

        OrderActivityTypeEnum[] values = OrderActivityTypeEnum.values();
        for (OrderActivityTypeEnum value : values) {
            String key = value.getCode().toString();
            orderActivityTypeEnumHashMap.put(key, value);
        }

        if (!pushTypeList.contains(ordersActivityType)) {
            OrderActivityTypeEnum orderActivityTypeEnum = orderActivityTypeEnumHashMap.get(ordersActivityType);
            log.info("订单:{}的类型为:{},暂时不推送企微", orderNo,
                    orderActivityTypeEnum == null ? ordersActivityType : orderActivityTypeEnum.getDesc());
            return;
        }

        // A failure in the push is logged and swallowed, so it never reaches whoever published the
        // event.
        try {
            quatatecInterface.notifyPaidOrderInfoToQW(orders);
        } catch (Exception e) {
            log.error("创建成功订单推送企微error:{}", e);
        }

    }

    /**
     * Copies the member's offline details onto the order and returns the same instance it was
     * given. Relations are filtered by merchant and by the valid flag.
     */
    private Orders disposeOrders(Orders orders, Integer merchantId) {
        CompanyBrandRelationPOExample companyBrandRelationPOExample = new CompanyBrandRelationPOExample();
        companyBrandRelationPOExample.createCriteria().andMerchantIdEqualTo(merchantId).andValidEqualTo(Boolean.TRUE);
        List<CompanyBrandRelationPO> companyBrandRelationPOS = companyBrandRelationPOMapper.selectByExample(companyBrandRelationPOExample);

        // Only the first valid relation is used; its company and brand ids, together with the
        // order's userNo, key the member lookup.
        CompanyBrandRelationPO companyBrandRelationPO = companyBrandRelationPOS.get(0);

        JSONObject offlineMemberInfo = quatatecInterface.getOfflineMemberInfo(companyBrandRelationPO.getCompanyId(), companyBrandRelationPO.getBrandId(), orders.getUserNo());
        // When no member info comes back, the order is returned unchanged.
        if (offlineMemberInfo != null) {

            JSONObject data = offlineMemberInfo.getJSONObject("data");

            String erpId = data.getString("erpId");
            String cardNo = data.getString("cardNo");
            //老系统ID
            Integer sysServiceStoreId = data.getInteger("serviceStoreId");
            // erp storeId
            String serviceStoreId = data.getString("storeId");
            String serviceStoreCode = data.getString("serviceStoreCode");
            String serviceGuideCode = data.getString("serviceGuideCode");
            Integer serviceGuideId = data.getInteger("serviceGuideId");
            String staffId = data.getString("staffId");
            String name = data.getString("name");
            String erpStoreRemark = data.getString("remark");

            // storeName stays null when the store lookup fails. This includes a missing
            // serviceStoreId, whose toString throws inside the try.
            String storeName = null;
            try {
                JSONObject storeInfo = quatatecInterface.getofflineStoreById(sysServiceStoreId.toString());
                storeName = storeInfo.getString("storeName");
            } catch (Exception e) {
                log.warn("serviceStoreId查询门店名称失败");
            }
            orders.setErpId(erpId);
            orders.setOfflineCardNo(cardNo);
            //这里set Id谨慎，要和本地数据的storeId对应起来
            orders.setErpStoreId(serviceStoreId);
            orders.setErpStoreCode(serviceStoreCode);
            orders.setErpStoreName(storeName);
            orders.setErpGuideCode(serviceGuideCode);
            // The ERP guide id comes from staffId, while serviceGuideId goes to sysStaffId below.
            orders.setErpGuideId(staffId);
            orders.setVipName(name);

            // The old-system ids are stored as strings and left null when the member data lacks
            // them.
            orders.setSysStoreId(sysServiceStoreId != null ? sysServiceStoreId.toString() : null);
            orders.setSysStaffId(serviceGuideId != null ? serviceGuideId.toString() : null);


            orders.setErpStoreRemark(erpStoreRemark);
        }
        return orders;
    }


    /**
     * Order matters here: both listeners receive the order only after the member fields have been
     * filled in.
     */
    public void dispose(Orders orders, Integer merchantId) {

        /*补充线下会员信息*/
        this.disposeOrders(orders, merchantId);

        /*处理成功订单*/
        marketOrderAddEnterpriseListener.dispose(orders);

        /*处理支付订单*/
        marketOrderPayEnterpriseListener.dispose(orders);
    }

}
