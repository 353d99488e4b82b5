/*
 * Declares a Feign client for a remote service. Its service name and base path are resolved from
 * the feign.client.mall.name and feign.client.mall.path properties, and Spring Cloud OpenFeign
 * builds the HTTP implementation at runtime.
 */
package com.lanlania.fastboot.quatatec.service.rpc;

import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.vo.rpc.ConfigRpcResponseVO;
import com.lanlania.fastboot.quatatec.vo.rpc.MallMerchantVO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "${feign.client.mall.name}", path = "${feign.client.mall.path}")
public interface MerchantRpcService {

    /**
     * Sends merchantId as a request parameter on a POST, not in the body.
     */
    @PostMapping("rpc/selectByMerchantId")
    ResponseData<ConfigRpcResponseVO> selectByMerchantId(@RequestParam("merchantId") Integer merchantId);

    /**
     * Posts the whole MallMerchantVO as the request body.
     */
    @PostMapping("rpc/createOrReplaceByMerchantId")
    ResponseData createOrReplaceByMerchantId(@RequestBody MallMerchantVO mallMerchantVO);

}
