package com.lanlania.fastboot.quatatec.vo.admin;

import lombok.Data;

/**
 * 待自动确认收货的订单
 */
@Data
public class AutoConfirmOrderVO {
}
