/*
 * Holds order statistics for one seckill activity: counts of orders, pieces and buyers, cash and
 * points totals, and a list of per-detail rows. Lombok generates accessors and toString.
 */
package com.lanlania.fastboot.quatatec.service.seckill.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Description: 订单统计
 */
@Getter
@Setter
@ToString
public class SeckillActivityAnalysisResponseVO implements Serializable {

  private static final long serialVersionUID = 7739248951770440151L;

  @ApiModelProperty("活动下单次数")

  private Integer activityOrderNum;
  @ApiModelProperty("活动下单商品件数")

  private Integer activityGoodsNum;
  @ApiModelProperty("活动下单金额")

  private BigDecimal activityOrderCashNum;
  /**
   * Unlike the Integer counts here, the points total is a Long, giving more range when many orders
   * are summed.
   */
  @ApiModelProperty("活动下单积分数")

  private Long activityOrderIntegralNum;
  @ApiModelProperty("活动下单人数")
  private Integer activityOrderPeopleNum;
  @ApiModelProperty("秒杀分析详情")
  private List<SeckillActivityAnalysisDetailDTO> seckillAnalysisDetailList;
}
