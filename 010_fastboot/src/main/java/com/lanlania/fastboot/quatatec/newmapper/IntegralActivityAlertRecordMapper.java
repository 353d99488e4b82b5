/*
 * Stores alert records for points activities, keyed by a Long alertRecordId. It provides
 * single-row CRUD, a batch insert, and a lookup of one member's records.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.IntegralActivityAlertRecordPO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface IntegralActivityAlertRecordMapper {
    int deleteByPrimaryKey(Long alertRecordId);

    int insert(IntegralActivityAlertRecordPO record);

    int insertSelective(IntegralActivityAlertRecordPO record);

    IntegralActivityAlertRecordPO selectByPrimaryKey(Long alertRecordId);

    int updateByPrimaryKeySelective(IntegralActivityAlertRecordPO record);

    int updateByPrimaryKey(IntegralActivityAlertRecordPO record);

    /**
     * memberCode and list are the keys the statement uses; the list holds the activity relation
     * ids to match.
     */
    List<IntegralActivityAlertRecordPO> selectAlertRecordList(@Param("memberCode") String memberCode,@Param("list") List<Long> integralActivityRelId);

    int insertList(@Param("list") List<IntegralActivityAlertRecordPO> list);
}
