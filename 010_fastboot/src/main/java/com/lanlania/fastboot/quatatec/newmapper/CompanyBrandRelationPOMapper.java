/*
 * Maps CompanyBrandRelationPO rows to MyBatis statements by Integer id or
 * CompanyBrandRelationPOExample criteria, and adds three lookups keyed by merchantId that each
 * return a single Integer.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.CompanyBrandRelationPO;
import com.lanlania.fastboot.quatatec.po.CompanyBrandRelationPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CompanyBrandRelationPOMapper {
    long countByExample(CompanyBrandRelationPOExample example);

    int deleteByExample(CompanyBrandRelationPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(CompanyBrandRelationPO record);

    int insertSelective(CompanyBrandRelationPO record);

    List<CompanyBrandRelationPO> selectByExample(CompanyBrandRelationPOExample example);

    CompanyBrandRelationPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") CompanyBrandRelationPO record, @Param("example") CompanyBrandRelationPOExample example);

    int updateByExample(@Param("record") CompanyBrandRelationPO record, @Param("example") CompanyBrandRelationPOExample example);

    int updateByPrimaryKeySelective(CompanyBrandRelationPO record);

    int updateByPrimaryKey(CompanyBrandRelationPO record);

    Integer selectBrandIdByMerchantId(Integer merchantId);

    Integer selectImgAmount(@Param(value = "groupId") Integer groupId,@Param(value = "merchantId") Integer merchantId);

    Integer selectUnClassifyAmount(@Param(value = "merchantId")Integer merchantId);
}
