/*
 * Project-Mapper CRUD for OrderGift, plus a list of the gifts for one order id.
 */
package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.OrderGift;
import com.lanlania.fastboot.core.orm.Mapper;

import java.util.List;

public interface OrderGiftMapper extends Mapper<OrderGift> {
    List<OrderGift> selectByOrdersId(Integer ordersId);
}
