package com.lanlania.fastboot.quatatec.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;

/**
 * 降价详情
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class ReducePriceAnalysisRes {
    /**
     * 活动名称
     */
    private String activityName;
    /**
     * 实时进度
     */
    private String processTime;
    /**
     * 标识
     */
    private String sign;
    /**
     * 待下单数量
     */
    private Integer processingOrdersNum;

    /**
     * 成功成交单数
     */
    private Integer completeDealNum;

    /**
     * 成功成交总额
     */
    private BigDecimal completeDealAmount;

    /**
     * 成功成交降价总额
     */
    private BigDecimal completeReduceAmount;

    /**
     * 累计发起成功
     */
    private Integer initiator;

    /**
     * 累计助力成功
     */
    private Integer players;

    /**
     * 活动有效期开始时间
     */
    private String startTime;

    /**
     * 活动有效期结束时间
     */
    private String endTime;

}
