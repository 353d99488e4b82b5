/*
 * Gives MyBatis-mapped access to IntegralGoodsSkuLogPO records keyed by an Integer id, with
 * IntegralGoodsSkuLogPOExample carrying the criteria for count, select, update and delete.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.IntegralGoodsSkuLogPO;
import com.lanlania.fastboot.quatatec.po.IntegralGoodsSkuLogPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface IntegralGoodsSkuLogPOMapper {
    long countByExample(IntegralGoodsSkuLogPOExample example);

    int deleteByExample(IntegralGoodsSkuLogPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(IntegralGoodsSkuLogPO record);

    int insertSelective(IntegralGoodsSkuLogPO record);

    /**
     * Returns an empty list, not null, when no row matches.
     */
    List<IntegralGoodsSkuLogPO> selectByExample(IntegralGoodsSkuLogPOExample example);

    /**
     * Returns null when no row has this id; if the statement yields more than one row, MyBatis
     * throws.
     */
    IntegralGoodsSkuLogPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") IntegralGoodsSkuLogPO record, @Param("example") IntegralGoodsSkuLogPOExample example);

    int updateByExample(@Param("record") IntegralGoodsSkuLogPO record, @Param("example") IntegralGoodsSkuLogPOExample example);

    int updateByPrimaryKeySelective(IntegralGoodsSkuLogPO record);

    int updateByPrimaryKey(IntegralGoodsSkuLogPO record);
}
