/*
 * Gives MyBatis access to CustomizationGoodsRelationPO rows. Single-argument methods pass a
 * record, a key or an example straight to their statement, while the two-argument updates name
 * both arguments.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.CustomizationGoodsRelationPO;
import com.lanlania.fastboot.quatatec.po.CustomizationGoodsRelationPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CustomizationGoodsRelationPOMapper {
    long countByExample(CustomizationGoodsRelationPOExample example);

    /**
     * The int is the affected-row count MyBatis reports, so zero means no row matched the example.
     */
    int deleteByExample(CustomizationGoodsRelationPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(CustomizationGoodsRelationPO record);

    int insertSelective(CustomizationGoodsRelationPO record);

    List<CustomizationGoodsRelationPO> selectByExample(CustomizationGoodsRelationPOExample example);

    CustomizationGoodsRelationPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") CustomizationGoodsRelationPO record, @Param("example") CustomizationGoodsRelationPOExample example);

    int updateByExample(@Param("record") CustomizationGoodsRelationPO record, @Param("example") CustomizationGoodsRelationPOExample example);

    int updateByPrimaryKeySelective(CustomizationGoodsRelationPO record);

    int updateByPrimaryKey(CustomizationGoodsRelationPO record);
}
