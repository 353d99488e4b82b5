/*
 * Declares a Feign HTTP client for fetching integral goods details. The target service name and
 * base path are resolved from the feign.client.mall properties.
 */
package com.lanlania.fastboot.quatatec.service.rpc.vg;

import com.lanlania.fastboot.quatatec.entity.IntegralGoods;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "${feign.client.mall.name}", path = "${feign.client.mall.path}")
public interface IntegralGoodsRpcService{


    /**
     * Sends a GET to the configured base path plus this route, with id as a query parameter, and
     * maps the response body into ResponseData.
     */
    @GetMapping("/integral/goods/getGoodsDetailWx")
    ResponseData<IntegralGoods> getGoodsInfo(@RequestParam("id") Integer id);
}
