/*
 * Declares the MyBatis data-access contract for IntegralGoodsBrandPO rows, reached either by an
 * Integer id or through an IntegralGoodsBrandPOExample filter; MyBatis supplies the implementation
 * and ties each method to the mapped statement of the same name.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.IntegralGoodsBrandPO;
import com.lanlania.fastboot.quatatec.po.IntegralGoodsBrandPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface IntegralGoodsBrandPOMapper {
    long countByExample(IntegralGoodsBrandPOExample example);

    int deleteByExample(IntegralGoodsBrandPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(IntegralGoodsBrandPO record);

    int insertSelective(IntegralGoodsBrandPO record);

    List<IntegralGoodsBrandPO> selectByExample(IntegralGoodsBrandPOExample example);

    IntegralGoodsBrandPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") IntegralGoodsBrandPO record, @Param("example") IntegralGoodsBrandPOExample example);

    int updateByExample(@Param("record") IntegralGoodsBrandPO record, @Param("example") IntegralGoodsBrandPOExample example);

    int updateByPrimaryKeySelective(IntegralGoodsBrandPO record);

    int updateByPrimaryKey(IntegralGoodsBrandPO record);
}
