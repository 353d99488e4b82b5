/*
 * Declares a lookup of one merchant's integral offline configuration by merchant id.
 */
package com.lanlania.fastboot.quatatec.service.config;

import com.lanlania.fastboot.quatatec.po.IntegralMerchantOfflineConfigPO;

public interface IntegralMerchantOfflineConfigService {
  IntegralMerchantOfflineConfigPO getIntegralMerchantOfflineConfig(Integer merchantId);
}
