/*
 * Feign client that posts an AutoUpAndDownShelfRequestVO to the mall service. Both the service
 * name and the base path come from feign.client.mall.* properties. The three endpoints create an
 * auto shelf job or delete its up-shelf or down-shelf job, and each returns the remote
 * ResponseData. Each request body is marked @Valid.
 */
package com.lanlania.fastboot.quatatec.service.rpc;

import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.vo.Integralstore.goods.AutoUpAndDownShelfRequestVO;

import javax.validation.Valid;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 积分商城定时任务
 */
@FeignClient(value = "${feign.client.mall.name}", path = "${feign.client.mall.path}")
public interface IntegralGoodsRpcService {

    /**
     * Relative path, appended to the configured base path.
     */
    @PostMapping(value = "rpc/integral/createAutoShelfJob")
    ResponseData createAutoShelfJob(@RequestBody @Valid AutoUpAndDownShelfRequestVO requestVO);

    @PostMapping(value = "rpc/integral/deleteUpShelfJob")
    ResponseData deleteUpShelfJob(@RequestBody @Valid AutoUpAndDownShelfRequestVO requestVO);

    @PostMapping(value = "rpc/integral/deleteDownShelfJob")
    ResponseData deleteDownShelfJob(@RequestBody @Valid AutoUpAndDownShelfRequestVO requestVO);
}
