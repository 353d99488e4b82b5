/*
 * Plain data holder for a per-SKU discount rule: five fields, each with a getter and a setter and
 * no other logic. Every field is a boxed type, so a new instance holds null in all of them until
 * they are set. discountMoney is a BigDecimal.
 */
package com.lanlania.fastboot.quatatec.po;

import java.math.BigDecimal;

/**
 * 商品指定sku除外的规则
 */
public class GoodSkuConditionRulePO {
    /**
     * 商品指定sku除外的规则
     */

    private Long goodSkuConditionRuleId;

    /**
     * 商品详情id
     */

    private Integer goodSkuDetailId;

    /**
     * 折扣百分比的数量
     */

    private Integer discountNum;

    /**
     * 折扣百分比
     */

    private BigDecimal discountMoney;

    /**
     * 规则是否有效
     */

    private Boolean valid;

    public Long getGoodSkuConditionRuleId() {
        return goodSkuConditionRuleId;
    }

    public void setGoodSkuConditionRuleId(Long goodSkuConditionRuleId) {
        this.goodSkuConditionRuleId = goodSkuConditionRuleId;
    }

    public Integer getGoodSkuDetailId() {
        return goodSkuDetailId;
    }

    public void setGoodSkuDetailId(Integer goodSkuDetailId) {
        this.goodSkuDetailId = goodSkuDetailId;
    }

    public Integer getDiscountNum() {
        return discountNum;
    }

    public void setDiscountNum(Integer discountNum) {
        this.discountNum = discountNum;
    }

    public BigDecimal getDiscountMoney() {
        return discountMoney;
    }

    public void setDiscountMoney(BigDecimal discountMoney) {
        this.discountMoney = discountMoney;
    }

    /**
     * Returns the stored Boolean as it is; using it directly in a condition throws
     * NullPointerException when valid was never set.
     */
    public Boolean getValid() {
        return valid;
    }

    public void setValid(Boolean valid) {
        this.valid = valid;
    }
}
