/*
 * Maps IntegralMerchantSyncRecordPO to its table through MyBatis, so that rows are counted, read,
 * inserted, updated or deleted either by Integer id or by the criteria held in an
 * IntegralMerchantSyncRecordPOExample.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.IntegralMerchantSyncRecordPO;
import com.lanlania.fastboot.quatatec.po.IntegralMerchantSyncRecordPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface IntegralMerchantSyncRecordPOMapper {
    long countByExample(IntegralMerchantSyncRecordPOExample example);

    int deleteByExample(IntegralMerchantSyncRecordPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(IntegralMerchantSyncRecordPO record);

    int insertSelective(IntegralMerchantSyncRecordPO record);

    /**
     * Every matching row comes back in the list, and MyBatis gives an empty list rather than null
     * when nothing matches.
     */
    List<IntegralMerchantSyncRecordPO> selectByExample(IntegralMerchantSyncRecordPOExample example);

    IntegralMerchantSyncRecordPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") IntegralMerchantSyncRecordPO record, @Param("example") IntegralMerchantSyncRecordPOExample example);

    int updateByExample(@Param("record") IntegralMerchantSyncRecordPO record, @Param("example") IntegralMerchantSyncRecordPOExample example);

    int updateByPrimaryKeySelective(IntegralMerchantSyncRecordPO record);

    /**
     * The int result is the number of rows changed, which is 0 when no row has the record's id.
     */
    int updateByPrimaryKey(IntegralMerchantSyncRecordPO record);
}
