/*
 * Maps CustomizationDetailPO rows through MyBatis, which runs the statement bound to each method
 * name. The by-example methods read their conditions from a CustomizationDetailPOExample.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.CustomizationDetailPO;
import com.lanlania.fastboot.quatatec.po.CustomizationDetailPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CustomizationDetailPOMapper {
    /**
     * Returns long, so a count beyond the int range is not cut short.
     */
    long countByExample(CustomizationDetailPOExample example);

    int deleteByExample(CustomizationDetailPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(CustomizationDetailPO record);

    int insertSelective(CustomizationDetailPO record);

    /**
     * MyBatis returns an empty list, not null, when nothing matches the example.
     */
    List<CustomizationDetailPO> selectByExample(CustomizationDetailPOExample example);

    CustomizationDetailPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") CustomizationDetailPO record, @Param("example") CustomizationDetailPOExample example);

    int updateByExample(@Param("record") CustomizationDetailPO record, @Param("example") CustomizationDetailPOExample example);

    int updateByPrimaryKeySelective(CustomizationDetailPO record);

    int updateByPrimaryKey(CustomizationDetailPO record);
}
