/*
 * Wraps a list of invoice detail entries as one response.
 */
package com.lanlania.fastboot.quatatec.vo.qw;

import lombok.Data;

import java.util.List;

@Data
public class QwWorkbenchInvoiceListResponseVO {
    private List<QwWorkbenchInvoiceDetailResponseVO> invoiceList;
}
