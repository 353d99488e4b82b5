/*
 * Gives MyBatis-mapped access to IntegralUnionPayMchPO records keyed by an Integer id, supporting
 * count, select, update and delete by key or by IntegralUnionPayMchPOExample criteria.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.IntegralUnionPayMchPO;
import com.lanlania.fastboot.quatatec.po.IntegralUnionPayMchPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface IntegralUnionPayMchPOMapper {
    /**
     * Returns a long count of the rows that match the example criteria.
     */
    long countByExample(IntegralUnionPayMchPOExample example);

    int deleteByExample(IntegralUnionPayMchPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(IntegralUnionPayMchPO record);

    int insertSelective(IntegralUnionPayMchPO record);

    List<IntegralUnionPayMchPO> selectByExample(IntegralUnionPayMchPOExample example);

    /**
     * Returns null when no row has this id.
     */
    IntegralUnionPayMchPO selectByPrimaryKey(Integer id);

    /**
     * Record and criteria are bound under the names record and example.
     */
    int updateByExampleSelective(@Param("record") IntegralUnionPayMchPO record, @Param("example") IntegralUnionPayMchPOExample example);

    int updateByExample(@Param("record") IntegralUnionPayMchPO record, @Param("example") IntegralUnionPayMchPOExample example);

    int updateByPrimaryKeySelective(IntegralUnionPayMchPO record);

    int updateByPrimaryKey(IntegralUnionPayMchPO record);
}
