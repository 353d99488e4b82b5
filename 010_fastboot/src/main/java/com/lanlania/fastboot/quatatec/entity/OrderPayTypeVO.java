/*
 * Holds one payment type code and its BigDecimal amount, built through the Lombok-generated
 * builder().
 */
package com.lanlania.fastboot.quatatec.entity;

import lombok.Builder;
import lombok.Data;

import java.math.BigDecimal;

@Data
@Builder
public class OrderPayTypeVO {

    /**
     * 支付类型
     */
    private Integer payType;

    /**
     * 支付金额
     */
    private BigDecimal payMoney;

}
