/*
 * Gives the points-earning rule text for a merchant, read from that merchant's basic configuration
 * row.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.IntegralConfig;
import com.lanlania.fastboot.quatatec.mapper.IntegralConfigMapper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import tk.mybatis.mapper.entity.Example;

/**
 * @Description 积分规则业务层
 */
@Service
public class IntegralGainServiceImpl implements IntegralGainService {

    private static final Logger log = LoggerFactory.getLogger(IntegralGainServiceImpl.class);

    @Autowired
    private IntegralConfigMapper integralConfigMapper;

    @Override
    public String getIntegralGain(Integer merchantId) {
        log.info("获取基本配置,品牌id为{}", merchantId);
        Example example = new Example(IntegralConfig.class);
        example.createCriteria()
                .andEqualTo("merchantId", merchantId);
        IntegralConfig config = integralConfigMapper.selectOneByExample(example);
        // When the merchant has no configuration row, the result is null rather than an exception.
        return config==null?null:config.getIntegralRule();
    }
}
