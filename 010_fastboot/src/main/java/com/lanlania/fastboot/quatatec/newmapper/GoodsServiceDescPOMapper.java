/*
 * Declares the MyBatis data access for GoodsServiceDescPO rows, selected, counted, updated or
 * deleted by primary key or by a GoodsServiceDescPOExample.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.GoodsServiceDescPO;
import com.lanlania.fastboot.quatatec.po.GoodsServiceDescPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface GoodsServiceDescPOMapper {
    long countByExample(GoodsServiceDescPOExample example);

    int deleteByExample(GoodsServiceDescPOExample example);

    int deleteByPrimaryKey(Integer id);

    /**
     * The insert, update and delete methods return the affected row count, so an update or delete
     * that returns 0 matched no row.
     */
    int insert(GoodsServiceDescPO record);

    int insertSelective(GoodsServiceDescPO record);

    List<GoodsServiceDescPO> selectByExample(GoodsServiceDescPOExample example);

    GoodsServiceDescPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") GoodsServiceDescPO record, @Param("example") GoodsServiceDescPOExample example);

    int updateByExample(@Param("record") GoodsServiceDescPO record, @Param("example") GoodsServiceDescPOExample example);

    int updateByPrimaryKeySelective(GoodsServiceDescPO record);

    int updateByPrimaryKey(GoodsServiceDescPO record);
}
