/*
 * Declares MyBatis operations on IntegralMerchantSyncRecordGoodsPO rows, namely count, delete,
 * insert, select and update, each chosen by Integer id or by an
 * IntegralMerchantSyncRecordGoodsPOExample filter; callers receive a proxy that MyBatis builds
 * from this interface.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.IntegralMerchantSyncRecordGoodsPO;
import com.lanlania.fastboot.quatatec.po.IntegralMerchantSyncRecordGoodsPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface IntegralMerchantSyncRecordGoodsPOMapper {
    long countByExample(IntegralMerchantSyncRecordGoodsPOExample example);

    int deleteByExample(IntegralMerchantSyncRecordGoodsPOExample example);

    /**
     * MyBatis returns the number of rows removed here, so 0 means that no row had this id.
     */
    int deleteByPrimaryKey(Integer id);

    int insert(IntegralMerchantSyncRecordGoodsPO record);

    int insertSelective(IntegralMerchantSyncRecordGoodsPO record);

    List<IntegralMerchantSyncRecordGoodsPO> selectByExample(IntegralMerchantSyncRecordGoodsPOExample example);

    /**
     * With a single-object return, MyBatis yields null when no row matches and throws when more
     * than one row does.
     */
    IntegralMerchantSyncRecordGoodsPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") IntegralMerchantSyncRecordGoodsPO record, @Param("example") IntegralMerchantSyncRecordGoodsPOExample example);

    int updateByExample(@Param("record") IntegralMerchantSyncRecordGoodsPO record, @Param("example") IntegralMerchantSyncRecordGoodsPOExample example);

    int updateByPrimaryKeySelective(IntegralMerchantSyncRecordGoodsPO record);

    int updateByPrimaryKey(IntegralMerchantSyncRecordGoodsPO record);
}
