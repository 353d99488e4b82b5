package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.Config;
import com.lanlania.fastboot.core.orm.Mapper;

/**
 * 系统配置表
 */
public interface ConfigMapper extends Mapper<Config> {
}
