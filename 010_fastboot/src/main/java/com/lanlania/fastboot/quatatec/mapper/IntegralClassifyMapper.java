package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.IntegralClassify;

import tk.mybatis.mapper.common.Mapper;

/**
 * 类别表
 *
 */
public interface IntegralClassifyMapper extends Mapper<IntegralClassify> {
}
