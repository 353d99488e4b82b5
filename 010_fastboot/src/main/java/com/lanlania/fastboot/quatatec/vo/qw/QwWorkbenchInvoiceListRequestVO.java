package com.lanlania.fastboot.quatatec.vo.qw;

import lombok.Data;

/**
 * 企微工作台发票列表查询条件
 */
@Data
public class QwWorkbenchInvoiceListRequestVO {
}
