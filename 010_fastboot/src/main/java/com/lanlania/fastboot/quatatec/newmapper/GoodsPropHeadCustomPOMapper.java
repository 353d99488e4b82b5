/*
 * Declares the MyBatis mapper for GoodsPropHeadCustomPO rows. Methods are bound by name to
 * statements, and a GoodsPropHeadCustomPOExample holds by-example conditions.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.GoodsPropHeadCustomPO;
import com.lanlania.fastboot.quatatec.po.GoodsPropHeadCustomPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface GoodsPropHeadCustomPOMapper {
    long countByExample(GoodsPropHeadCustomPOExample example);

    int deleteByExample(GoodsPropHeadCustomPOExample example);

    /**
     * The returned int is zero when no row carries the given id.
     */
    int deleteByPrimaryKey(Integer id);

    int insert(GoodsPropHeadCustomPO record);

    int insertSelective(GoodsPropHeadCustomPO record);

    List<GoodsPropHeadCustomPO> selectByExample(GoodsPropHeadCustomPOExample example);

    GoodsPropHeadCustomPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") GoodsPropHeadCustomPO record, @Param("example") GoodsPropHeadCustomPOExample example);

    int updateByExample(@Param("record") GoodsPropHeadCustomPO record, @Param("example") GoodsPropHeadCustomPOExample example);

    int updateByPrimaryKeySelective(GoodsPropHeadCustomPO record);

    int updateByPrimaryKey(GoodsPropHeadCustomPO record);
}
