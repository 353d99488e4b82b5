/*
 * Replacement implementation of the Huairen Feign client, handed out by HuairenFallbackFactory
 * after a remote call fails. Stock requests are logged as JSON and then passed to the injected
 * QuatatecInterface. Order pushes and refunds return BaseResponse.getFallback() without any
 * further call. As a singleton Spring bean it keeps no per-call state.
 */
package com.lanlania.fastboot.quatatec.service.huairen;

import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.service.QuatatecInterface;
import com.lanlania.fastboot.quatatec.service.huairen.vo.AddOrderRequestVO;
import com.lanlania.fastboot.quatatec.service.huairen.vo.BaseResponse;
import com.lanlania.fastboot.quatatec.service.huairen.vo.GetStockRequestVO;
import com.lanlania.fastboot.quatatec.service.huairen.vo.GetStockResponseVO;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class HuairenFallback implements HuairenFeignService {

    private static final Logger log = LoggerFactory.getLogger(HuairenFallback.class);

    /**
     * Receives the same GetStockRequestVO unchanged, and its BaseResponse is returned as is.
     */
    @Autowired
    private QuatatecInterface quatatecInterface;

    @Override
    public BaseResponse<List<GetStockResponseVO>> getStocks(GetStockRequestVO requestVO) {
        log.info("HuairenFallback#getStocks:{}", JSONObject.toJSONString(requestVO));

        // Stock lookups are sent on to quatatecInterface, so callers still get stock data after a
        // failure.
        return quatatecInterface.getStocks(requestVO);
    }

    @Override
    public BaseResponse<JSONObject> addOrder(AddOrderRequestVO requestVO) {
        // Nothing here retries or records the order, so the caller only sees the generic fallback
        // response.
        return BaseResponse.getFallback();
    }

    @Override
    public BaseResponse<JSONObject> refundOrder(AddOrderRequestVO requestVO) {
        return BaseResponse.getFallback();
    }


}
