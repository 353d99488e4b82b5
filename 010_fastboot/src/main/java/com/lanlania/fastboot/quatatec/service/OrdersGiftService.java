/*
 * Gives OrderGift records the generic CommonService operations and adds nothing further.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.OrderGift;
import com.lanlania.fastboot.starter.common.service.CommonService;

public interface OrdersGiftService extends CommonService<OrderGift> {

}
