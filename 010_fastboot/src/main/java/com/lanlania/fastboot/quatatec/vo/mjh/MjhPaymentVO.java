package com.lanlania.fastboot.quatatec.vo.mjh;

import lombok.Data;

/**
 * 订单支付入参
 */
@Data
public class MjhPaymentVO {
}
