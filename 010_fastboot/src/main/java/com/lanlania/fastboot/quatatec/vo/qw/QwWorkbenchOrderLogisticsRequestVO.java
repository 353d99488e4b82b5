package com.lanlania.fastboot.quatatec.vo.qw;

import lombok.Data;

/**
 * 企微工作台订单物流查询条件
 */
@Data
public class QwWorkbenchOrderLogisticsRequestVO {
}
