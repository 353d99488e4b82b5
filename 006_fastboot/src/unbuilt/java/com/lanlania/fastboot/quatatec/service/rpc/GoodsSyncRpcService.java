/*
 * Declares a Feign client whose methods Spring Cloud OpenFeign turns into POST requests with a
 * JSON body to the mall service, for goods sync, taking integral goods off sale and fetching SKU
 * images.
 */
package com.lanlania.fastboot.quatatec.service.rpc;

import com.lanlania.fastboot.quatatec.entity.IntegralGoods;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.vo.rpc.SysDimSkuVo;

import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * The service name and base path come from properties, so each mapping below is resolved against
 * feign.client.mall.path.
 */
@FeignClient(value = "${feign.client.mall.name}", path = "${feign.client.mall.path}")
public interface GoodsSyncRpcService {
    /**
     * 对接RPC完成商品同步
     *
     * @param vo
     * @return
     */
    @PostMapping("rpc/addGoods")
    ResponseData<Integer> addGoods(@RequestBody SysDimSkuVo vo);

    /**
     * 积分商品下架
     *
     * @param param
     * @return
     */
    @PostMapping("rpc/offIntegralGoods")
    Integer offIntegralGoods(@RequestBody IntegralGoods param);

    /**
     * This method takes and returns raw types, so the map's keys and the response data are not
     * checked at compile time.
     */
    @PostMapping("rpc/getSkuImg")
    ResponseData getSkuImgForCenterStage(@RequestBody Map param);
}
