/*
 * Declares the MyBatis data access for GoodsSpecPO rows, by primary key or by GoodsSpecPOExample
 * criteria.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.GoodsSpecPO;
import com.lanlania.fastboot.quatatec.po.GoodsSpecPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface GoodsSpecPOMapper {
    long countByExample(GoodsSpecPOExample example);

    int deleteByExample(GoodsSpecPOExample example);

    /**
     * Returns the number of rows deleted, which is 0 when no row has this id.
     */
    int deleteByPrimaryKey(Integer id);

    int insert(GoodsSpecPO record);

    int insertSelective(GoodsSpecPO record);

    List<GoodsSpecPO> selectByExample(GoodsSpecPOExample example);

    GoodsSpecPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") GoodsSpecPO record, @Param("example") GoodsSpecPOExample example);

    int updateByExample(@Param("record") GoodsSpecPO record, @Param("example") GoodsSpecPOExample example);

    int updateByPrimaryKeySelective(GoodsSpecPO record);

    int updateByPrimaryKey(GoodsSpecPO record);
}
