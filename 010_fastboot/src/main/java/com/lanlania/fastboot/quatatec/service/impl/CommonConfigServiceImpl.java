/*
 * Looks up a merchant's configuration row. findSysConfig wraps the id in a Config and
 * findOneByCondition builds a query on merchantId alone, ignoring any other fields set on the
 * argument.
 */
package com.lanlania.fastboot.quatatec.service.impl;

import com.lanlania.fastboot.quatatec.entity.Config;
import com.lanlania.fastboot.quatatec.mapper.ConfigMapper;
import com.lanlania.fastboot.quatatec.service.ConfigService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

import tk.mybatis.mapper.entity.Example;

/**
 * 品牌基本配置表
 */
@Service("commonConfigService")
public class CommonConfigServiceImpl implements ConfigService {

    @Resource
    private ConfigMapper configMapper;
	
	@Override
	public Config findOneByCondition(Config config) {
		Example example = new Example(Config.class);
		example.createCriteria()
				.andEqualTo("merchantId", config.getMerchantId());
		// Returns null when the merchant has no configuration row, which callers check for.
		return configMapper.selectOneByExample(example);
	}

	@Override
	public Config findSysConfig(Integer merchantId) {
		Config config = new Config();
		config.setMerchantId(merchantId);
		return findOneByCondition(config);
	}

}
