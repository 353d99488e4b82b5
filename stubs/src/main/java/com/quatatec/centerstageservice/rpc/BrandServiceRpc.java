package com.quatatec.centerstageservice.rpc;

import com.quatatec.centerstageservice.models.po.SysBrandPo;
import com.quatatec.utils.responseinfo.ResponseData;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Stand-in for the brand client of the center-stage service ({@code com.quatatec.centerstageservice}, not
 * served): a Feign client of the service named {@code quatatec.rpc.centerstage-service} (default
 * "centerstage-service"), reached wherever the discovery setting points.
 */
@FeignClient(name = "${quatatec.rpc.centerstage-service:centerstage-service}", contextId = "brandServiceRpc", path = "/brand")
public interface BrandServiceRpc {

    @GetMapping("/getBrandByID")
    ResponseData<SysBrandPo> getBrandByID(@RequestParam("id") Long id);
}
