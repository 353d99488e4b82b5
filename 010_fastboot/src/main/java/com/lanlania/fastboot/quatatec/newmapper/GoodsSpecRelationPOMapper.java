/*
 * Declares the MyBatis data access for GoodsSpecRelationPO rows, by Integer primary key or by a
 * GoodsSpecRelationPOExample criteria object.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.GoodsSpecRelationPO;
import com.lanlania.fastboot.quatatec.po.GoodsSpecRelationPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface GoodsSpecRelationPOMapper {
    long countByExample(GoodsSpecRelationPOExample example);

    int deleteByExample(GoodsSpecRelationPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(GoodsSpecRelationPO record);

    int insertSelective(GoodsSpecRelationPO record);

    /**
     * The result is never null; when the example matches nothing, the list is empty.
     */
    List<GoodsSpecRelationPO> selectByExample(GoodsSpecRelationPOExample example);

    GoodsSpecRelationPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") GoodsSpecRelationPO record, @Param("example") GoodsSpecRelationPOExample example);

    int updateByExample(@Param("record") GoodsSpecRelationPO record, @Param("example") GoodsSpecRelationPOExample example);

    int updateByPrimaryKeySelective(GoodsSpecRelationPO record);

    int updateByPrimaryKey(GoodsSpecRelationPO record);
}
