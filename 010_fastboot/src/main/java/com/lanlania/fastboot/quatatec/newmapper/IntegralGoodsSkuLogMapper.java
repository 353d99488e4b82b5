/*
 * Gives MyBatis-mapped access to goods SKU log records keyed by an Integer id, with
 * IntegralGoodsSkuLogExample carrying the criteria for count, select, update and delete.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.IntegralGoodsSkuLog;
import com.lanlania.fastboot.quatatec.po.IntegralGoodsSkuLogExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface IntegralGoodsSkuLogMapper {
    long countByExample(IntegralGoodsSkuLogExample example);

    int deleteByExample(IntegralGoodsSkuLogExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(IntegralGoodsSkuLog record);

    int insertSelective(IntegralGoodsSkuLog record);

    List<IntegralGoodsSkuLog> selectByExample(IntegralGoodsSkuLogExample example);

    /**
     * Returns null when no log row has this id.
     */
    IntegralGoodsSkuLog selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") IntegralGoodsSkuLog record, @Param("example") IntegralGoodsSkuLogExample example);

    /**
     * Binds record and example by name so the statement can refer to each one.
     */
    int updateByExample(@Param("record") IntegralGoodsSkuLog record, @Param("example") IntegralGoodsSkuLogExample example);

    int updateByPrimaryKeySelective(IntegralGoodsSkuLog record);

    int updateByPrimaryKey(IntegralGoodsSkuLog record);
}
