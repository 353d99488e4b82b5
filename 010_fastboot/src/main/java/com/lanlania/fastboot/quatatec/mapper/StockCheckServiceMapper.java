/*
 * Project-Mapper CRUD for StockCheckService, plus a single String looked up by merchant id.
 */
package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.StockCheckService;
import com.lanlania.fastboot.core.orm.Mapper;

public interface StockCheckServiceMapper extends Mapper<StockCheckService> {
    String selectClassByMerchantId(Integer merchantId);
}
