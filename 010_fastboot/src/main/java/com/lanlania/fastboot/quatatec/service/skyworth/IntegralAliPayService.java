/*
 * Declares two payment operations: one pays an order identified by source id, order number, pay
 * type and pay id, and one pays from a coupon payment value object.
 */
package com.lanlania.fastboot.quatatec.service.skyworth;

import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.vo.Integralstore.IntegralCouponPayVO;

import me.hao0.wepay.model.pay.JsPayResponse;

/**
 * @description: 支付接口
 **/
public interface IntegralAliPayService {

    /**
     * The result wraps a wepay JsPayResponse.
     */
    ResponseData<JsPayResponse> payment(Integer sourceId, String orderNo, String payType, String payId);


    /**
     * @Title: paymentWithCoupon
     * @Description: 支付
     * @param couponPay
     * @return com.lanlania.fastboot.quatatec.utils.response.ResponseData
     * @throws
     */
    ResponseData paymentWithCoupon(IntegralCouponPayVO couponPay);
}
