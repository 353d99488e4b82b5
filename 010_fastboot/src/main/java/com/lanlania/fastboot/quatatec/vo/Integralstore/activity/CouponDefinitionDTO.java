/*
 * Plain mutable holder for a set of coupon fields, with hand-written getters and setters and a
 * Lombok-generated toString that prints every field. No equals or hashCode is declared, so two
 * instances compare by identity. Every field is a reference type that starts as null until set,
 * and no setter validates its argument.
 */
package com.lanlania.fastboot.quatatec.vo.Integralstore.activity;

import java.math.BigDecimal;
import lombok.ToString;

@ToString
public class CouponDefinitionDTO{
    private Integer integralExchangeType;
    private String mainImgUrl;
    private String detailImgUrl;
    /**
     * Boxed Byte, so any caller that unboxes it must handle null.
     */
    private Byte preferentialType;
    /**
     * These three amounts are BigDecimal, so compare them with compareTo, because
     * BigDecimal.equals also compares scale and treats 2.0 and 2.00 as different.
     */
    private BigDecimal minConsume;
    private BigDecimal discount;
    private BigDecimal money;
    private Integer mktGiftBagNum;
    public void setIntegralExchangeType(Integer integralExchangeType) {
        this.integralExchangeType = integralExchangeType;
    }

    public void setMainImgUrl(String mainImgUrl) {
        this.mainImgUrl = mainImgUrl;
    }

    public void setDetailImgUrl(String detailImgUrl) {
        this.detailImgUrl = detailImgUrl;
    }


    public void setPreferentialType(Byte preferentialType) {
        this.preferentialType = preferentialType;
    }

    public void setMinConsume(BigDecimal minConsume) {
        this.minConsume = minConsume;
    }

    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }

    public void setMoney(BigDecimal money) {
        this.money = money;
    }

    public void setMktGiftBagNum(Integer mktGiftBagNum) {
        this.mktGiftBagNum = mktGiftBagNum;
    }

    public Integer getIntegralExchangeType() {
        return integralExchangeType;
    }

    public String getMainImgUrl() {
        return mainImgUrl;
    }

    public String getDetailImgUrl() {
        return detailImgUrl;
    }


    public Byte getPreferentialType() {
        return preferentialType;
    }

    public BigDecimal getMinConsume() {
        return minConsume;
    }

    public BigDecimal getDiscount() {
        return discount;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public Integer getMktGiftBagNum() {
        return mktGiftBagNum;
    }
}
