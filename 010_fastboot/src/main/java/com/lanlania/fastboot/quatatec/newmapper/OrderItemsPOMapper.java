/*
 * Backs OrderItemsPO persistence with MyBatis, each call keyed by Integer id or filtered by an
 * OrderItemsPOExample.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.OrderItemsPO;
import com.lanlania.fastboot.quatatec.po.OrderItemsPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface OrderItemsPOMapper {
    long countByExample(OrderItemsPOExample example);

    int deleteByExample(OrderItemsPOExample example);

    int deleteByPrimaryKey(Integer id);

    /**
     * Returns the affected row count from MyBatis, 1 for a stored record.
     */
    int insert(OrderItemsPO record);

    int insertSelective(OrderItemsPO record);

    List<OrderItemsPO> selectByExample(OrderItemsPOExample example);

    OrderItemsPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") OrderItemsPO record, @Param("example") OrderItemsPOExample example);

    int updateByExample(@Param("record") OrderItemsPO record, @Param("example") OrderItemsPOExample example);

    int updateByPrimaryKeySelective(OrderItemsPO record);

    int updateByPrimaryKey(OrderItemsPO record);
}
