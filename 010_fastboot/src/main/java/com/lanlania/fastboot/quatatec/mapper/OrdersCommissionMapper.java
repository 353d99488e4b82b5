package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.OrdersCommission;
import com.lanlania.fastboot.core.orm.Mapper;

/**
 * <p>
 * 订单分佣记录表  Mapper 接口
 * </p>
 *
 */
public interface OrdersCommissionMapper extends Mapper<OrdersCommission> {

}
