package com.lanlania.fastboot.core.orm;

import java.util.List;

import org.apache.ibatis.annotations.InsertProvider;
import org.apache.ibatis.annotations.Options;

import tk.mybatis.mapper.annotation.RegisterMapper;

/**
 * MySQL 的批量插入：一条 INSERT 写入多行，自增主键回填到各行。值为 null 的列写 DEFAULT，取表上的默认值，
 * 与 insertSelective 对单行的做法一致（否则 valid、is_del 等列会被写成 NULL，按默认值筛选的查询再也找不到这些行）。
 */
@RegisterMapper
public interface InsertListMapper<T> {

    @Options(useGeneratedKeys = true)
    @InsertProvider(type = InsertListProvider.class, method = "dynamicSQL")
    int insertList(List<? extends T> recordList);
}
