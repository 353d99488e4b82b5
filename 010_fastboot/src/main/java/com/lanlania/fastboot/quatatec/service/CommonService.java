/*
 * Two parameterless queries, one returning unsent orders and one returning refund orders, with no
 * merchant filter.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.RefundOrder;

import java.util.List;

/**
 * 通用定时任务供应接口，来处理线上业务中的非同步业务
 */
public interface CommonService {

    List<Orders> getAllUnSendOrders();

    List<RefundOrder> getAllRefundOrders();
}
