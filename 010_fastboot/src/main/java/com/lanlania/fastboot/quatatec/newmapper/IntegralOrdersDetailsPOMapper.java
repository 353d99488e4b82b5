/*
 * Declares the MyBatis mapper for IntegralOrdersDetailsPO records, selecting by an
 * IntegralOrdersDetailsPOExample or by the Integer id; MyBatis implements each method by matching
 * its name to a mapped statement.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.IntegralOrdersDetailsPO;
import com.lanlania.fastboot.quatatec.po.IntegralOrdersDetailsPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface IntegralOrdersDetailsPOMapper {
    long countByExample(IntegralOrdersDetailsPOExample example);

    int deleteByExample(IntegralOrdersDetailsPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(IntegralOrdersDetailsPO record);

    int insertSelective(IntegralOrdersDetailsPO record);

    List<IntegralOrdersDetailsPO> selectByExample(IntegralOrdersDetailsPOExample example);

    /**
     * Returns a single object, so the mapped statement must yield at most one row; more than one
     * makes MyBatis throw, and none gives null.
     */
    IntegralOrdersDetailsPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") IntegralOrdersDetailsPO record, @Param("example") IntegralOrdersDetailsPOExample example);

    int updateByExample(@Param("record") IntegralOrdersDetailsPO record, @Param("example") IntegralOrdersDetailsPOExample example);

    int updateByPrimaryKeySelective(IntegralOrdersDetailsPO record);

    int updateByPrimaryKey(IntegralOrdersDetailsPO record);
}
