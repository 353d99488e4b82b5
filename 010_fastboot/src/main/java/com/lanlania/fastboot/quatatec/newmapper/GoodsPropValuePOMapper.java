/*
 * Declares the MyBatis data access for GoodsPropValuePO rows, by primary key or by
 * GoodsPropValuePOExample criteria, with MyBatis generating the implementation from this
 * interface.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.GoodsPropValuePO;
import com.lanlania.fastboot.quatatec.po.GoodsPropValuePOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface GoodsPropValuePOMapper {
    long countByExample(GoodsPropValuePOExample example);

    int deleteByExample(GoodsPropValuePOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(GoodsPropValuePO record);

    int insertSelective(GoodsPropValuePO record);

    List<GoodsPropValuePO> selectByExample(GoodsPropValuePOExample example);

    /**
     * Returns null when no row has the key. Because the return type is a single object, MyBatis
     * throws if the statement yields more than one row.
     */
    GoodsPropValuePO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") GoodsPropValuePO record, @Param("example") GoodsPropValuePOExample example);

    int updateByExample(@Param("record") GoodsPropValuePO record, @Param("example") GoodsPropValuePOExample example);

    int updateByPrimaryKeySelective(GoodsPropValuePO record);

    int updateByPrimaryKey(GoodsPropValuePO record);
}
