package com.lanlania.fastboot.quatatec.vo;

import lombok.Data;

/**
 * 订单支付明细
 */
@Data
public class PayOrderDetailVo {
}
