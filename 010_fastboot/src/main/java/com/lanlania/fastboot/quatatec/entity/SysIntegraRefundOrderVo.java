/*
 * Holds one refund request on a points order: the order and refund numbers, the refund type and
 * reason, and the returned points, quantity and cash. It also carries the audit status, time and
 * feedback. Codes such as refund type and audit status are kept as strings, not numbers. Swagger
 * annotations label the fields for API docs, and some of them, such as gmtCreate, auditTime and
 * auditStatus, are hidden there.
 */
package com.lanlania.fastboot.quatatec.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Lombok generates getters, setters, toString, equals and hashCode. callSuper = false means
 * equality compares only the fields declared here, so two instances with the same field values are
 * equal.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class SysIntegraRefundOrderVo  {

	/** 订单状态 */
	private String orderStatus;
	/** 品牌 */
	@ApiModelProperty(name = "merchantId", value = "品牌id")
	private Integer merchantId;
	/** 订单编号 */
	@ApiModelProperty(name = "orderNo", value = "订单编号")
	private String orderNo;
	/** 退单原因 */
	@ApiModelProperty(name = "refundReason", value = "退单原因")
	private String refundReason;
	/** 退款方式 0仅退款 1退款退货 */
	@ApiModelProperty(name = "refundType", value = "退款方式 0仅退款 1退款退货")
	private String refundType;
	/** 退货单号 */
	@ApiModelProperty(name = "refundNo", value = "退货单号")
	private String refundNo;
	/** 退货积分 */
	@ApiModelProperty(name = "refundIntegral", value = "退货积分")
	private Integer refundIntegral;
	/** 退货数量 */
	@ApiModelProperty(name = "refundQuantity", value = "退货数量")
	private Integer refundQuantity;
	/** 退款金额 */
	@ApiModelProperty(name = "refundCash",value = "退款金额")
	private BigDecimal refundCash;
	/** 创建时间  */
	@ApiModelProperty(name = "gmtCreate",hidden = true)
	private Date gmtCreate;
	/** 退货时间 */
	@ApiModelProperty(name = "refundTime",value = "退货时间")
	private Date refundTime;
	/** 审核时间 */
	@ApiModelProperty(name = "auditTime",value = "审核时间",hidden = true)
	private Date auditTime;
	/** 审核反馈 */
	@ApiModelProperty(name = "auditReback",value = "审核反馈")
	private String auditReback;
	/** 审核状态 0 待审核 1 通过 2 驳回 */
	@ApiModelProperty(name = "auditStatus",value = "审核状态 0 待审核 1 通过 2 驳回",hidden = true)
	private String auditStatus;
	/** 订单详情id */
	@ApiModelProperty(name = "orderDetailId",value = "订单详情id")
	private Integer orderDetailId;

}
