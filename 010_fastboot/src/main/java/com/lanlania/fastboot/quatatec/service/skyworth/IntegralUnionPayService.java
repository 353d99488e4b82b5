/*
 * Declares the operations for a brand's coupon-redemption merchant settings and for paying orders,
 * plus the payment gateway's success callbacks. Merchant settings are added, changed and looked up
 * by brand id, and their sync status with the gateway is changed by merchant id. An order is paid
 * either through the gateway, which yields a wepay JsPayResponse for the client to start payment
 * with, or with a coupon alone without the gateway. Once the gateway settles, it reports a
 * successful payment or refund through the two callbacks, each answering with a string payload.
 */
package com.lanlania.fastboot.quatatec.service.skyworth;

import com.lanlania.fastboot.quatatec.enums.paygateway.PayGatewaySyncStatusEnum;
import com.lanlania.fastboot.quatatec.po.IntegralUnionPayMchPO;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.vo.Integralstore.IntegralCouponPayVO;
import com.lanlania.fastboot.quatatec.vo.Integralstore.unioncallback.UnionPayCallBackVO;
import com.lanlania.fastboot.quatatec.vo.Integralstore.unioncallback.UnionRefundCallBackVO;
import com.lanlania.fastboot.quatatec.vo.skyworth.IntegralUnionPayMchVO;

import me.hao0.wepay.model.pay.JsPayResponse;

public interface IntegralUnionPayService {

    /**
     * 新增卡券核销
     * @param integralUnionPayMchVO
     * @return
     */
    ResponseData<IntegralUnionPayMchPO> addMch(IntegralUnionPayMchVO integralUnionPayMchVO);

    /**
     * 更新卡券核销设置
     * @param integralUnionPayMchVO
     * @return
     */
    ResponseData<IntegralUnionPayMchPO> modifyMch(IntegralUnionPayMchVO integralUnionPayMchVO);

    /**
     * 查询品牌商卡券核销设置
     * @param brandId
     * @return
     */
    IntegralUnionPayMchPO findByBrandId(Integer brandId);

    /**
     * 支付获取随机值
     * @param orderId
     * @return
     */
    ResponseData<JsPayResponse> payment(Integer orderId);

    /**
     * 优惠券方式支付（无需联动优势）
     * @param couponPayVO
     * @return
     */
    ResponseData paymentWithCoupon(IntegralCouponPayVO couponPayVO);

    /**
     * 修改卡券核销对接状态
     * @param mchId
     * @param status
     * @return
     */
    int modifyMchStatus(Integer mchId, PayGatewaySyncStatusEnum status);

    /**
     * 联动优势结算支付成功回调
     * @param unionPayCallBackVO
     * @return
     */
    ResponseData<String> paySuccessCallBack(UnionPayCallBackVO unionPayCallBackVO);

    /**
     * 联动优势结算,退款成功回调
     * @param unionRefundCallBackVO
     * @return
     */
    ResponseData<String> refundSuccessCallBack(UnionRefundCallBackVO unionRefundCallBackVO);
}
