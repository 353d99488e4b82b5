/*
 * Order-item lookups on top of project-Mapper CRUD, keyed four ways: order id, item id, order
 * number and refund order id.
 */
package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.OrderItems;
import com.lanlania.fastboot.core.orm.Mapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface OrderItemsMapper extends Mapper<OrderItems> {
    List<OrderItems> selectOrderItemsList(@Param("ordersId") Integer ordersId);

    /**
     * Returns a list even when it looks up by a single id.
     */
    List<OrderItems> selectOrderItemsListById(@Param("id") Integer id);

    List<OrderItems> selectOrderItemsListByNo(@Param("ordersNo") String ordersNo);

    List<OrderItems> selectOrderItemsListByRefundId(@Param("refundOrderId") Integer refundOrderId);
}
