/*
 * Declares a lookup of one merchant's offline configuration by merchant id.
 */
package com.lanlania.fastboot.quatatec.service.config;

import com.lanlania.fastboot.quatatec.po.MerchantOfflineConfigPO;

public interface MerchantOfflineConfigService {

    MerchantOfflineConfigPO findByMerchantId(Integer merchantId);

}
