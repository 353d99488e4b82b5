/*
 * MyBatis mapper interface for OrderCancelRecordPO rows, offering only the generated count,
 * select, insert, update and delete methods. Each method is keyed by a Long id or an
 * OrderCancelRecordPOExample, and each is bound to the mapped statement that shares its name.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.OrderCancelRecordPO;
import com.lanlania.fastboot.quatatec.po.OrderCancelRecordPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface OrderCancelRecordPOMapper {
    long countByExample(OrderCancelRecordPOExample example);

    int deleteByExample(OrderCancelRecordPOExample example);

    int deleteByPrimaryKey(Long id);

    int insert(OrderCancelRecordPO record);

    int insertSelective(OrderCancelRecordPO record);

    List<OrderCancelRecordPO> selectByExample(OrderCancelRecordPOExample example);

    OrderCancelRecordPO selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") OrderCancelRecordPO record, @Param("example") OrderCancelRecordPOExample example);

    int updateByExample(@Param("record") OrderCancelRecordPO record, @Param("example") OrderCancelRecordPOExample example);

    int updateByPrimaryKeySelective(OrderCancelRecordPO record);

    int updateByPrimaryKey(OrderCancelRecordPO record);
}
