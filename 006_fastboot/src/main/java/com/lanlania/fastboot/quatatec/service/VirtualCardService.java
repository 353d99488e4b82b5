/*
 * Declares virtual-card calls, each wrapping its result in ResponseData: the phone charge goods of
 * a merchant (optionally narrowed by a mobile number), a member's past charged mobiles, and order
 * creation from an order number plus a Long code.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.utils.response.ResponseData;

public interface VirtualCardService {

    /**
     * 话费商品列表
     * @return
     */
    ResponseData getChargeGoodsList(Integer merchantId);

    /**
     * 话费商品列表
     * @return
     */
    ResponseData getChargeGoodsListByMobile(Integer merchantId, String mobile);

    /**
     * 获取历史充值手机号
     * @return
     */
    ResponseData getHistoryChargeMobile(Integer merchantId, String memberNo);

    /**
     * 充值
     * @param orderNo
     * @return
     */
    ResponseData createFuLuOrder(String orderNo,Long code);
}
