/*
 * Creates, reads and updates a merchant's system configuration under "config". Writes go through
 * the ConfigService injected by field name, while the read uses the separately injected bean named
 * "commonConfigService". Create and update log any service exception and rethrow it as
 * MallAdminException carrying only the original message.
 */
package com.lanlania.fastboot.quatatec.controller;

import com.lanlania.fastboot.quatatec.entity.Config;
import com.lanlania.fastboot.quatatec.service.ConfigService;
import com.lanlania.fastboot.config.MallAdminException;
import com.lanlania.fastboot.core.rest.RestResult;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "config")
public class ConfigController {
    private static final Logger log = LoggerFactory.getLogger(ConfigController.class);

    @Resource
    private ConfigService configService;

    @Resource(name = "commonConfigService")
    private ConfigService commonConfigService;

    @PostMapping
    public RestResult insetConfig(@RequestHeader(value = "merchantId") Integer merchantId,
                                      @RequestBody Config config) {
        config.setMerchantId(merchantId);
        try {
            configService.add(config);
        } catch (Exception e){
            log.warn("新增系统配置失败:msg:[{}]_[{}]", e.getMessage(), e);
            throw new MallAdminException(e.getMessage());
        }
        // Returns the same config object that was passed to the service, so any fields the service
        // set on it appear in the response.
        return RestResult.success(config);
    }

    @GetMapping
    public Config getConfig(@RequestHeader(value = "merchantId") Integer merchantId){
        Config condition = new Config();
        // Only merchantId is set, so it is the sole filter for this single-result lookup.
        condition.setMerchantId(merchantId);
        Config config = commonConfigService.findOneByCondition(condition);
        return config;

    }

    @PutMapping(value = "{id}")
    public RestResult updateConfig(@PathVariable(value = "id") Integer id,
                                       @RequestHeader(value = "merchantId", required = false) Integer merchantId,
                                       @RequestBody Config config) {
        config.setId(id);
        config.setMerchantId(merchantId);
        int result = 0;
        try {
            result = configService.update(config);
        } catch (Exception e){
            log.warn("更新系统配置失败:msg:[{}]_[{}]", e.getMessage(), e);
            throw new MallAdminException(e.getMessage());
        }
        // A zero count, for example when no row matched the path id, is reported as failure.
        return result > 0 ? RestResult.success() : RestResult.fail();
    }

}
