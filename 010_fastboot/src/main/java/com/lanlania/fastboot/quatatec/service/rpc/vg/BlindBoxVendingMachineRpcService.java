/*
 * Feign client for blind box orders on the mall service. It can create an order and can read or
 * update one by its out trade number. Each call is a blocking HTTP request, and the reply comes
 * back wrapped in ResponseData.
 */
package com.lanlania.fastboot.quatatec.service.rpc.vg;

import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.vo.rpc.BlindBoxOrderRequestVO;
import com.lanlania.fastboot.quatatec.vo.rpc.BlindBoxOrderResponseVO;
import com.lanlania.fastboot.quatatec.vo.rpc.BlindBoxOrderUpdateVO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Both the service name and the URL prefix come from the feign.client.mall properties, the same
 * pair the other clients in this package use.
 */
@FeignClient(value = "${feign.client.mall.name}",path = "${feign.client.mall.path}")
public interface BlindBoxVendingMachineRpcService {


    /**
     * The request VO is sent as the JSON body.
     */
    @PostMapping(value = "/blindBox/createBlindBoxOrder")
    ResponseData<Boolean> createBlindBoxOrder(@RequestBody BlindBoxOrderRequestVO blindBoxOrderRequestVO);

    /**
     * The explicit parameter name binds outTradeNo as a query parameter even when compiled
     * parameter names are unavailable.
     */
    @GetMapping("/blindBox/selectByOutTradeNo")
    ResponseData<BlindBoxOrderResponseVO> selectByOutTradeNo(@RequestParam("outTradeNo") String outTradeNo);

    /**
     * The update VO is posted as the body, and the Boolean reply comes straight from the mall
     * service.
     */
    @PostMapping(value = "/blindBox/updateByOutTradeNo")
    ResponseData<Boolean> updateByOutTradeNo(@RequestBody BlindBoxOrderUpdateVO blindBoxOrderRequestVO);
}
