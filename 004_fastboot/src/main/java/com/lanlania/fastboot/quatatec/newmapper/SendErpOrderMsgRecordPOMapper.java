/*
 * MyBatis mapper for SendErpOrderMsgRecordPO rows. Rows are found by Integer id or by a
 * SendErpOrderMsgRecordPOExample criteria object, then counted, inserted, updated or deleted. Each
 * int result is an affected-row count.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.SendErpOrderMsgRecordPO;
import com.lanlania.fastboot.quatatec.po.SendErpOrderMsgRecordPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SendErpOrderMsgRecordPOMapper {
    long countByExample(SendErpOrderMsgRecordPOExample example);

    int deleteByExample(SendErpOrderMsgRecordPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(SendErpOrderMsgRecordPO record);

    int insertSelective(SendErpOrderMsgRecordPO record);

    /**
     * Returns the same SendErpOrderMsgRecordPO type as selectByExample, so the type alone doesn't
     * show which query filled a record.
     */
    List<SendErpOrderMsgRecordPO> selectByExampleWithBLOBs(SendErpOrderMsgRecordPOExample example);

    List<SendErpOrderMsgRecordPO> selectByExample(SendErpOrderMsgRecordPOExample example);

    SendErpOrderMsgRecordPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") SendErpOrderMsgRecordPO record, @Param("example") SendErpOrderMsgRecordPOExample example);

    int updateByExampleWithBLOBs(@Param("record") SendErpOrderMsgRecordPO record, @Param("example") SendErpOrderMsgRecordPOExample example);

    int updateByExample(@Param("record") SendErpOrderMsgRecordPO record, @Param("example") SendErpOrderMsgRecordPOExample example);

    int updateByPrimaryKeySelective(SendErpOrderMsgRecordPO record);

    int updateByPrimaryKeyWithBLOBs(SendErpOrderMsgRecordPO record);

    int updateByPrimaryKey(SendErpOrderMsgRecordPO record);
}
