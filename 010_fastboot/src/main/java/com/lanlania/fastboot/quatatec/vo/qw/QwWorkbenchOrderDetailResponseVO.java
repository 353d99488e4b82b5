package com.lanlania.fastboot.quatatec.vo.qw;

import lombok.Data;

/**
 * 企微工作台订单详情
 */
@Data
public class QwWorkbenchOrderDetailResponseVO {
}
