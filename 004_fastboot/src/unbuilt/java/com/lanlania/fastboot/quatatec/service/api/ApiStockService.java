/*
 * Declares stock adjustment for a single request and for a batch. Both return a ResponseData
 * wrapper, and the batch call types its payload as a batch response object.
 */
package com.lanlania.fastboot.quatatec.service.api;

import com.lanlania.fastboot.quatatec.api.vo.ApiModifyBatchStockRequestVO;
import com.lanlania.fastboot.quatatec.api.vo.ApiModifyBatchStockResponseVO;
import com.lanlania.fastboot.quatatec.api.vo.ApiModifyStockRequestVO;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;

public interface ApiStockService
{

    /**
     * adjust single stock
     */
    ResponseData updateStock(ApiModifyStockRequestVO param);

    /**
     * adjust stock in batch
     */
    ResponseData<ApiModifyBatchStockResponseVO> batchUpdateStock(ApiModifyBatchStockRequestVO param);
}
