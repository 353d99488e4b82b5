/*
 * Request to edit one invoice, combining the inherited workbench base fields with the invoice
 * values; validation rejects a null qwInvoiceId or a null or empty invoiceLookedUp or
 * invoiceIdNumber.
 */
package com.lanlania.fastboot.quatatec.vo.qw;

import lombok.Data;
import lombok.EqualsAndHashCode;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

/**
 * With callSuper set to false, the generated equals and hashCode compare only the fields declared
 * here and ignore those inherited from QwWorkbenchBaseVO.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class QwWorkbenchInvoiceEditRequestVO extends QwWorkbenchBaseVO{
    @NotNull
    private Integer qwInvoiceId;
    @NotEmpty
    private String invoiceLookedUp;
    @NotEmpty
    private String invoiceIdNumber;
    /**
     * These four fields have no constraint, so they may be null or empty.
     */
    private String registeredPhone;
    private String registeredAddress;
    private String bankName;
    private String bankAccount;
}
