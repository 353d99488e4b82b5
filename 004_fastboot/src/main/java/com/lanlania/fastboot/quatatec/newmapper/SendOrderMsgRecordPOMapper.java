/*
 * MyBatis mapper for send-order message records, which come in two types: SendOrderMsgRecordPO and
 * SendOrderMsgRecordPOWithBLOBs. Inserts, lookup by id, and the BLOB and selective updates take or
 * return the WithBLOBs type. selectByExample, updateByExample and updateByPrimaryKey use the base
 * type. Criteria come from SendOrderMsgRecordPOExample, and int results are affected-row counts.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.OrdersPO;
import com.lanlania.fastboot.quatatec.po.SendOrderMsgRecordPO;
import com.lanlania.fastboot.quatatec.po.SendOrderMsgRecordPOExample;
import com.lanlania.fastboot.quatatec.po.SendOrderMsgRecordPOWithBLOBs;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SendOrderMsgRecordPOMapper {
    long countByExample(SendOrderMsgRecordPOExample example);

    int deleteByExample(SendOrderMsgRecordPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(SendOrderMsgRecordPOWithBLOBs record);

    int insertSelective(SendOrderMsgRecordPOWithBLOBs record);

    List<SendOrderMsgRecordPOWithBLOBs> selectByExampleWithBLOBs(SendOrderMsgRecordPOExample example);

    /**
     * Returns plain SendOrderMsgRecordPO, not the WithBLOBs type, so code that needs WithBLOBs
     * records must call selectByExampleWithBLOBs.
     */
    List<SendOrderMsgRecordPO> selectByExample(SendOrderMsgRecordPOExample example);

    SendOrderMsgRecordPOWithBLOBs selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") SendOrderMsgRecordPOWithBLOBs record, @Param("example") SendOrderMsgRecordPOExample example);

    int updateByExampleWithBLOBs(@Param("record") SendOrderMsgRecordPOWithBLOBs record, @Param("example") SendOrderMsgRecordPOExample example);

    int updateByExample(@Param("record") SendOrderMsgRecordPO record, @Param("example") SendOrderMsgRecordPOExample example);

    int updateByPrimaryKeySelective(SendOrderMsgRecordPOWithBLOBs record);

    int updateByPrimaryKeyWithBLOBs(SendOrderMsgRecordPOWithBLOBs record);

    int updateByPrimaryKey(SendOrderMsgRecordPO record);

    int updateByExampleSelectiveAndShippingNo(@Param("record") SendOrderMsgRecordPOWithBLOBs record, @Param("example") SendOrderMsgRecordPOExample example, @Param("orders") OrdersPO orders);
}
