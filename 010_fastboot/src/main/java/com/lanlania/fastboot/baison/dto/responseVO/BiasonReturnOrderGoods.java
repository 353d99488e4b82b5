/*
 * Wraps one returned goods line under orderDetailGet for use in a return-order list.
 */
package com.lanlania.fastboot.baison.dto.responseVO;

import lombok.Data;

/**
 * 
 * 描述：退货单货品数据
 */
@Data
public class BiasonReturnOrderGoods {

	BiasonReturnOrderGoodInfo orderDetailGet;
}
