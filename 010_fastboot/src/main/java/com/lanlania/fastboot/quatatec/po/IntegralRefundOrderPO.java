package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table integral_refund_order, read and written through IntegralRefundOrderPOMapper.
 */
@Data
public class IntegralRefundOrderPO {

    private Integer id;

    /** 订单编号 */
    private String orderNo;

    /** 商户id */
    private Integer merchantId;
}
