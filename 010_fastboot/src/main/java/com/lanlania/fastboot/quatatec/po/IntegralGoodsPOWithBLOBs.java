/*
 * Extends IntegralGoodsPO with three text fields. Each setter trims surrounding whitespace and
 * stores null unchanged.
 */
package com.lanlania.fastboot.quatatec.po;

public class IntegralGoodsPOWithBLOBs extends IntegralGoodsPO {
    private String goodsDetails;

    private String exchangeInstructions;

    private String storeWhiteList;

    public String getGoodsDetails() {
        return goodsDetails;
    }

    public void setGoodsDetails(String goodsDetails) {
        this.goodsDetails = goodsDetails == null ? null : goodsDetails.trim();
    }

    public String getExchangeInstructions() {
        return exchangeInstructions;
    }

    public void setExchangeInstructions(String exchangeInstructions) {
        this.exchangeInstructions = exchangeInstructions == null ? null : exchangeInstructions.trim();
    }

    public String getStoreWhiteList() {
        return storeWhiteList;
    }

    public void setStoreWhiteList(String storeWhiteList) {
        // The whitelist is kept as one trimmed String; only its outer whitespace is removed.
        this.storeWhiteList = storeWhiteList == null ? null : storeWhiteList.trim();
    }
}
