/*
 * Declares the MyBatis mapper for IntegralSpecPO records, with rows chosen through an
 * IntegralSpecPOExample or by the Integer id.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.IntegralSpecPO;
import com.lanlania.fastboot.quatatec.po.IntegralSpecPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface IntegralSpecPOMapper {
    /**
     * Counts matching rows as a long; the insert, update and delete calls below return the number
     * of rows affected as an int.
     */
    long countByExample(IntegralSpecPOExample example);

    int deleteByExample(IntegralSpecPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(IntegralSpecPO record);

    int insertSelective(IntegralSpecPO record);

    List<IntegralSpecPO> selectByExample(IntegralSpecPOExample example);

    IntegralSpecPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") IntegralSpecPO record, @Param("example") IntegralSpecPOExample example);

    int updateByExample(@Param("record") IntegralSpecPO record, @Param("example") IntegralSpecPOExample example);

    int updateByPrimaryKeySelective(IntegralSpecPO record);

    int updateByPrimaryKey(IntegralSpecPO record);
}
