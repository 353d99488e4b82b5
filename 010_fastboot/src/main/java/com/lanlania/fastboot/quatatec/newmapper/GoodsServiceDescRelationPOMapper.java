/*
 * Declares the MyBatis data access for GoodsServiceDescRelationPO rows, by Integer primary key or
 * by GoodsServiceDescRelationPOExample criteria, with the implementation generated by MyBatis.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.GoodsServiceDescRelationPO;
import com.lanlania.fastboot.quatatec.po.GoodsServiceDescRelationPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface GoodsServiceDescRelationPOMapper {
    /**
     * The count is returned as a long rather than an int, so callers must narrow it themselves if
     * they need an int.
     */
    long countByExample(GoodsServiceDescRelationPOExample example);

    int deleteByExample(GoodsServiceDescRelationPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(GoodsServiceDescRelationPO record);

    int insertSelective(GoodsServiceDescRelationPO record);

    /**
     * Returns an empty list, not null, when no row matches the example.
     */
    List<GoodsServiceDescRelationPO> selectByExample(GoodsServiceDescRelationPOExample example);

    GoodsServiceDescRelationPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") GoodsServiceDescRelationPO record, @Param("example") GoodsServiceDescRelationPOExample example);

    int updateByExample(@Param("record") GoodsServiceDescRelationPO record, @Param("example") GoodsServiceDescRelationPOExample example);

    int updateByPrimaryKeySelective(GoodsServiceDescRelationPO record);

    int updateByPrimaryKey(GoodsServiceDescRelationPO record);
}
