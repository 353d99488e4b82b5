package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table qw_invoice, read and written through QWInvoicePOMapper.
 */
@Data
public class QWInvoicePO {

    private Integer id;
}
