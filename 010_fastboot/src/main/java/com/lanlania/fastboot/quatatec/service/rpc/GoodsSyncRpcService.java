/*
 * A Feign client for a mall service whose service name and base path come from configuration
 * properties. Each method posts its argument as the JSON request body to a path under rpc/ and
 * maps the reply to the declared return type.
 */
package com.lanlania.fastboot.quatatec.service.rpc;

import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.vo.rpc.SyncDimSkuGoodsListVO;
import com.lanlania.fastboot.quatatec.vo.rpc.SysDimSkuVo;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(value = "${feign.client.mall.name}",path = "${feign.client.mall.path}")
public interface GoodsSyncRpcService {

    @PostMapping("rpc/addGoods")
    Integer addGoods(@RequestBody SysDimSkuVo entities);

    @PostMapping("rpc/getSkuImg")
    ResponseData getSkuImgForCenterStage(@RequestBody Map map);

    @PostMapping("rpc/addIntegralGoods")
    List<String> addIntegralGoods(@RequestBody SyncDimSkuGoodsListVO goodsListVO);
}
