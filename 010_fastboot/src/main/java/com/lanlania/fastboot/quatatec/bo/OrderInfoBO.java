/*
 * Holds per-goods order quantities as mutable values, with Lombok-generated getters, setters,
 * equals, hashCode and toString.
 */
package com.lanlania.fastboot.quatatec.bo;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class OrderInfoBO {
    /**
     * All fields are boxed Integers, so any count is null until set.
     */
    private Integer goodsId;
    private Integer allIntegralNumber;
    private Integer totalExchangeNumber;
    private Integer totalSaleQuantity;
    private Integer baseSaleQuantity;
    private Integer integralSaleQuantity;
    private Integer seckillSaleQuantity;
}
