package com.lanlania.fastboot.quatatec.vo.integral_shop;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 积分订单金额汇总
 */
@Data
public class IntegralOrderWrapperVO {

    /**
     * 现金总额
     */
    private BigDecimal totalFee;

    /**
     * 积分总额
     */
    private Integer totalIntegral;
}
