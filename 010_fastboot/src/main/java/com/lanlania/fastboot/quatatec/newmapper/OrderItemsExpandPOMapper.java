/*
 * Declares MyBatis access to OrderItemsExpandPO rows, by Integer primary key or by
 * OrderItemsExpandPOExample criteria.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.OrderItemsExpandPO;
import com.lanlania.fastboot.quatatec.po.OrderItemsExpandPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface OrderItemsExpandPOMapper {
    long countByExample(OrderItemsExpandPOExample example);

    /**
     * Returns the number of rows removed, which can exceed one because the example may match many
     * rows.
     */
    int deleteByExample(OrderItemsExpandPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(OrderItemsExpandPO record);

    int insertSelective(OrderItemsExpandPO record);

    List<OrderItemsExpandPO> selectByExample(OrderItemsExpandPOExample example);

    /**
     * Null is returned when no row has the id.
     */
    OrderItemsExpandPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") OrderItemsExpandPO record, @Param("example") OrderItemsExpandPOExample example);

    int updateByExample(@Param("record") OrderItemsExpandPO record, @Param("example") OrderItemsExpandPOExample example);

    int updateByPrimaryKeySelective(OrderItemsExpandPO record);

    int updateByPrimaryKey(OrderItemsExpandPO record);
}
