/*
 * Declares the MyBatis mapper for CustomizationRelationPO rows, covering counts, deletes, inserts,
 * selects and updates either by primary key or by a CustomizationRelationPOExample filter.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.CustomizationRelationPO;
import com.lanlania.fastboot.quatatec.po.CustomizationRelationPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CustomizationRelationPOMapper {
    long countByExample(CustomizationRelationPOExample example);

    int deleteByExample(CustomizationRelationPOExample example);

    int deleteByPrimaryKey(Integer id);

    /**
     * insert and insertSelective both take a whole record. Which columns each one writes depends
     * on the SQL bound to it.
     */
    int insert(CustomizationRelationPO record);

    int insertSelective(CustomizationRelationPO record);

    List<CustomizationRelationPO> selectByExample(CustomizationRelationPOExample example);

    /**
     * Yields null when no row has the given id.
     */
    CustomizationRelationPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") CustomizationRelationPO record, @Param("example") CustomizationRelationPOExample example);

    int updateByExample(@Param("record") CustomizationRelationPO record, @Param("example") CustomizationRelationPOExample example);

    /**
     * The key comes from the record itself, since no separate id argument is passed.
     */
    int updateByPrimaryKeySelective(CustomizationRelationPO record);

    int updateByPrimaryKey(CustomizationRelationPO record);
}
