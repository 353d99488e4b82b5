/*
 * Carries special-activity order statistics: activity-level totals of orders, pieces, cash,
 * points, buyers and remaining flash-sale stock, alongside per-goods totals identified by club,
 * goods and activity code. Lombok's @Data generates the accessors, equals, hashCode and toString,
 * and each Swagger annotation labels a field for the API docs.
 */
package com.lanlania.fastboot.quatatec.po;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class SpecialActivityStatisticsPO {

    @ApiModelProperty("活动下单次数")
    private Integer activityOrderNum;

    @ApiModelProperty("活动下单件数")
    private Integer activityGoodsNum;

    /**
     * BigDecimal keeps cash amounts exact, without binary floating-point rounding.
     */
    @ApiModelProperty("活动下单金额")
    private BigDecimal activityOrderCashNum;

    @ApiModelProperty("活动下单积分数")
    private Long activityOrderIntegralNum;

    @ApiModelProperty("活动下单人数")
    private Integer activityOrderPeopleNum;

    @ApiModelProperty("秒杀活动剩余库存和")
    private Long activityStock;

    @ApiModelProperty("所属俱乐部id")
    private String clubId;

    @ApiModelProperty("所属俱乐部")
    private String clubName;

    @ApiModelProperty("商品名称")
    private String goodsName;

    @ApiModelProperty("商品id")
    private Integer goodsId;

    @ApiModelProperty("商品编号")
    private String goodsNo;

    @ApiModelProperty("订单支付状态")
    private Integer orderPayStatus;

    @ApiModelProperty("活动商品对应的下单数")
    private Integer goodsOrderNum;

    @ApiModelProperty("活动商品对应的下单商品件数")
    private Integer goodsOrderPieceNum;

    @ApiModelProperty("活动商品对应的下单商品现金金额")
    private BigDecimal goodsOrderCashNum;

    /**
     * Unlike the activity-wide Long point total, the per-goods point count is an Integer.
     */
    @ApiModelProperty("活动商品对应的下单商品积分数")
    private Integer goodsOrderIntegralNum;

    @ApiModelProperty("活动商品对应的下单人数")
    private Integer goodsOrderPeopleNum;

    @ApiModelProperty("活动编号")
    private String activityCode;

    @ApiModelProperty("价格类型")
    private String priceType;
}
