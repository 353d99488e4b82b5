package com.lanlania.fastboot.quatatec.vo.qw;

import lombok.Data;

/**
 * 企微工作台取消订单结果
 */
@Data
public class QwWorkbenchOrderCancelResponseVO {
}
