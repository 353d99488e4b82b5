/*
 * Declares the MyBatis mapper for IntegralGoodsSkuPO records; MyBatis implements it and matches
 * each method by name to a mapped statement, selecting rows through an IntegralGoodsSkuPOExample
 * or the Integer id.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.IntegralGoodsSkuPO;
import com.lanlania.fastboot.quatatec.po.IntegralGoodsSkuPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface IntegralGoodsSkuPOMapper {
    long countByExample(IntegralGoodsSkuPOExample example);

    int deleteByExample(IntegralGoodsSkuPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(IntegralGoodsSkuPO record);

    int insertSelective(IntegralGoodsSkuPO record);

    List<IntegralGoodsSkuPO> selectByExample(IntegralGoodsSkuPOExample example);

    IntegralGoodsSkuPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") IntegralGoodsSkuPO record, @Param("example") IntegralGoodsSkuPOExample example);

    int updateByExample(@Param("record") IntegralGoodsSkuPO record, @Param("example") IntegralGoodsSkuPOExample example);

    int updateByPrimaryKeySelective(IntegralGoodsSkuPO record);

    int updateByPrimaryKey(IntegralGoodsSkuPO record);
}
