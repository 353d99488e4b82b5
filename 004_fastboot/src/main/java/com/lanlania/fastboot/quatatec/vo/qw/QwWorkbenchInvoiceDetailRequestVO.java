/*
 * Request to look up one invoice by its required id, along with the required staff id from the
 * base class.
 */
package com.lanlania.fastboot.quatatec.vo.qw;

import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class QwWorkbenchInvoiceDetailRequestVO extends QwWorkbenchBaseVO{
    /**
     * 发票id
     */
    @NotNull
    private Integer qwInvoiceId;
}
