/*
 * Extends the goods-level statistics record with fields for a goods list: goods name and number,
 * an ordering text, actual stock and a visit-to-pay rate. Nothing in the class computes the rate
 * or the stock; callers set them.
 */
package com.lanlania.fastboot.quatatec.po;

import java.math.BigDecimal;

/**
 * 数据统计商品列表分页PO
 */
public class MarketActivityGoodsSecKillStatisticalListPO extends MarketActivityGoodsSecKillStatisticalPO {
    /**
     * 商品名称
     */
    private String goodsName ;
    /**
     * 商品编号
     */
    private String goodsNo ;
    /**
     * 排序字段
     */
    private String orderByClause ;
    /**
     * 实际库存
     */
    private Integer actuallyStock ;
    /**
     * 转化率
     */
    private BigDecimal visitPayRate ;
    public BigDecimal getVisitPayRate() {
        return visitPayRate;
    }

    public void setVisitPayRate(BigDecimal visitPayRate) {
        this.visitPayRate = visitPayRate;
    }

    public String getGoodsName() {
        return goodsName;
    }

    /**
     * Unlike the entity setters, the String setters here store their values untrimmed.
     */
    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }


    public String getOrderByClause() {
        return orderByClause;
    }

    public void setOrderByClause(String orderByClause) {
        // Stores the raw string with no validation of its content.
        this.orderByClause = orderByClause;
    }


    public Integer getActuallyStock() {
        return actuallyStock;
    }

    public void setActuallyStock(Integer actuallyStock) {
        this.actuallyStock = actuallyStock;
    }

    /**
     * Sets only the five fields declared here. Every inherited statistics field stays null, so
     * callers must fill those through the inherited setters.
     */
    public MarketActivityGoodsSecKillStatisticalListPO(String goodsName, String goodsNo, String orderByClause, Integer actuallyStock, BigDecimal visitPayRate) {
        this.goodsName = goodsName;
        this.goodsNo = goodsNo;
        this.orderByClause = orderByClause;
        this.actuallyStock = actuallyStock;
        this.visitPayRate = visitPayRate;
    }

    public MarketActivityGoodsSecKillStatisticalListPO() {
    }

    /**
     * Prints only the five fields declared in this class, so two objects with different inherited
     * counters or ids can print identically.
     */
    @Override
    public String toString() {
        return "MarketActivityGoodsSecKillStatisticalListPO{" +
                "goodsName='" + goodsName + '\'' +
                ", goodsNo='" + goodsNo + '\'' +
                ", orderByClause='" + orderByClause + '\'' +
                ", actuallyStock=" + actuallyStock +
                ", visitPayRate=" + visitPayRate +
                '}';
    }

}
