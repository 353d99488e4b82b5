package com.lanlania.fastboot.quatatec.vo.qw;

import lombok.Data;

/**
 * 企微工作台修改发票结果
 */
@Data
public class QwWorkbenchInvoiceEditResponseVO {
}
