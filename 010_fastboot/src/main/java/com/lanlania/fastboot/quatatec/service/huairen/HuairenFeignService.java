/*
 * Declares the Huairen remote endpoints as Spring-annotated Feign methods. Each method overrides
 * FeignClientInterface and maps to a POST under /connector.api/huaiRen, with the request VO sent
 * as the request body. On failure, calls are meant to be served by HuairenFallback, which
 * implements this interface.
 */
package com.lanlania.fastboot.quatatec.service.huairen;

import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.service.FeignClientInterface;
import com.lanlania.fastboot.quatatec.service.huairen.vo.AddOrderRequestVO;
import com.lanlania.fastboot.quatatec.service.huairen.vo.BaseResponse;
import com.lanlania.fastboot.quatatec.service.huairen.vo.GetStockRequestVO;
import com.lanlania.fastboot.quatatec.service.huairen.vo.GetStockResponseVO;

import java.util.List;

import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@Component(value = "huairenFeignService")
public interface HuairenFeignService extends FeignClientInterface {

    /**
     * value and path are aliases in Spring's mapping annotations, so both must keep the same
     * string or the mapping conflicts.
     */
    @Override
    @PostMapping(value = "/connector.api/huaiRen/getStocks", path = "/connector.api/huaiRen/getStocks")
    BaseResponse<List<GetStockResponseVO>> getStocks(@RequestBody GetStockRequestVO requestVO);

    @Override
    @PostMapping(value = "/connector.api/huaiRen/addOrder", path = "/connector.api/huaiRen/addOrder")
    BaseResponse<JSONObject> addOrder(@RequestBody AddOrderRequestVO requestVO);

    /**
     * Refunds reuse AddOrderRequestVO, so a refund body has the same shape as a pushed order.
     */
    @Override
    @PostMapping(value = "/connector.api/huaiRen/refundOrder", path = "/connector.api/huaiRen/refundOrder")
    BaseResponse<JSONObject> refundOrder(@RequestBody AddOrderRequestVO requestVO);

}
