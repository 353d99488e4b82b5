/*
 * MyBatis mapper for MsgWxNoticeRecordPO records, with count, insert, select, update and delete
 * either by an Integer id or by a MsgWxNoticeRecordPOExample. Unlike several sibling mappers it
 * has no WithBLOBs variants.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.MsgWxNoticeRecordPO;
import com.lanlania.fastboot.quatatec.po.MsgWxNoticeRecordPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface MsgWxNoticeRecordPOMapper {
    long countByExample(MsgWxNoticeRecordPOExample example);

    int deleteByExample(MsgWxNoticeRecordPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(MsgWxNoticeRecordPO record);

    int insertSelective(MsgWxNoticeRecordPO record);

    List<MsgWxNoticeRecordPO> selectByExample(MsgWxNoticeRecordPOExample example);

    /**
     * Returns null when no row has this id, and MyBatis throws if more than one row comes back.
     */
    MsgWxNoticeRecordPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") MsgWxNoticeRecordPO record, @Param("example") MsgWxNoticeRecordPOExample example);

    int updateByExample(@Param("record") MsgWxNoticeRecordPO record, @Param("example") MsgWxNoticeRecordPOExample example);

    int updateByPrimaryKeySelective(MsgWxNoticeRecordPO record);

    int updateByPrimaryKey(MsgWxNoticeRecordPO record);
}
