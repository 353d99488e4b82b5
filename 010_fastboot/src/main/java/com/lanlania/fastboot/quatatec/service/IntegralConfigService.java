package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.IntegralConfig;

/**
 * @Description 积分配置信息相关的
 */
public interface IntegralConfigService {

    /**
     * 添加积分配置
     * @param integralConfig
     * @return
     */
    IntegralConfig addConfig(IntegralConfig integralConfig);

    /**
     * 更新积分配置
     * @param integralConfig
     * @return
     */
    IntegralConfig updateConfig(IntegralConfig integralConfig);

    /**
     * 获取积分配置
     * @param merchantId
     * @return
     */
    IntegralConfig getConfig(Integer merchantId);

    /**
     * 将配置信息添加到redis里面
     * @param merchantId
     */
    default void updateIntegralConfig2Redis(Integer merchantId) {
        throw new UnsupportedOperationException("updateIntegralConfig2Redis");
    }

}
