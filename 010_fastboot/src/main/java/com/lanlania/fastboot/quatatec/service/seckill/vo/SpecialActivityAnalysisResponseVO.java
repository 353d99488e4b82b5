/*
 * Response body for a seckill activity analysis, holding activity-wide order, goods-piece, cash,
 * points and buyer totals plus a list of per-goods detail rows, with accessors generated by Lombok
 * @Data.
 */
package com.lanlania.fastboot.quatatec.service.seckill.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 秒杀活动分析数据
 */
@Data
public class SpecialActivityAnalysisResponseVO implements Serializable {
    private static final long serialVersionUID = 1L;
    @ApiModelProperty("活动下单次数")
    private Integer activityOrderNum;
    @ApiModelProperty("活动下单商品件数")
    private Integer activityGoodsNum;
    @ApiModelProperty("活动下单金额")
    private BigDecimal activityOrderCashNum;
    /**
     * This is a Long, while each detail row's points count is an Integer, so the total has a wider
     * range.
     */
    @ApiModelProperty("活动下单积分数")
    private Long activityOrderIntegralNum;
    @ApiModelProperty("活动下单人数")
    private Integer activityOrderPeopleNum;
    @ApiModelProperty("活动分析详情")
    private List<SpecialActivityAnalysisDetailDTO> specialAnalysisDetailList;
}
