/*
 * Creates or updates the single points-mall base configuration of a brand, keyed by merchant id,
 * and reads it back. saveConfig first looks up the stored record through the service, so whether
 * it inserts or updates depends on that lookup and not on any id sent by the client.
 */
package com.lanlania.fastboot.quatatec.controller.integral;

import com.lanlania.fastboot.quatatec.entity.IntegralConfig;
import com.lanlania.fastboot.quatatec.service.IntegralConfigService;
import com.lanlania.fastboot.core.rest.RestResult;
import com.lanlania.fastboot.util.InputValidator;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>积分商城基本配置controller</p>
 *
 */
@RestController
@RequestMapping("/integral/config")
@Api(description = "积分商城基本配置API")
public class IntegralConfigController {
    private static final Logger log = LoggerFactory.getLogger(IntegralConfigController.class);
    @Autowired
    private IntegralConfigService integralConfigService;

    @ApiOperation("保存修改基本配置")
    @RequestMapping(value = "/saveConfig",method = RequestMethod.POST)
    public RestResult saveConfig(@RequestBody IntegralConfig integralConfig){
        // Checked first because both the lookup and the upsert key on the merchant id.
        InputValidator.checkEmpty(integralConfig.getMerchantId(), "品牌id");
        IntegralConfig config = integralConfigService.getConfig(integralConfig.getMerchantId());
        if(config == null){
            log.info("基本配置新增。。。");
            integralConfigService.addConfig(integralConfig);
        }else{
            log.info("基本配置修改。。。Controller");
            // Without these two copies the update would use whatever id and creation time the
            // client sent.
            integralConfig.setId(config.getId());
            integralConfig.setGmtCreate(config.getGmtCreate());
            integralConfigService.updateConfig(integralConfig);
        }
        return RestResult.success();
    }

    @ApiOperation("获取基本配置信息")
    @ApiImplicitParam(name = "merchantId", value = "品牌id", dataType = "int", paramType = "query", required = true)
    @RequestMapping(value = "/getConfig",method = RequestMethod.GET)
    public IntegralConfig getConfig(@RequestParam("merchantId") Integer merchantId){
        return integralConfigService.getConfig(merchantId);
    }
}
