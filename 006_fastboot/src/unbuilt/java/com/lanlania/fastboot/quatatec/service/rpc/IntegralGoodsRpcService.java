/*
 * Declares a Feign client for integral-goods lookups on the same configured mall service. Both
 * calls send one request object as the JSON body and get back a ResponseData that wraps a typed
 * result.
 */
package com.lanlania.fastboot.quatatec.service.rpc;

import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.vo.Integralstore.goods.IntegralGoodsSkuRequestVo;
import com.lanlania.fastboot.quatatec.vo.Integralstore.goods.IntegralGoodsSkuResponseVo;
import com.lanlania.fastboot.quatatec.vo.Integralstore.goods.IntegralOrderDetailResponseVo;

import javax.validation.Valid;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(value = "${feign.client.mall.name}", path = "${feign.client.mall.path}")
public interface IntegralGoodsRpcService {

    @PostMapping("rpc/integral/getGoodsSkuBySkuNo")
    ResponseData<IntegralGoodsSkuResponseVo> getGoodsSkuBySkuNo(@RequestBody @Valid IntegralGoodsSkuRequestVo vo);

    /**
     * This method uses the same request type as the SKU lookup above.
     */
    @PostMapping("rpc/integral/getOrderDetailByOrderNo")
    ResponseData<IntegralOrderDetailResponseVo> getOrderDetailByOrderNo(@RequestBody @Valid IntegralGoodsSkuRequestVo vo);
}
