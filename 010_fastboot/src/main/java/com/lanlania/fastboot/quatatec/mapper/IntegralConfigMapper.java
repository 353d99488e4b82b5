package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.IntegralConfig;

import tk.mybatis.mapper.common.Mapper;

/**
 * 积分规则配置表
 *
 */
public interface IntegralConfigMapper extends Mapper<IntegralConfig> {
}
