/*
 * Plain data holder pairing an integer count with a BigDecimal money amount.
 */
package com.lanlania.fastboot.quatatec.bo;

import lombok.Data;

import java.math.BigDecimal;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for both fields.
 */
@Data
public class GoodSkuConditionRuleBO {

    /**
     * 数量
     */
    private Integer discountNum;

    /**
     * 金额
     */
    private BigDecimal discountMoney;
}
