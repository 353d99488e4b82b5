package com.lanlania.fastboot.quatatec.service.Integralstore;

/**
 * <p>Description: [积分商城订单定时任务]</p>
 */
public interface IntegralOrderJobService {

    /**
     * 待支付订单进入定时取消
     *
     * @param merchantId 商户id
     * @param orderNo    订单号
     */
    void addCustomizedIntegralOrderCancelJob(Integer merchantId, String orderNo);
}
