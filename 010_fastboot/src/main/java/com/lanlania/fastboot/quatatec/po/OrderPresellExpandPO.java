package com.lanlania.fastboot.quatatec.po;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * Row of table order_presell_expand, read and written through OrderPresellExpandPOMapper.
 */
@Data
public class OrderPresellExpandPO {

    /** 主键ID */
    private Integer id;

    /** 商户id */
    private Integer merchantId;

    /** 订单id */
    private Integer orderId;

    /** 订单编号 */
    private String orderNo;

    private String orderPresellNo;

    /** 必须--支付方式 */
    private Integer payType;

    /** 支付金额 */
    private BigDecimal payAmount;

    private Date payUtilAt;

    private Date payBeginAt;

    private Integer payStatus;

    /** 退货通知单SKU单号 */
    private String refundNo;

    /** 支付流水号 */
    private String transactionId;

    private String refundPresellNo;

    private Date refundAt;

    /** 退款状态 */
    private Integer refundStatus;

    /** 创建时间 */
    private Date gmtCreate;

    /** 修改时间 */
    private Date gmtModified;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;
}
