package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.IntegralHomePage;

import tk.mybatis.mapper.common.Mapper;

/**
 * 积分商品首页配置表
 *
 */
public interface IntegralHomePageMapper extends Mapper<IntegralHomePage> {
}
