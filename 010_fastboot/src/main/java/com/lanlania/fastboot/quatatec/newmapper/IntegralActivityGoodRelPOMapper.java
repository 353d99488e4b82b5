/*
 * Links goods to points activities through rows keyed by a Long integralActivityGoodRelId, with
 * example-driven and primary-key CRUD. Three custom reads resolve a goods id to its latest
 * relation row or latest activity, and a relation id to its activity id.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.IntegralActivityGoodRelPO;
import com.lanlania.fastboot.quatatec.po.IntegralActivityGoodRelPOExample;
import com.lanlania.fastboot.quatatec.po.IntegralActivityPO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface IntegralActivityGoodRelPOMapper {
    long countByExample(IntegralActivityGoodRelPOExample example);

    int deleteByExample(IntegralActivityGoodRelPOExample example);

    int deleteByPrimaryKey(Long integralActivityGoodRelId);

    int insert(IntegralActivityGoodRelPO record);

    int insertSelective(IntegralActivityGoodRelPO record);

    List<IntegralActivityGoodRelPO> selectByExample(IntegralActivityGoodRelPOExample example);

    IntegralActivityGoodRelPO selectByPrimaryKey(Long integralActivityGoodRelId);

    int updateByExampleSelective(@Param("record") IntegralActivityGoodRelPO record, @Param("example") IntegralActivityGoodRelPOExample example);

    int updateByExample(@Param("record") IntegralActivityGoodRelPO record, @Param("example") IntegralActivityGoodRelPOExample example);

    int updateByPrimaryKeySelective(IntegralActivityGoodRelPO record);

    int updateByPrimaryKey(IntegralActivityGoodRelPO record);

    /**
     * These two reads return a single object, so under MyBatis the statement must yield at most
     * one row: more raises an error and none gives null.
     */
    IntegralActivityGoodRelPO getRelByGoodIdLatest(Integer goodId);

    IntegralActivityPO getActivityByGoodIdLatest(Integer goodId);

    Long selectActivityIdByRelId(Long relId);
}
