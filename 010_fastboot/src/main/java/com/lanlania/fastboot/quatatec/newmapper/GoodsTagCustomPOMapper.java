/*
 * Declares the MyBatis data access for GoodsTagCustomPO rows, by Integer primary key or by a
 * GoodsTagCustomPOExample, with the implementation generated by MyBatis.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.GoodsTagCustomPO;
import com.lanlania.fastboot.quatatec.po.GoodsTagCustomPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface GoodsTagCustomPOMapper {
    long countByExample(GoodsTagCustomPOExample example);

    int deleteByExample(GoodsTagCustomPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(GoodsTagCustomPO record);

    int insertSelective(GoodsTagCustomPO record);

    List<GoodsTagCustomPO> selectByExample(GoodsTagCustomPOExample example);

    GoodsTagCustomPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") GoodsTagCustomPO record, @Param("example") GoodsTagCustomPOExample example);

    int updateByExample(@Param("record") GoodsTagCustomPO record, @Param("example") GoodsTagCustomPOExample example);

    int updateByPrimaryKeySelective(GoodsTagCustomPO record);

    int updateByPrimaryKey(GoodsTagCustomPO record);
}
