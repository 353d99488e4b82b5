/*
 * Gives MyBatis-mapped access to base-config records keyed by an Integer id, pairing whole-record
 * and selective writes with count, select, update and delete driven by IntegralBaseConfigPOExample
 * criteria.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.IntegralBaseConfigPO;
import com.lanlania.fastboot.quatatec.po.IntegralBaseConfigPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface IntegralBaseConfigPOMapper {
    long countByExample(IntegralBaseConfigPOExample example);

    int deleteByExample(IntegralBaseConfigPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(IntegralBaseConfigPO record);

    int insertSelective(IntegralBaseConfigPO record);

    List<IntegralBaseConfigPO> selectByExample(IntegralBaseConfigPOExample example);

    /**
     * Returns null when no row has this id, and MyBatis throws an exception if the statement
     * yields more than one row.
     */
    IntegralBaseConfigPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") IntegralBaseConfigPO record, @Param("example") IntegralBaseConfigPOExample example);

    int updateByExample(@Param("record") IntegralBaseConfigPO record, @Param("example") IntegralBaseConfigPOExample example);

    int updateByPrimaryKeySelective(IntegralBaseConfigPO record);

    int updateByPrimaryKey(IntegralBaseConfigPO record);
}
