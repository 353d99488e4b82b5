package com.lanlania.fastboot.quatatec.vo.qw;

import lombok.Data;

/**
 * 企微工作台取消订单入参
 */
@Data
public class QwWorkbenchOrderCancelRequestVO {
}
