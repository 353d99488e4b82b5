/*
 * Declares the MyBatis data access for GoodsTagPO rows, by primary key or by GoodsTagPOExample
 * criteria.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.GoodsTagPO;
import com.lanlania.fastboot.quatatec.po.GoodsTagPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface GoodsTagPOMapper {
    long countByExample(GoodsTagPOExample example);

    int deleteByExample(GoodsTagPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(GoodsTagPO record);

    int insertSelective(GoodsTagPO record);

    /**
     * Returns an empty list, not null, when the example matches no row.
     */
    List<GoodsTagPO> selectByExample(GoodsTagPOExample example);

    GoodsTagPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") GoodsTagPO record, @Param("example") GoodsTagPOExample example);

    int updateByExample(@Param("record") GoodsTagPO record, @Param("example") GoodsTagPOExample example);

    int updateByPrimaryKeySelective(GoodsTagPO record);

    int updateByPrimaryKey(GoodsTagPO record);
}
