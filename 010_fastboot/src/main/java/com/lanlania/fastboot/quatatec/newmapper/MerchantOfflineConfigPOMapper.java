/*
 * MyBatis mapper for MerchantOfflineConfigPO records: each method name selects the mapped
 * statement MyBatis runs, and criteria for bulk work are carried in a
 * MerchantOfflineConfigPOExample. Write methods report the count of affected rows, and list
 * queries return an empty list, not null, when nothing matches.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.MerchantOfflineConfigPO;
import com.lanlania.fastboot.quatatec.po.MerchantOfflineConfigPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface MerchantOfflineConfigPOMapper {
    long countByExample(MerchantOfflineConfigPOExample example);

    int deleteByExample(MerchantOfflineConfigPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(MerchantOfflineConfigPO record);

    int insertSelective(MerchantOfflineConfigPO record);

    /**
     * selectByExampleWithBLOBs and selectByExample take the same example but are separate
     * statements, and the columns each reads are set in its own SQL.
     */
    List<MerchantOfflineConfigPO> selectByExampleWithBLOBs(MerchantOfflineConfigPOExample example);

    List<MerchantOfflineConfigPO> selectByExample(MerchantOfflineConfigPOExample example);

    MerchantOfflineConfigPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") MerchantOfflineConfigPO record, @Param("example") MerchantOfflineConfigPOExample example);

    int updateByExampleWithBLOBs(@Param("record") MerchantOfflineConfigPO record, @Param("example") MerchantOfflineConfigPOExample example);

    int updateByExample(@Param("record") MerchantOfflineConfigPO record, @Param("example") MerchantOfflineConfigPOExample example);

    int updateByPrimaryKeySelective(MerchantOfflineConfigPO record);

    int updateByPrimaryKeyWithBLOBs(MerchantOfflineConfigPO record);

    int updateByPrimaryKey(MerchantOfflineConfigPO record);
}
