package com.lanlania.fastboot.quatatec.dto;

import lombok.Data;

import java.math.BigDecimal;

/**
 * @description: 订单运费对象
 */
@Data
public class FreightCalcResponse {

    /**
     * 订单运费
     */
    private BigDecimal freightFee;

    /**
     * 订单运费减免
     */
    private BigDecimal freightDeduction;

}
