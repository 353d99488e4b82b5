/*
 * Declares the operations for WeChat merchant records: adding and modifying them from a view
 * object, finding one by brand id or by app id, and starting payment for an order id, either alone
 * or with a coupon request.
 */
package com.lanlania.fastboot.quatatec.service.skyworth;

import com.lanlania.fastboot.quatatec.po.IntegralWechatMchPO;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.vo.Integralstore.IntegralCouponPayVO;
import com.lanlania.fastboot.quatatec.vo.skyworth.IntegralWeChatMchVO;

import me.hao0.wepay.model.pay.JsPayResponse;

/**
 * @Description : 微信支付服务接口
 */
public interface IntegralWeChatMchService {

    ResponseData addMch(IntegralWeChatMchVO integralWeChatMchVO);

    ResponseData modifyMch(IntegralWeChatMchVO integralWeChatMchVO);

    IntegralWechatMchPO findByBrandId(Integer brandId);

    IntegralWechatMchPO findByAppId(String appId);

    ResponseData<JsPayResponse> payment(Integer orderId);

    ResponseData paymentWithCoupon(IntegralCouponPayVO integralCouponPayVO);

}
