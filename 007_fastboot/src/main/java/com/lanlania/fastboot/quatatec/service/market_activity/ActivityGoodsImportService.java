/*
 * Declares a single operation that imports goods for a market activity from a request object and
 * returns a generic response, possibly throwing.
 */
package com.lanlania.fastboot.quatatec.service.market_activity;

import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.vo.activity.MarketActivityGoodsImportRequestVO;

public interface ActivityGoodsImportService  {
    ResponseData marketGoodsImport(MarketActivityGoodsImportRequestVO marketActivityGoodsImportRequestVO) throws Exception;
}
