package com.lanlania.fastboot.quatatec.vo;

import lombok.Data;

/**
 * 线下订单支付入参（原样转发给小程序支付接口）
 */
@Data
public class PayOfflineOrderRequestVO {
}
