/*
 * Carries the fields of one seckill order: order number, goods, club, payment status, piece count,
 * cash and points amounts, order time, ordering member and activity code. Lombok generates its
 * getters, setters and toString, and Swagger labels each field.
 */
package com.lanlania.fastboot.quatatec.service.seckill.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Description: 订单列表实体类
 */
@Getter
@Setter
@ToString
public class SeckillActivityAnalysisRequestVO implements Serializable {

  /**
   * Fixed version id; serialized instances stay compatible only while this value is unchanged.
   */
  private static final long serialVersionUID = 2103794379957371824L;

  @ApiModelProperty("订单编号")
  private String orderNo;

  @ApiModelProperty("商品名称")
  private String goodsName;

  @ApiModelProperty("所属俱乐部")
  private String clubName;

  @ApiModelProperty("所属俱乐部id")
  private String clubId;

  @ApiModelProperty("商品编号")
  private String goodsNo;

  @ApiModelProperty("订单支付状态")
  private Integer orderPayStatus;

  @ApiModelProperty("下单件数")
  private Integer orderPieceNum;

  /**
   * Cash is a BigDecimal so amounts keep exact decimal scale, while points are whole numbers.
   */
  @ApiModelProperty("下单现金金额")
  private BigDecimal orderCashNum;

  @ApiModelProperty("下单积分数")
  private Integer orderIntegralNum;

  @ApiModelProperty("下单时间")
  private Date orderTime;

  @ApiModelProperty("下单人")
  private String memberCode;

  @ApiModelProperty("活动编码")
  private String activityCode;

}
