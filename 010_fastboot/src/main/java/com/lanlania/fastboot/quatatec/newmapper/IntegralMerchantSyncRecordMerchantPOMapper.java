/*
 * Gives MyBatis-backed persistence for IntegralMerchantSyncRecordMerchantPO, where every query,
 * count, change or removal is narrowed either by its Integer primary key or by an
 * IntegralMerchantSyncRecordMerchantPOExample.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.IntegralMerchantSyncRecordMerchantPO;
import com.lanlania.fastboot.quatatec.po.IntegralMerchantSyncRecordMerchantPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface IntegralMerchantSyncRecordMerchantPOMapper {
    /**
     * The result is a long rather than an int, so counts beyond the int range are not cut off.
     */
    long countByExample(IntegralMerchantSyncRecordMerchantPOExample example);

    int deleteByExample(IntegralMerchantSyncRecordMerchantPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(IntegralMerchantSyncRecordMerchantPO record);

    int insertSelective(IntegralMerchantSyncRecordMerchantPO record);

    List<IntegralMerchantSyncRecordMerchantPO> selectByExample(IntegralMerchantSyncRecordMerchantPOExample example);

    IntegralMerchantSyncRecordMerchantPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") IntegralMerchantSyncRecordMerchantPO record, @Param("example") IntegralMerchantSyncRecordMerchantPOExample example);

    int updateByExample(@Param("record") IntegralMerchantSyncRecordMerchantPO record, @Param("example") IntegralMerchantSyncRecordMerchantPOExample example);

    int updateByPrimaryKeySelective(IntegralMerchantSyncRecordMerchantPO record);

    int updateByPrimaryKey(IntegralMerchantSyncRecordMerchantPO record);
}
