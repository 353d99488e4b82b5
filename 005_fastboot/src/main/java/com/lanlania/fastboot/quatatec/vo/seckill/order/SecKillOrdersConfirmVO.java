/*
 * Pairs an order with its list of seckill item confirmations. Lombok equality and toString cover
 * only that list, and the list reference is stored and returned as given.
 */
package com.lanlania.fastboot.quatatec.vo.seckill.order;

import com.lanlania.fastboot.quatatec.entity.Orders;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode(callSuper = false)
@ToString
public class SecKillOrdersConfirmVO extends Orders{

	private List<SecKillOrderItemsConfirmVO> secKillOrderItems;

	public List<SecKillOrderItemsConfirmVO> getSecKillOrderItems() {
		return secKillOrderItems;
	}

	public void setSecKillOrderItems(List<SecKillOrderItemsConfirmVO> secKillOrderItems) {
		this.secKillOrderItems = secKillOrderItems;
	}

}
