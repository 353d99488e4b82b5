/*
 * Holds one order record of an integral activity as a plain data object: Lombok's @Data generates
 * its getters, setters, equals, hashCode and toString, and the Swagger annotations only describe
 * the fields in generated API docs.
 */
package com.lanlania.fastboot.quatatec.po;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

@ApiModel("generate.IntegralActivityOrderRecord积分活动订单记录表")
@Data
public class IntegralActivityOrderRecordPO implements Serializable {
    /**
     * Unlike every other instance field, id has no Swagger description.
     */
    private Long id;

    @ApiModelProperty("订单编号")
    private String orderNo;

    @ApiModelProperty("俱乐部id")
    private Integer clubId;

    @ApiModelProperty("所属俱乐部")
    private String clubName;

    @ApiModelProperty("商品id")
    private Integer goodsId;

    @ApiModelProperty("商品编号")
    private String goodsNo;

    @ApiModelProperty("商品名称")
    private String goodsName;

    @ApiModelProperty("商品类型 0 实体 1 电子券")
    private Integer goodsType;

    @ApiModelProperty("订单支付状态 0待支付 1已支付 2 已取消 -1已退款")
    private Integer orderPayStatus;

    @ApiModelProperty("下单件数")
    private Integer orderPieceNum;

    /**
     * The cash amount is a BigDecimal for exact decimal values, while the integral count is a
     * whole Integer.
     */
    @ApiModelProperty("下单现金金额")
    private BigDecimal orderCashNum;

    @ApiModelProperty("下单积分数")
    private Integer orderIntegralNum;

    @ApiModelProperty("下单时间")
    private Date orderTime;

    @ApiModelProperty("下单人")
    private String memberCode;

    @ApiModelProperty("活动编号")
    private Long activityId;

    @ApiModelProperty("品牌id")
    private Integer merchantId;

    /**
     * A fixed serial version means Java serialization checks compatibility against 1L instead of a
     * hash computed from the class.
     */
    private static final long serialVersionUID = 1L;
}
