/*
 * Declares how to look up a merchant's configuration record by merchant id.
 */
package com.lanlania.fastboot.quatatec.service.mallconfig;

import com.lanlania.fastboot.quatatec.po.ConfigPO;

public interface ConfigService {
    ConfigPO queryConfigByMerchantId(Integer merchantId);
}
