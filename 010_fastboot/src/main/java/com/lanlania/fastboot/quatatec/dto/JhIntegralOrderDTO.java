/*
 * Mutable record of one integral exchange, with Lombok-generated accessors, equals, hashCode and
 * toString.
 */
package com.lanlania.fastboot.quatatec.dto;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.math.BigDecimal;
import java.util.Date;

/**
 * @Description: 积分 订单
 */
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class JhIntegralOrderDTO {


    private Integer exchangeType;
    private String exchangeSPU;
    private String exchangeSKU;
    private Integer exchangeIntegral;
    /**
     * Lombok equals uses BigDecimal.equals, which also compares scale, so exchangeMoney values of
     * 1.0 and 1.00 make two orders unequal.
     */
    private BigDecimal exchangeMoney;
    private Date exchangeTime;
    private String memberPhone;
}
