package com.lanlania.fastboot.quatatec.vo.qw.dto;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 企微工作台-订单价格
 **/
@Data
public class QwWorkbenchOrderCalculateDTO {

    /**
     * 订单总额
     */
    private BigDecimal orderAmount;

    /**
     * 实付金额(订单应付金额)
     */
    private BigDecimal orderPayAmount;

    /**
     * 导购抵扣
     */
    private BigDecimal staffDeduction;

    /**
     * 运费
     */
    private BigDecimal freightFee;

    /**
     * 运费抵扣
     */
    private BigDecimal freightDeduction;

    /**
     * 满减抵扣
     */
    private BigDecimal fullConditionDeduction;
}
