/*
 * MyBatis mapper for refund-application records: each method selects, counts, inserts, updates or
 * deletes rows either by a Long primary key or by criteria held in a UserApplyRefundPOExample, and
 * returns the affected-row count or the matching records. Paired methods differ only in record
 * type, the WithBLOBs variants working on the extended UserApplyRefundPOWithBLOBs and the plain
 * variants on the base UserApplyRefundPO.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.UserApplyRefundPO;
import com.lanlania.fastboot.quatatec.po.UserApplyRefundPOExample;
import com.lanlania.fastboot.quatatec.po.UserApplyRefundPOWithBLOBs;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface UserApplyRefundPOMapper {
    long countByExample(UserApplyRefundPOExample example);

    int deleteByExample(UserApplyRefundPOExample example);

    int deleteByPrimaryKey(Long id);

    int insert(UserApplyRefundPOWithBLOBs record);

    int insertSelective(UserApplyRefundPOWithBLOBs record);

    List<UserApplyRefundPOWithBLOBs> selectByExampleWithBLOBs(UserApplyRefundPOExample example);

    List<UserApplyRefundPO> selectByExample(UserApplyRefundPOExample example);

    UserApplyRefundPOWithBLOBs selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") UserApplyRefundPOWithBLOBs record, @Param("example") UserApplyRefundPOExample example);

    int updateByExampleWithBLOBs(@Param("record") UserApplyRefundPOWithBLOBs record, @Param("example") UserApplyRefundPOExample example);

    int updateByExample(@Param("record") UserApplyRefundPO record, @Param("example") UserApplyRefundPOExample example);

    int updateByPrimaryKeySelective(UserApplyRefundPOWithBLOBs record);

    int updateByPrimaryKeyWithBLOBs(UserApplyRefundPOWithBLOBs record);

    int updateByPrimaryKey(UserApplyRefundPO record);
}
