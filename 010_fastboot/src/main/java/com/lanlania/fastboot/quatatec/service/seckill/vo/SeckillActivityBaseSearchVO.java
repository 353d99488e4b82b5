/*
 * Holds lookup and order-related parameters: activity and goods identifiers, paging values, an
 * IntegralOrders object, and price, club, remark and exchange values. It is a plain Serializable
 * holder with getters, setters and a toString. It defines no equals or hashCode, so two instances
 * are equal only when they are the same object.
 */
package com.lanlania.fastboot.quatatec.service.seckill.vo;

import com.lanlania.fastboot.quatatec.entity.IntegralOrders;

import java.io.Serializable;

public class SeckillActivityBaseSearchVO implements Serializable{

    /**
     * A fixed serialVersionUID lets serialized forms of earlier instances still deserialize after
     * compatible field changes. Changing the value makes them fail with InvalidClassException.
     */
    private static final long serialVersionUID = -1597709437655323454L;

    private String activityCode;
    
    private String goodsNo;
    
    private Integer goodsId;
    
    private Integer skuId;
    
    private Integer pageIndex;
    
    private Integer pageSize;
    
    /**
     * Serialized along with this object when non-null, so serialization fails with
     * NotSerializableException unless the referenced instance is itself Serializable.
     */
    private IntegralOrders  integralOrders;

    private String          priceType;

    private String          clubId;

    private String         orderRemark;

    private Long  exchangeId;

    public String getActivityCode() {
        return activityCode;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public Integer getGoodsId() {
        return goodsId;
    }

    public Integer getSkuId() {
        return skuId;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public IntegralOrders getIntegralOrders() {
        return integralOrders;
    }

    public String getPriceType() {
        return priceType;
    }

    public String getClubId() {
        return clubId;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public Long getExchangeId() {
        return exchangeId;
    }

    public void setActivityCode(final String activityCode) {
        this.activityCode = activityCode;
    }

    public void setGoodsNo(final String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public void setGoodsId(final Integer goodsId) {
        this.goodsId = goodsId;
    }

    public void setSkuId(final Integer skuId) {
        this.skuId = skuId;
    }

    public void setPageIndex(final Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(final Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setIntegralOrders(final IntegralOrders integralOrders) {
        this.integralOrders = integralOrders;
    }

    public void setPriceType(final String priceType) {
        this.priceType = priceType;
    }

    public void setClubId(final String clubId) {
        this.clubId = clubId;
    }

    public void setOrderRemark(final String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public void setExchangeId(final Long exchangeId) {
        this.exchangeId = exchangeId;
    }

    @Override
    public String toString() {
        return "SeckillActivityBaseSearchVO(activityCode=" + this.getActivityCode() + ", goodsNo=" + this.getGoodsNo()
                + ", goodsId=" + this.getGoodsId() + ", skuId=" + this.getSkuId() + ", pageIndex=" + this.getPageIndex()
                + ", pageSize=" + this.getPageSize() + ", integralOrders=" + this.getIntegralOrders() + ", priceType="
                + this.getPriceType() + ", clubId=" + this.getClubId() + ", orderRemark=" + this.getOrderRemark()
                + ", exchangeId=" + this.getExchangeId() + ")";
    }
}
