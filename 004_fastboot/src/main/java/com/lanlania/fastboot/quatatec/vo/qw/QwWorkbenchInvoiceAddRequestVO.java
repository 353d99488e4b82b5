/*
 * Request to add an invoice record. The title and tax number must be non-empty, and the staff id
 * is required through the base class. The phone, address and bank fields may be left null.
 */
package com.lanlania.fastboot.quatatec.vo.qw;

import javax.validation.constraints.NotEmpty;

import lombok.Data;

@Data
public class QwWorkbenchInvoiceAddRequestVO extends QwWorkbenchBaseVO{
    /**
     * 抬头
     */
    @NotEmpty
    private String invoiceLookedUp;

    /**
     * 发票税号
     */
    @NotEmpty
    private String invoiceIdNumber;

    /**
     * 发票注册手机号
     */
    private String registeredPhone;

    /**
     * 发票注册地址
     */
    private String registeredAddress;

    /**
     * 发票银行名称
     */
    private String bankName;

    /**
     * 发票开户银行卡账号
     */
    private String bankAccount;
}
