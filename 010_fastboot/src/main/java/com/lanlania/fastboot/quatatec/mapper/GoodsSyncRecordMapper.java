/*
 * Declares standalone MyBatis CRUD for GoodsSyncRecord with no generic base, choosing rows either
 * by a GoodsSyncRecordExample criteria object or by integer primary key; the int results of
 * inserts, updates and deletes are affected-row counts.
 */
package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.GoodsSyncRecord;
import com.lanlania.fastboot.quatatec.entity.GoodsSyncRecordExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface GoodsSyncRecordMapper {

    /**
     * Returns how many rows match the example's criteria.
     */
    int countByExample(GoodsSyncRecordExample example);

    int deleteByExample(GoodsSyncRecordExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(GoodsSyncRecord record);

    int insertSelective(GoodsSyncRecord record);

    List<GoodsSyncRecord> selectByExample(GoodsSyncRecordExample example);

    GoodsSyncRecord selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") GoodsSyncRecord record, @Param("example") GoodsSyncRecordExample example);

    int updateByExample(@Param("record") GoodsSyncRecord record, @Param("example") GoodsSyncRecordExample example);

    int updateByPrimaryKeySelective(GoodsSyncRecord record);

    int updateByPrimaryKey(GoodsSyncRecord record);
}
