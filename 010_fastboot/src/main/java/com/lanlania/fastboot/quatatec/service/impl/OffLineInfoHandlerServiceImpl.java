/*
 * Enriches mall refund orders and orders with offline member data and offline product ids fetched
 * through QuatatecInterface. The two member methods look up the member by the first entry's user
 * number and copy the same ERP, card, store, guide and name values onto every entry, so each list
 * is handled as one member's. The two extract methods take SKU lookup results of the type
 * offLineInfoHandler returns and write offline product and SKU ids onto matching order items.
 * Every method mutates the objects it receives and returns the same list instance.
 */
package com.lanlania.fastboot.quatatec.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.dto.SysDimSkuPoDto;
import com.lanlania.fastboot.quatatec.entity.CompanyBrandRelation;
import com.lanlania.fastboot.quatatec.entity.OrderItems;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.RefundOrder;
import com.lanlania.fastboot.quatatec.service.QuatatecInterface;
import com.lanlania.fastboot.core.exception.CustomException;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class OffLineInfoHandlerServiceImpl {
    private static final Logger log = LoggerFactory.getLogger(OffLineInfoHandlerServiceImpl.class);

    @Autowired
    public QuatatecInterface quatatecInterface;


    /*
     * 查询会员的线下信息，若中台存在该会员的线下数据，则写入各退款单
     *      1、根据companyBrandRelation的companyId、merchantId查询
     *      2、如果没有查到线下信息则放弃处理
     * */
    public List<RefundOrder> queryOfflineMemberInfoRefund(CompanyBrandRelation companyBrandRelation, List<RefundOrder> list) {
        JSONObject offlineMemberInfo = null;
        // Any exception from the remote lookup is logged with its stack and rethrown as
        // CustomException asking the user to contact an administrator. The refund version passes
        // the merchant id as the second argument.
        try {
            offlineMemberInfo = quatatecInterface.getOfflineMemberInfo(companyBrandRelation.getCompanyId(),
                    companyBrandRelation.getMerchantId(),
                    list.get(0).getUserNo());
        } catch (Exception e) {
            log.error(e.getMessage(),e);
            throw new CustomException("获取会员的线下信息失败，请联系管理员");
        }
        // A null response skips all writes, and the list is still returned unchanged.
        if (offlineMemberInfo != null) {
            JSONObject data = offlineMemberInfo.getJSONObject("data");
            // The direct String casts require these fields to arrive as strings, whereas storeId
            // and staffId go through getString, which converts other types.
            String erpId = (String) data.get("erpId");
            String cardNo = (String) data.get("cardNo");
            String serviceStoreId = data.getString("storeId");
            String serviceStoreCode  = (String)data.get("serviceStoreCode");
            String serviceGuideCode  = (String)data.get("serviceGuideCode");
            String serviceGuideId = data.getString("staffId");
            String name  = (String)data.get("name");
            // Each refund gets identical member values; staffId is stored as the ERP guide id.
            for (RefundOrder refundOrder : list) {
                refundOrder.setErpId(erpId); //退货单erpId
                refundOrder.setOfflineCardNo(cardNo);
                refundOrder.setErpStoreId(serviceStoreId);
                refundOrder.setErpStoreCode(serviceStoreCode);
                refundOrder.setErpGuideCode(serviceGuideCode);
                refundOrder.setErpGuideId(serviceGuideId);
                refundOrder.setVipName(name);
            }
        }
        // Only the first entry is logged, as a sample of the result.
        log.info("处理完成退单数据:[{}]", JSON.toJSON(list.get(0)));
        return list;
    }

    /*
     * 查询会员的线下绑定信息，并写入各订单
     *      1、根据companyBrandRelation的companyId、brandId查询
     *      2、如果没有查到线下信息则放弃处理
     * */
    public List<Orders> queryOfflineMemberInfoOrders(CompanyBrandRelation companyBrandRelation, List<Orders> list) {
        JSONObject offlineMemberInfo = null;
        try {
            // The order version passes the brand id where the refund version passes the merchant
            // id.
            offlineMemberInfo = quatatecInterface.getOfflineMemberInfo(companyBrandRelation.getCompanyId(),
                    companyBrandRelation.getBrandId(),
                    list.get(0).getUserNo());
        } catch (Exception e) {
            log.error(e.getMessage(),e);
            throw new CustomException("获取会员的线下信息失败，请联系管理员");
        }
        log.info("查询到的会员信息_queryOfflineMemberInfoOrders:{}",JSON.toJSONString(offlineMemberInfo));
        if (offlineMemberInfo != null) {
            JSONObject data = offlineMemberInfo.getJSONObject("data");
            String erpId = data.getString("erpId");
            String cardNo = data.getString("cardNo");
            // serviceStoreId is the system store id, kept apart from the ERP storeId string. For
            // example, data {serviceStoreId: 5, storeId: "S01"} gives sysStoreId "5" and
            // erpStoreId "S01".
            Integer sysServiceStoreId  = data.getInteger("serviceStoreId");
            String serviceStoreId = data.getString("storeId");
            String serviceStoreCode  = data.getString("serviceStoreCode");
            String serviceGuideCode  = data.getString("serviceGuideCode");
            Integer serviceGuideId = data.getInteger("serviceGuideId");
            String staffId = data.getString("staffId");
            String name  = data.getString("name");
            String erpStoreRemark = data.getString("remark");
            String erpGuideName = data.getString("serviceGuideName");
            //获取线下门店名称
            String storeName = null;
            // The store name is best-effort. Any failure, including a missing serviceStoreId
            // making toString throw, is only logged as a warning and leaves storeName null, so the
            // orders are still filled in.
            try {
                JSONObject storeInfo = quatatecInterface.getofflineStoreById(sysServiceStoreId.toString());
                storeName = storeInfo.getString("storeName");
            } catch (Exception e) {
                log.warn("serviceStoreId查询门店名称失败");
            }
            //获取导购名称
            if (serviceGuideId!=null){
                try {
                    JSONObject staffById = quatatecInterface.getStaffById(serviceGuideId.toString());
                    log.info("查询导购信息成功:{}",JSON.toJSONString(staffById));
                    staffById.getString("staffCode");
                    erpGuideName = staffById.getString("staffName");
                    log.info("订单下单查询导购名称:{}", erpGuideName);
                } catch (Exception e) {
                    log.error("查询分享导购信息失败:{}",e);
                }
            }


            // Every order receives the same values, including the store and guide names resolved
            // once above.
            for (Orders orders : list) {
                orders.setErpId(erpId); //订单erpId
                orders.setOfflineCardNo(cardNo);
                orders.setErpStoreId(serviceStoreId);
                orders.setErpStoreCode(serviceStoreCode);
                orders.setErpStoreName(storeName);
                orders.setErpGuideCode(serviceGuideCode);
                orders.setErpGuideId(staffId);
                orders.setVipName(name);
                // The Integer ids are turned into strings here, with null kept as null.
                orders.setSysStoreId(sysServiceStoreId == null ? null : sysServiceStoreId.toString());
                orders.setSysStaffId(serviceGuideId == null ? null : serviceGuideId.toString());

                orders.setErpStoreRemark(erpStoreRemark);
                orders.setErpGuideName(erpGuideName);
            }
        }
        log.info("处理完成订单数据:[{}]", JSON.toJSON(list.get(0)));
        return list;
    }

    /*
     * 使用返回的list对线下的信息进行赋值，每条结果只写入第一个匹配的商品
     */
    public List<RefundOrder> extractRefundValueInsertIntoList(List<SysDimSkuPoDto> dspList,List<RefundOrder> list) {
        // A null or empty result list leaves every item untouched and returns the input list.
        if(!CollectionUtils.isEmpty(dspList)) {
            // The labeled continue jumps to the next result after the first matching item, so each
            // result fills at most one item. For example, if refunds A and B both hold product P1
            // with SKU K1, only A's item gets the offline ids.
            out:for(SysDimSkuPoDto sd:dspList) {
                // Only results whose failReason equals the success marker are applied. Any other
                // reason is logged with company, brand, product and SKU codes and then skipped.
                if("成功".equals(sd.getFailReason())) {
                    for(RefundOrder refundOrder: list) {
                        for(OrderItems item : refundOrder.getItems()) {
                            // An item matches only when both the product code equals goodsNo and
                            // the SKU code equals goodsSkuNo.
                            if(sd.getProductCode().equals(item.getGoodsNo()) && sd.getSkuCode().equals(item.getGoodsSkuNo())) {
                                item.setCode(sd.getProductCode());
                                item.setSkuCode(sd.getSkuCode());
                                item.setOfflineSkuId(sd.getSkuId());
                                item.setOfflineGoodsId(sd.getProductId());
                                continue out;
                            }
                        }
                    }
                }else {
                    log.error("根据companyId:{},brandId:{},goodsNo:{},skuNO:{}获取中台线下数据失败，reason:{}",
                            sd.getSysCompanyId(),sd.getSysBrandId(),sd.getProductCode(),sd.getSkuCode(),sd.getFailReason());
                }
            }
        }

        return list;
    }

    /**
     * Applies the same first-match rule as the refund version to order items: each successful
     * result fills only the first item across all orders whose goods number and SKU number both
     * match.
     */
    public List<Orders> extractOrdersValueInsertIntoList(List<SysDimSkuPoDto> dspList,List<Orders> list) {
        if(!CollectionUtils.isEmpty(dspList)) {
            out:for(SysDimSkuPoDto sd:dspList) {
                // Results whose failReason is not the success marker are logged and skipped, just
                // as for refunds.
                if("成功".equals(sd.getFailReason())) {
                    for(Orders orders: list) {
                        for(OrderItems item : orders.getItems()) {
                            if(sd.getProductCode().equals(item.getGoodsNo()) && sd.getSkuCode().equals(item.getGoodsSkuNo())) {
                                item.setCode(sd.getProductCode());
                                item.setSkuCode(sd.getSkuCode());
                                item.setOfflineSkuId(sd.getSkuId());
                                item.setOfflineGoodsId(sd.getProductId());

                                continue out;
                            }
                        }
                    }
                }else {
                    log.error("根据companyId:{},brandId:{},goodsNo:{},skuNO:{}获取中台线下数据失败，reason:{}",
                            sd.getSysCompanyId(),sd.getSysBrandId(),sd.getProductCode(),sd.getSkuCode(),sd.getFailReason());
                }
            }
        }

        return list;
    }

    /*
     * 根据商品参数从中台获取线下商品信息
     * */
    public List<SysDimSkuPoDto> offLineInfoHandler(List<SysDimSkuPoDto> param){
        log.info("----------->获取中台线下商品数据:入参:[{}]",JSON.toJSON(param));
        // The remote result is returned unchecked as a raw list, so its elements are assumed to be
        // SysDimSkuPoDto objects.
        List offLineGoodsInfo = quatatecInterface.getOffLineGoodsInfo(param);
        log.info("----------->获取中台线下商品数据:返参:[{}]",JSON.toJSON(offLineGoodsInfo));
        return offLineGoodsInfo;
    }
}
