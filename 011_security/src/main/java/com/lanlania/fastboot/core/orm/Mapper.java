package com.lanlania.fastboot.core.orm;

import tk.mybatis.mapper.annotation.RegisterMapper;
import tk.mybatis.mapper.common.special.InsertUseGeneratedKeysMapper;

/**
 * 通用 Mapper：单表增删改查、Example 查询，以及 MySQL 的批量插入（{@link InsertListMapper}）
 */
@RegisterMapper
public interface Mapper<T> extends tk.mybatis.mapper.common.Mapper<T>, InsertListMapper<T>, InsertUseGeneratedKeysMapper<T> {
}
