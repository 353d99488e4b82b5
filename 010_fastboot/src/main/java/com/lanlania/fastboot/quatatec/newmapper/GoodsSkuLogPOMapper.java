/*
 * Declares the MyBatis data access for GoodsSkuLogPO rows, by Integer primary key or by a
 * GoodsSkuLogPOExample, with MyBatis generating the implementation.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.GoodsSkuLogPO;
import com.lanlania.fastboot.quatatec.po.GoodsSkuLogPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface GoodsSkuLogPOMapper {
    long countByExample(GoodsSkuLogPOExample example);

    int deleteByExample(GoodsSkuLogPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(GoodsSkuLogPO record);

    int insertSelective(GoodsSkuLogPO record);

    List<GoodsSkuLogPO> selectByExample(GoodsSkuLogPOExample example);

    GoodsSkuLogPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") GoodsSkuLogPO record, @Param("example") GoodsSkuLogPOExample example);

    int updateByExample(@Param("record") GoodsSkuLogPO record, @Param("example") GoodsSkuLogPOExample example);

    int updateByPrimaryKeySelective(GoodsSkuLogPO record);

    int updateByPrimaryKey(GoodsSkuLogPO record);
}
