/*
 * Declares the MyBatis data access for GoodsPropValueCustomPO rows, reached either by Integer
 * primary key or by a GoodsPropValueCustomPOExample criteria object. MyBatis supplies the
 * implementation at runtime and binds each method by name to a mapped statement.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.GoodsPropValueCustomPO;
import com.lanlania.fastboot.quatatec.po.GoodsPropValueCustomPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface GoodsPropValueCustomPOMapper {
    long countByExample(GoodsPropValueCustomPOExample example);

    int deleteByExample(GoodsPropValueCustomPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(GoodsPropValueCustomPO record);

    int insertSelective(GoodsPropValueCustomPO record);

    List<GoodsPropValueCustomPO> selectByExample(GoodsPropValueCustomPOExample example);

    GoodsPropValueCustomPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") GoodsPropValueCustomPO record, @Param("example") GoodsPropValueCustomPOExample example);

    int updateByExample(@Param("record") GoodsPropValueCustomPO record, @Param("example") GoodsPropValueCustomPOExample example);

    int updateByPrimaryKeySelective(GoodsPropValueCustomPO record);

    int updateByPrimaryKey(GoodsPropValueCustomPO record);
}
