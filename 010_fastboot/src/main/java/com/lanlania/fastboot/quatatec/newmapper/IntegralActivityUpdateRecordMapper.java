/*
 * MyBatis mapper that inherits base CRUD for update records keyed by Long and adds a list query
 * whose arguments are bound as activity_id and goodsId.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.IntegralActivityUpdateRecordPO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface IntegralActivityUpdateRecordMapper extends MyBatisBaseMapper<IntegralActivityUpdateRecordPO, Long> {
    List<IntegralActivityUpdateRecordPO> selectUpdateRecordList(@Param("activity_id") Long activityId,
                                                                @Param("goodsId") Integer goodsId);
}
