/*
 * tk.mybatis generic CRUD for OrdersFullGift, with no added statements.
 */
package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.OrdersFullGift;

import tk.mybatis.mapper.common.Mapper;

public interface OrdersFullGiftMapper extends Mapper<OrdersFullGift> {
}
