/*
 * Declares every MerchantImportTask statement directly, with no generic base: count, delete,
 * insert, select and update, either by example criteria or by primary key.
 */
package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.MerchantImportTask;
import com.lanlania.fastboot.quatatec.entity.MerchantImportTaskExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface MerchantImportTaskMapper {
    int countByExample(MerchantImportTaskExample example);

    int deleteByExample(MerchantImportTaskExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(MerchantImportTask record);

    int insertSelective(MerchantImportTask record);

    List<MerchantImportTask> selectByExample(MerchantImportTaskExample example);

    /**
     * Yields null when no row has the id.
     */
    MerchantImportTask selectByPrimaryKey(Integer id);

    /**
     * The named record and example parameters let the statement address each object by its prefix.
     */
    int updateByExampleSelective(@Param("record") MerchantImportTask record, @Param("example") MerchantImportTaskExample example);

    int updateByExample(@Param("record") MerchantImportTask record, @Param("example") MerchantImportTaskExample example);

    int updateByPrimaryKeySelective(MerchantImportTask record);

    int updateByPrimaryKey(MerchantImportTask record);
}
