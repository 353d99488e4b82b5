/*
 * Mutable request holder for a merchant id with one goods number or a list of them; its accessors
 * store and return fields as given, with no checks.
 */
package com.lanlania.fastboot.quatatec.vo.goods;

import java.util.List;

public class GoodsResquestVO {
    private Integer merchantId;
    private String goodsNo;
    private List<String> goodsNoList;

    public Integer getMerchantId() {
        return merchantId;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public List<String> getGoodsNoList() {
        return goodsNoList;
    }

    public void setMerchantId(Integer merchantId) {
        this.merchantId = merchantId;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through
     * getGoodsNoList.
     */
    public void setGoodsNoList(List<String> goodsNoList) {
        this.goodsNoList = goodsNoList;
    }
}
