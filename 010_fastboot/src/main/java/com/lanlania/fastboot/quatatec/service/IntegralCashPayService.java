package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.IntegralConfig;
import com.lanlania.fastboot.quatatec.po.IntegralUnionPayMchPO;
import com.lanlania.fastboot.quatatec.po.IntegralWechatMchPO;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;

/**
 * No method has a default body, so every implementation must supply all four. Each lookup is
 * scoped by merchant id.
 */
public interface IntegralCashPayService {

    /**
     * 校验支付渠道
     * @param merchantId
     * @param channel
     */
    void checkPayChannel(Integer merchantId, Integer channel);

    /**
     * 获取微信商户号
     * @param merchantId
     * @return
     */
    IntegralWechatMchPO getWeChatMch(Integer merchantId);

    /**
     * 获取银联商户号
     * @param merchantId
     * @return
     */
    IntegralUnionPayMchPO getUnionPayMch(Integer merchantId);

    /**
     * 更换商户号
     * @param integralConfig
     * @return
     */
    ResponseData<IntegralConfig> modifyPayMch(IntegralConfig integralConfig);
}
