package com.lanlania.fastboot.quatatec.vo.qw;

import lombok.Data;

/**
 * 企微工作台新增发票结果
 */
@Data
public class QwWorkbenchInvoiceAddResponseVO {
}
