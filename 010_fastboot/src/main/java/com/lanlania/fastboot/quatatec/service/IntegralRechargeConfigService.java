/*
 * Keeps integral recharge ratio settings per merchant. Add and update return the saved record, one
 * lookup goes by merchant id, and one lists every record across merchants. All four methods are
 * abstract.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.IntegralRechargeConfig;

import java.util.List;

public interface IntegralRechargeConfigService {

    /**
     * 积分充值比例配置新增
     * @param integralRechargeConfig
     * @return
     */
    IntegralRechargeConfig addProportionConfig(IntegralRechargeConfig integralRechargeConfig);

    /**
     * 积分充值比例配置修改
     * @param integralRechargeConfig
     * @return
     */
    IntegralRechargeConfig updateProportionConfig(IntegralRechargeConfig integralRechargeConfig);

    /**
     * 积分充值比例查询
     * @return
     */
    IntegralRechargeConfig getProportionConfigByMerchantId(Long merchantId);

    /**
     * 查询所有的充值比例数据
     * @return
     */
    List<IntegralRechargeConfig> getAllProportionConfig();


}
