/*
 * Exposes one POST endpoint, userAddress/getDefault, that logs the member id and passes it to
 * UserAddressGetService.getUserAddress, returning that ResponseData unchanged. The class carries
 * both a REST controller mapping and a Feign client annotation; the Feign name and path come from
 * configuration properties, and the path ends in the same userAddress segment.
 */
package com.lanlania.fastboot.quatatec.controller.api.user_address;

import com.lanlania.fastboot.quatatec.service.api.UserAddressGetService;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("userAddress")
@FeignClient(value= "${feign.client.mall.name}",path = "${feign.client.mall.path}/userAddress")
public class UserAddressGetController{
    private static final Logger log = LoggerFactory.getLogger(UserAddressGetController.class);

    @Autowired
    private UserAddressGetService userAddressGetService;



    /**根据会员id,获取用户默认地址
     */
    @PostMapping("getDefault")
    public ResponseData getUserAddress(@RequestParam Long mbrMemberId){
        // The member id parameter is required by default, so Spring rejects a request without it
        // before this method runs.
        log.info("crmUsed#UserAddressGetController#getUserAddress:{}",mbrMemberId);
        return userAddressGetService.getUserAddress(mbrMemberId);
    }
}
