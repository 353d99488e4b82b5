/*
 * Carries two discount count-and-amount pairs, with accessors, equals and toString generated by
 * Lombok.
 */
package com.lanlania.fastboot.quatatec.bo;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class GoodSkuConditionRuleBO {

    private Integer discountNum;

    private BigDecimal discountMoney;

    private Integer allDiscountNum;

    private BigDecimal allDiscountMoney;

}
