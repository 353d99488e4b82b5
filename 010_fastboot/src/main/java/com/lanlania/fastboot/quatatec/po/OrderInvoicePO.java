package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table order_invoice, read and written through OrderInvoicePOMapper.
 */
@Data
public class OrderInvoicePO {

    private Integer id;

    /** 订单id */
    private Integer orderId;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;
}
