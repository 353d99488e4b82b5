/*
 * Holds per-goods seckill statistics as a serializable bean whose getters, setters and toString
 * come from Lombok. It declares no equals or hashCode, so two instances compare by identity.
 */
package com.lanlania.fastboot.quatatec.service.seckill.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.math.BigDecimal;

@Getter
@Setter
@ToString
public class SeckillActivityAnalysisDetailDTO implements Serializable {

	/**
	 * Serialization matches the class by this fixed number instead of one computed from the class
	 * shape, so adding fields keeps old serialized data readable.
	 */
	private static final long serialVersionUID = 2103794379957371824L;

	@ApiModelProperty(value = "所属俱乐部id")
	private String clubId;

	@ApiModelProperty(value = "所属俱乐部")
	private String clubName;

	@ApiModelProperty(value = "商品名称")
	private String goodsName;

	@ApiModelProperty(value = "商品编号")
	private String goodsNo;

	@ApiModelProperty(value = "商品id")
	private Integer goodsId;

	@ApiModelProperty(value = "订单支付状态")
	private Integer orderPayStatus;

	@ApiModelProperty(value = "秒杀活动剩余库存和")
	private Long activityStock;

	@ApiModelProperty(value = "活动商品对应的下单数")
	private Integer goodsOrderNum;

	@ApiModelProperty(value = "活动商品对应的下单商品件数")
	private Integer goodsOrderPieceNum;

	@ApiModelProperty(value = "活动商品对应的下单商品现金金额")
	private BigDecimal goodsOrderCashNum;

	@ApiModelProperty(value = "活动商品对应的下单商品积分数")
	private Integer goodsOrderIntegralNum;

	@ApiModelProperty(value = "活动商品对应的下单人数")
	private Integer goodsOrderPeopleNum;

	@ApiModelProperty(value = "活动编号")
	private String activityCode;

	@ApiModelProperty(value = "价格类型")
	private String priceType;

}
