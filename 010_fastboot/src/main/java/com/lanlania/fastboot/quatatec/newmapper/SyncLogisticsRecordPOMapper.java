/*
 * MyBatis mapper for SyncLogisticsRecordPO records in two shapes. SyncLogisticsRecordPOWithBLOBs
 * is used for inserts, primary-key lookups and most updates. The plain SyncLogisticsRecordPO is
 * used for selectByExample, updateByExample and updateByPrimaryKey. Criteria for bulk operations
 * come in a SyncLogisticsRecordPOExample, and write methods return affected row counts.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.SyncLogisticsRecordPO;
import com.lanlania.fastboot.quatatec.po.SyncLogisticsRecordPOExample;
import com.lanlania.fastboot.quatatec.po.SyncLogisticsRecordPOWithBLOBs;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SyncLogisticsRecordPOMapper {
    long countByExample(SyncLogisticsRecordPOExample example);

    int deleteByExample(SyncLogisticsRecordPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(SyncLogisticsRecordPOWithBLOBs record);

    int insertSelective(SyncLogisticsRecordPOWithBLOBs record);

    List<SyncLogisticsRecordPOWithBLOBs> selectByExampleWithBLOBs(SyncLogisticsRecordPOExample example);

    List<SyncLogisticsRecordPO> selectByExample(SyncLogisticsRecordPOExample example);

    SyncLogisticsRecordPOWithBLOBs selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") SyncLogisticsRecordPOWithBLOBs record, @Param("example") SyncLogisticsRecordPOExample example);

    int updateByExampleWithBLOBs(@Param("record") SyncLogisticsRecordPOWithBLOBs record, @Param("example") SyncLogisticsRecordPOExample example);

    /**
     * Takes the plain record type, unlike updateByExampleWithBLOBs, so callers choose the method
     * by the type they hold and by which statement's columns they want written.
     */
    int updateByExample(@Param("record") SyncLogisticsRecordPO record, @Param("example") SyncLogisticsRecordPOExample example);

    int updateByPrimaryKeySelective(SyncLogisticsRecordPOWithBLOBs record);

    int updateByPrimaryKeyWithBLOBs(SyncLogisticsRecordPOWithBLOBs record);

    int updateByPrimaryKey(SyncLogisticsRecordPO record);
}
