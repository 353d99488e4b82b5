/*
 * Looks up a merchant's configuration row. The merchant id is checked first, then a criteria
 * object selects the rows for that merchant whose valid flag is true, and the first match is
 * returned. Any failure along the way is logged and turned into a null result, so callers get null
 * both when no row exists and when an error occurs.
 */
package com.lanlania.fastboot.quatatec.service.mallconfig.impl;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.enums.common.CommonTipsEnum;
import com.lanlania.fastboot.quatatec.newmapper.ConfigPOMapper;
import com.lanlania.fastboot.quatatec.po.ConfigPO;
import com.lanlania.fastboot.quatatec.po.ConfigPOExample;
import com.lanlania.fastboot.quatatec.service.mallconfig.ConfigService;
import com.lanlania.fastboot.util.InputValidator;

import java.util.List;

import javax.annotation.Resource;

import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * Description:商城配置实现
 *
 */
@Slf4j
@Service
public class ConfigServiceImpl implements ConfigService {

    /**
     * Runs the criteria query built in queryConfigByMerchantId.
     */
    @Resource
    private ConfigPOMapper configPoMapper;

    /**
     * 根据商户ID查询配置
     *
     * @param merchantId 商户ID
     * @return ConfigPO
     */
    @Override
    public ConfigPO queryConfigByMerchantId(Integer merchantId) {
        log.info("根据商户ID查询配置:merchantId=[{}]", merchantId);
        try {
            //参数校验
            InputValidator.checkEmpty(merchantId, CommonTipsEnum.MERCHANT_ID.getDesc());

            // Both conditions are ANDed in one criteria: the merchant id must match and the valid
            // flag must be true, so rows flagged invalid are never returned.
            ConfigPOExample example = new ConfigPOExample();
            example.createCriteria()
                    .andMerchantIdEqualTo(merchantId)
                    .andValidEqualTo(Boolean.TRUE);
            List<ConfigPO> configPoList = configPoMapper.selectByExample(example);
            log.info("configPoList:{}", JSON.toJSONString(configPoList));
            // If several valid rows match, only the first one the mapper returns is used; an empty
            // or null list yields null.
            return CollectionUtils.isEmpty(configPoList)?null:configPoList.get(0);
        } catch (Exception e) {
            // Catches every exception, including one thrown by the id check, so nothing reaches
            // the caller and the method falls through to return null.
            log.warn("ConfigServiceImpl#根据商户ID查询配置异常:[{}]_[{}]", e.getMessage(), e.getStackTrace());
        }
        return null;
    }

}
