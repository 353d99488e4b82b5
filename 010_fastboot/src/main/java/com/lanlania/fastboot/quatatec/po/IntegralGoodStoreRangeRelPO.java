/*
 * Holds one record that ties a good and a merchant to a store that may be chosen, with plain
 * getters and setters. Only setStoreName changes its input, by trimming it, and no field has a
 * default value.
 */
package com.lanlania.fastboot.quatatec.po;

public class IntegralGoodStoreRangeRelPO {

    /**
     * Own key of this record, typed Long, while goodId and merchantId use Integer.
     */
    private Long integerGoodStoreRangeRelId;
    /**
     * 积分商品id
     */
    private Integer goodId;
    /**
     * 商户号
     */
    private Integer merchantId;

    /**
     * 可选择门店名称
     */
    private String storeName;


    /**
     * 限制id
     */
    private Long sysStoreId;

    /**
     * Boxed, so it may be null as well as true or false; check for null before unboxing
     * getValid().
     */
    private Boolean valid;

    public Long getIntegerGoodStoreRangeRelId() {
        return integerGoodStoreRangeRelId;
    }

    public void setIntegerGoodStoreRangeRelId(Long integerGoodStoreRangeRelId) {
        this.integerGoodStoreRangeRelId = integerGoodStoreRangeRelId;
    }

    public Integer getGoodId() {
        return goodId;
    }

    public void setGoodId(Integer goodId) {
        this.goodId = goodId;
    }

    public Integer getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Integer merchantId) {
        this.merchantId = merchantId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        // Trims outer whitespace, so " Store A " is stored as "Store A"; null is kept as null
        // rather than throwing.
        this.storeName = storeName == null ? null : storeName.trim();
    }

    public Long getSysStoreId() {
        return sysStoreId;
    }

    public void setSysStoreId(Long sysStoreId) {
        this.sysStoreId = sysStoreId;
    }

    public Boolean getValid() {
        return valid;
    }

    public void setValid(Boolean valid) {
        this.valid = valid;
    }
}
