/*
 * tk.mybatis generic CRUD for IntegralRefundOrder plus one list query.
 */
package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.IntegralRefundOrder;

import java.util.List;

import tk.mybatis.mapper.common.Mapper;

/**
 * 积分退款订单信息
 *
 */
public interface IntegralRefundOrderMapper extends  Mapper<IntegralRefundOrder> {
    /**
     * The properties of the passed object serve as the statement's parameters.
     */
    List<IntegralRefundOrder>  getRefundOrders(IntegralRefundOrder integralRefundOrder);
}
