/*
 * Gives MyBatis-mapped access to order pay records keyed by an Integer id. Unlike the activity
 * mapper, its WithBLOBs select and update variants take and return the same
 * IntegralOrderPayRecordPO type as the plain ones.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.IntegralOrderPayRecordPO;
import com.lanlania.fastboot.quatatec.po.IntegralOrderPayRecordPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface IntegralOrderPayRecordPOMapper {
    long countByExample(IntegralOrderPayRecordPOExample example);

    int deleteByExample(IntegralOrderPayRecordPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(IntegralOrderPayRecordPO record);

    int insertSelective(IntegralOrderPayRecordPO record);

    /**
     * Returns the same type as selectByExample, so the two methods differ only in the statement
     * they are bound to.
     */
    List<IntegralOrderPayRecordPO> selectByExampleWithBLOBs(IntegralOrderPayRecordPOExample example);

    List<IntegralOrderPayRecordPO> selectByExample(IntegralOrderPayRecordPOExample example);

    IntegralOrderPayRecordPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") IntegralOrderPayRecordPO record, @Param("example") IntegralOrderPayRecordPOExample example);

    int updateByExampleWithBLOBs(@Param("record") IntegralOrderPayRecordPO record, @Param("example") IntegralOrderPayRecordPOExample example);

    int updateByExample(@Param("record") IntegralOrderPayRecordPO record, @Param("example") IntegralOrderPayRecordPOExample example);

    int updateByPrimaryKeySelective(IntegralOrderPayRecordPO record);

    /**
     * Takes the same record type as updateByPrimaryKey, so the caller chooses which statement runs
     * by choosing the method.
     */
    int updateByPrimaryKeyWithBLOBs(IntegralOrderPayRecordPO record);

    int updateByPrimaryKey(IntegralOrderPayRecordPO record);
}
