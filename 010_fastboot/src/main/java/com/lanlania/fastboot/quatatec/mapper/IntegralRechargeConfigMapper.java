/*
 * Gives integral recharge config rows only the generic single-table methods inherited from the
 * tk.mybatis Mapper.
 */
package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.IntegralRechargeConfig;

import tk.mybatis.mapper.common.Mapper;

public interface IntegralRechargeConfigMapper extends Mapper<IntegralRechargeConfig> {
}
