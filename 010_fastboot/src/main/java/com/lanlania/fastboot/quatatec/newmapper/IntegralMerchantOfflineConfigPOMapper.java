/*
 * Gives MyBatis-mapped access to merchant offline config records keyed by an Integer id, with
 * IntegralMerchantOfflineConfigPOExample supplying the criteria for count, select, update and
 * delete.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.IntegralMerchantOfflineConfigPO;
import com.lanlania.fastboot.quatatec.po.IntegralMerchantOfflineConfigPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface IntegralMerchantOfflineConfigPOMapper {
    long countByExample(IntegralMerchantOfflineConfigPOExample example);

    /**
     * Returns how many rows MyBatis reports deleted for the criteria, or 0 when none match.
     */
    int deleteByExample(IntegralMerchantOfflineConfigPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(IntegralMerchantOfflineConfigPO record);

    int insertSelective(IntegralMerchantOfflineConfigPO record);

    List<IntegralMerchantOfflineConfigPO> selectByExample(IntegralMerchantOfflineConfigPOExample example);

    IntegralMerchantOfflineConfigPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") IntegralMerchantOfflineConfigPO record, @Param("example") IntegralMerchantOfflineConfigPOExample example);

    int updateByExample(@Param("record") IntegralMerchantOfflineConfigPO record, @Param("example") IntegralMerchantOfflineConfigPOExample example);

    int updateByPrimaryKeySelective(IntegralMerchantOfflineConfigPO record);

    int updateByPrimaryKey(IntegralMerchantOfflineConfigPO record);
}
