/*
 * Plain data holder for one row of activity analysis figures about a single goods item: its club,
 * identity, order payment status, remaining stock and order totals. Lombok @Data generates the
 * getters, setters, equals, hashCode and toString, and the class is Serializable so instances can
 * go through Java serialization.
 */
package com.lanlania.fastboot.quatatec.service.seckill.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 活动分析详情DTO
 */
@Data
public class SpecialActivityAnalysisDetailDTO implements Serializable {
    private static final long serialVersionUID = 1L;
    @ApiModelProperty("所属俱乐部id")
    private String clubId;
    @ApiModelProperty("所属俱乐部")
    private String clubName;
    @ApiModelProperty("商品名称")
    private String goodsName;
    @ApiModelProperty("商品编号")
    private String goodsNo;
    @ApiModelProperty("商品id")
    private Integer goodsId;
    @ApiModelProperty("订单支付状态")
    private Integer orderPayStatus;
    @ApiModelProperty("秒杀活动剩余库存和")
    private Long activityStock;
    @ApiModelProperty("活动商品对应的下单数")
    private Integer goodsOrderNum;
    @ApiModelProperty("活动商品对应的下单商品件数")
    private Integer goodsOrderPieceNum;
    /**
     * BigDecimal keeps cash amounts exact, unlike double, when they are added up.
     */
    @ApiModelProperty("活动商品对应的下单商品现金金额")
    private BigDecimal goodsOrderCashNum;
    @ApiModelProperty("活动商品对应的下单商品积分数")
    private Integer goodsOrderIntegralNum;
    @ApiModelProperty("活动商品对应的下单人数")
    private Integer goodsOrderPeopleNum;
    @ApiModelProperty("活动编号")
    private String activityCode;
    @ApiModelProperty("价格类型")
    private String priceType;
}
