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

    /** 退货通知单SKU单号 */
    private String refundNo;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;
}
