/*
 * Declares a single stock update that takes a modify-stock request VO and returns a ResponseData.
 */
package com.lanlania.fastboot.quatatec.service.api;

import com.lanlania.fastboot.quatatec.api.vo.ApiModifyStockRequestVO;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;

public interface ApiStockService {

    ResponseData updateStock(ApiModifyStockRequestVO requestVO);
}
