/*
 * Declares the MyBatis mapper for GoodsClassifyCustomPO rows, with counts, deletes, inserts,
 * selects and updates either by Integer key or by a GoodsClassifyCustomPOExample.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.GoodsClassifyCustomPO;
import com.lanlania.fastboot.quatatec.po.GoodsClassifyCustomPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface GoodsClassifyCustomPOMapper {
    /**
     * Returns long, so callers need no int cast unless they narrow the value themselves.
     */
    long countByExample(GoodsClassifyCustomPOExample example);

    int deleteByExample(GoodsClassifyCustomPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(GoodsClassifyCustomPO record);

    int insertSelective(GoodsClassifyCustomPO record);

    List<GoodsClassifyCustomPO> selectByExample(GoodsClassifyCustomPOExample example);

    /**
     * The result is null when no row matches; more than one matching row makes MyBatis throw.
     */
    GoodsClassifyCustomPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") GoodsClassifyCustomPO record, @Param("example") GoodsClassifyCustomPOExample example);

    int updateByExample(@Param("record") GoodsClassifyCustomPO record, @Param("example") GoodsClassifyCustomPOExample example);

    int updateByPrimaryKeySelective(GoodsClassifyCustomPO record);

    int updateByPrimaryKey(GoodsClassifyCustomPO record);
}
