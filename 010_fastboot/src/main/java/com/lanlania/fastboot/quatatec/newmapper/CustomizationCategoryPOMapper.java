/*
 * Declares the MyBatis mapper for CustomizationCategoryPO rows. MyBatis binds each method by its
 * name to a mapped SQL statement, and the by-example methods take their filter from a
 * CustomizationCategoryPOExample.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.CustomizationCategoryPO;
import com.lanlania.fastboot.quatatec.po.CustomizationCategoryPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CustomizationCategoryPOMapper {
    long countByExample(CustomizationCategoryPOExample example);

    int deleteByExample(CustomizationCategoryPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(CustomizationCategoryPO record);

    int insertSelective(CustomizationCategoryPO record);

    List<CustomizationCategoryPO> selectByExample(CustomizationCategoryPOExample example);

    /**
     * MyBatis returns null when no row matches and throws if the statement yields more than one
     * row.
     */
    CustomizationCategoryPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") CustomizationCategoryPO record, @Param("example") CustomizationCategoryPOExample example);

    int updateByExample(@Param("record") CustomizationCategoryPO record, @Param("example") CustomizationCategoryPOExample example);

    int updateByPrimaryKeySelective(CustomizationCategoryPO record);

    int updateByPrimaryKey(CustomizationCategoryPO record);
}
