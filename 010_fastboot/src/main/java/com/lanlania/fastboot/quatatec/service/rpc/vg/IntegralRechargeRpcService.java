/*
 * Feign client that reads a brand's points recharge configuration from the mall service.
 */
package com.lanlania.fastboot.quatatec.service.rpc.vg;

import com.lanlania.fastboot.quatatec.entity.IntegralRechargeConfig;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "${feign.client.mall.name}", path = "${feign.client.mall.path}")
public interface IntegralRechargeRpcService {

    /**
     * This call uses POST, but the brand ID still travels in the query string. The config comes
     * back unwrapped rather than in ResponseData or Result.
     */
    @PostMapping(value = "/integralRecharge/queryIntegralRechargeConfig")
    IntegralRechargeConfig getIntegralRechargeByBrandId(@RequestParam("sysBrandId") Long sysBrandId);

}
