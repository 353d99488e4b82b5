/*
 * Declares the MyBatis data access for IntegralClassifyPO rows, by primary key or by
 * IntegralClassifyPOExample criteria.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.IntegralClassifyPO;
import com.lanlania.fastboot.quatatec.po.IntegralClassifyPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface IntegralClassifyPOMapper {
    long countByExample(IntegralClassifyPOExample example);

    int deleteByExample(IntegralClassifyPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(IntegralClassifyPO record);

    int insertSelective(IntegralClassifyPO record);

    List<IntegralClassifyPO> selectByExample(IntegralClassifyPOExample example);

    IntegralClassifyPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") IntegralClassifyPO record, @Param("example") IntegralClassifyPOExample example);

    int updateByExample(@Param("record") IntegralClassifyPO record, @Param("example") IntegralClassifyPOExample example);

    int updateByPrimaryKeySelective(IntegralClassifyPO record);

    int updateByPrimaryKey(IntegralClassifyPO record);
}
