/*
 * MyBatis mapper for seckill activity update records, inheriting insertSelective for one record
 * and adding a per-goods lookup and a batch insert.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.SeckillActivityUpdateRecordPO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SeckillActivityUpdateRecordMapper extends MyBatisBaseMapper<SeckillActivityUpdateRecordPO, Long> {
    List<SeckillActivityUpdateRecordPO> selectUpdateRecordList(@Param("activityCode")String activityCode,@Param("goodsId") Integer goodsId);

    int batchInsertUpdateRecordList(@Param("list")List<SeckillActivityUpdateRecordPO> updateRecordList);
}
