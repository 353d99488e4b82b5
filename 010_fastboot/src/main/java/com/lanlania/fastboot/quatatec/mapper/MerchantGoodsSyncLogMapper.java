/*
 * Declares every statement for merchant goods sync log rows directly, with no generic base: count,
 * delete, insert, select and update, either by example criteria or by primary key. Reads and
 * writes that include BLOB columns use the MerchantGoodsSyncLogWithBLOBs type. The plain variants
 * use MerchantGoodsSyncLog.
 */
package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.MerchantGoodsSyncLog;
import com.lanlania.fastboot.quatatec.entity.MerchantGoodsSyncLogExample;
import com.lanlania.fastboot.quatatec.entity.MerchantGoodsSyncLogWithBLOBs;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface MerchantGoodsSyncLogMapper {
    int countByExample(MerchantGoodsSyncLogExample example);

    int deleteByExample(MerchantGoodsSyncLogExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(MerchantGoodsSyncLogWithBLOBs record);

    int insertSelective(MerchantGoodsSyncLogWithBLOBs record);

    /**
     * Returns the WithBLOBs type; selectByExample below returns the plain MerchantGoodsSyncLog for
     * the same criteria.
     */
    List<MerchantGoodsSyncLogWithBLOBs> selectByExampleWithBLOBs(MerchantGoodsSyncLogExample example);

    List<MerchantGoodsSyncLog> selectByExample(MerchantGoodsSyncLogExample example);

    /**
     * Yields null when no row has this id.
     */
    MerchantGoodsSyncLogWithBLOBs selectByPrimaryKey(Integer id);

    /**
     * Record and example are bound by name, so the statement addresses them as record.* and
     * example.*.
     */
    int updateByExampleSelective(@Param("record") MerchantGoodsSyncLogWithBLOBs record, @Param("example") MerchantGoodsSyncLogExample example);

    int updateByExampleWithBLOBs(@Param("record") MerchantGoodsSyncLogWithBLOBs record, @Param("example") MerchantGoodsSyncLogExample example);

    /**
     * Takes the plain MerchantGoodsSyncLog, unlike the two updates above that take the WithBLOBs
     * record.
     */
    int updateByExample(@Param("record") MerchantGoodsSyncLog record, @Param("example") MerchantGoodsSyncLogExample example);

    int updateByPrimaryKeySelective(MerchantGoodsSyncLogWithBLOBs record);

    int updateByPrimaryKeyWithBLOBs(MerchantGoodsSyncLogWithBLOBs record);

    int updateByPrimaryKey(MerchantGoodsSyncLog record);
}
