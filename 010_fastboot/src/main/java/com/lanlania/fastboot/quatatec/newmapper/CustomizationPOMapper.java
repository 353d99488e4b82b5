/*
 * Maps CustomizationPO rows through MyBatis. Each method name selects a bound statement, and
 * example objects of type CustomizationPOExample carry the filters.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.CustomizationPO;
import com.lanlania.fastboot.quatatec.po.CustomizationPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CustomizationPOMapper {
    long countByExample(CustomizationPOExample example);

    int deleteByExample(CustomizationPOExample example);

    /**
     * Takes the boxed Integer key. The int result is the number of rows removed, which is zero
     * when no row has that key.
     */
    int deleteByPrimaryKey(Integer id);

    int insert(CustomizationPO record);

    int insertSelective(CustomizationPO record);

    List<CustomizationPO> selectByExample(CustomizationPOExample example);

    CustomizationPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") CustomizationPO record, @Param("example") CustomizationPOExample example);

    int updateByExample(@Param("record") CustomizationPO record, @Param("example") CustomizationPOExample example);

    int updateByPrimaryKeySelective(CustomizationPO record);

    int updateByPrimaryKey(CustomizationPO record);
}
