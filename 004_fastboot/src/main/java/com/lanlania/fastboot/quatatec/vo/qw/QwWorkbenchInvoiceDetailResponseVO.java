/*
 * Response data for one invoice, keyed by qwInvoiceId; it is also the element type of the invoice
 * list response.
 */
package com.lanlania.fastboot.quatatec.vo.qw;

import lombok.Data;

@Data
public class QwWorkbenchInvoiceDetailResponseVO {
    private Integer qwInvoiceId;
    private String invoiceLookedUp;
    private String invoiceIdNumber;
    private String registeredPhone;
    private String registeredAddress;
    private String bankName;
    private String bankAccount;

}
