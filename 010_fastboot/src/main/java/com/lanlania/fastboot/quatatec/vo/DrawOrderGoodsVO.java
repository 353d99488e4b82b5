/*
 * Describes one goods line of a refund against an order: company and brand ids, order, goods and
 * SKU numbers, refunded quantity and amount, refund number and refund time. Lombok's @Data
 * generates the accessors, equals, hashCode and toString, and the class is Serializable with a
 * fixed version id.
 */
package com.lanlania.fastboot.quatatec.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

@Data
public class DrawOrderGoodsVO implements Serializable {

	/**
	 * Changing this value makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1870194472693569037L;
	
	@ApiModelProperty(value = "企业id", name = "sysCompanyId", required = false, example = "")
	private Long sysCompanyId;
	
	@ApiModelProperty(value = "品牌id", name = "sysBrandId", required = false, example = "")
	private Long sysBrandId;
	
	@ApiModelProperty(value = "订单号", name = "orderNo", required = false, example = "")
	private String orderNo;
	
	@ApiModelProperty(value = "商品编号", name = "goodsNo", required = false, example = "")
	private String goodsNo;
	
	@ApiModelProperty(value = "skuNo", name = "skuNo", required = false, example = "")
	private String skuNo;
	
	@ApiModelProperty(value = "退单数量", name = "goodsAmount", required = false, example = "")
	private Long goodsAmount;
	
	/**
	 * BigDecimal keeps the refund amount exact, whereas the quantity above is a whole-number Long.
	 */
	@ApiModelProperty(value = "退单金额", name = "goodsMoney", required = false, example = "")
	private BigDecimal goodsMoney;
	
	@ApiModelProperty(value = "退单号", name = "refundOrderNo", required = false, example = "")
	private String refundOrderNo;
	
	/**
	 * java.util.Date is mutable, and the generated getter returns the stored instance itself, so
	 * callers can change it in place.
	 */
	@ApiModelProperty(value = "退单时间", name = "refundOrderTime", required = false, example = "")
	private Date refundOrderTime;
	

}
