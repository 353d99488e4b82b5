package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.LogisticCompany;

import tk.mybatis.mapper.common.Mapper;

/**
 * 物流公司信息表
 *
 */
public interface LogisticInfoMapper extends Mapper<LogisticCompany> {
}
