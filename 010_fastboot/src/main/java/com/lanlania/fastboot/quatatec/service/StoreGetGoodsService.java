package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.IntegralOrders;
import com.lanlania.fastboot.core.rest.RestResult;

/**
 * @description 门店取货接口逻辑层
 */
public interface StoreGetGoodsService {
    /**
     * @description 根据订单号查询 未取货 已支付 关联订单
     * @param orderNo
     * @return
     * */
    IntegralOrders getOrder(String orderNo);

    /**
     * @description 门店取货
     * @param pickupCode 取货码
     * @param orderNo 取货的具体某笔订单
     * @param storeCode 取货的门店编号
     * @return
     * */
    default RestResult updateOrder(String pickupCode, String orderNo,String storeCode, Long merchantId) {
        throw new UnsupportedOperationException("updateOrder");
    }

    /**
     * @description 门店取货
     * @param orderNo 取货的具体某笔订单
     * @param staffName 操作的店员
     * @param storeName 取货的门店
     * @return
     * */
    RestResult updateOrder(String orderNo, String staffName, String storeName);
}
