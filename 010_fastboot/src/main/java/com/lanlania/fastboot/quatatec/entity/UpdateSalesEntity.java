/*
 * Holds one item of a batch sales edit as a plain mutable bean: the current sales figure, the add
 * or subtract amounts, a discount, three integer mode codes, the planned new sales figure, and the
 * goods, task and failure details. It does no computation or checking. Every accessor reads or
 * writes its field unchanged, so whatever produces newSale or failedMsg does so outside this
 * class.
 */
package com.lanlania.fastboot.quatatec.entity;

import java.math.BigDecimal;

/**
 * 批量修改商品销量实体类
 */
public class UpdateSalesEntity {

    //原始销量
    private BigDecimal presentSale;

    /**
     * Leaves every field null, so callers fill the values through the setters.
     */
    public UpdateSalesEntity() {
    }

    /**
     * Arguments follow field declaration order. Several neighbouring parameters share a type, such
     * as the BigDecimal amounts and the Integer codes and ids, so passing two of them in swapped
     * positions still compiles and silently stores wrong values.
     */
    public UpdateSalesEntity(BigDecimal presentSale, BigDecimal saleAdd, BigDecimal saleSubtract, Integer methodType, Integer saleEvaluation, Integer salesReserveDecimal, BigDecimal newSale, Integer goodsId, BigDecimal saleDiscount, String failedMsg, Integer id, String goodsName) {
        this.presentSale = presentSale;
        this.saleAdd = saleAdd;
        this.saleSubtract = saleSubtract;
        this.methodType = methodType;
        this.saleEvaluation = saleEvaluation;
        this.salesReserveDecimal = salesReserveDecimal;
        this.newSale = newSale;
        this.goodsId = goodsId;
        this.saleDiscount = saleDiscount;
        this.failedMsg = failedMsg;
        this.id = id;
        this.goodsName = goodsName;
    }

    //销量增加
    private BigDecimal saleAdd;

    //销量减少
    private BigDecimal saleSubtract;

    //方式类型  0固定数  1所占比例
    private Integer methodType;

    //销量评估  0不评估   1评估销量全部大于10000    2评估销量全部小于10000
    private Integer saleEvaluation;

    //销量保留小数点  1只保留整数   2保留一位小数（四舍五入）
    private Integer salesReserveDecimal;

    //计划销量(修改后的新销量)
    private BigDecimal newSale;

    /**
     * goodsId identifies the product and is separate from id, which is the task key; as an Integer
     * it may be null.
     */
    private Integer goodsId;

    //销量折扣
    private BigDecimal saleDiscount;

    //修改失败原因
    private String failedMsg;

    //taskId
    private Integer id;

    //商品名称
    private String goodsName;


    public BigDecimal getPresentSale() {
        return presentSale;
    }

    public void setPresentSale(BigDecimal presentSale) {
        this.presentSale = presentSale;
    }

    public BigDecimal getSaleAdd() {
        return saleAdd;
    }

    public void setSaleAdd(BigDecimal saleAdd) {
        this.saleAdd = saleAdd;
    }

    public BigDecimal getSaleSubtract() {
        return saleSubtract;
    }

    public void setSaleSubtract(BigDecimal saleSubtract) {
        this.saleSubtract = saleSubtract;
    }

    public Integer getMethodType() {
        return methodType;
    }

    /**
     * Accepts any Integer unchecked; the meaningful values are the METHOD_TYPE constants in
     * UpdateType, and anything else is stored as given.
     */
    public void setMethodType(Integer methodType) {
        this.methodType = methodType;
    }

    public Integer getSaleEvaluation() {
        return saleEvaluation;
    }

    /**
     * Stored without validation; expected values are UpdateType.SALES_EVALUATION_ZERO, ONE or TWO.
     */
    public void setSaleEvaluation(Integer saleEvaluation) {
        this.saleEvaluation = saleEvaluation;
    }

    public Integer getSalesReserveDecimal() {
        return salesReserveDecimal;
    }

    /**
     * Stored without validation; expected values are UpdateType.SALES_RESERVE_DECIMAL_ONE or TWO.
     * No rounding happens here, so newSale keeps whatever scale the caller sets.
     */
    public void setSalesReserveDecimal(Integer salesReserveDecimal) {
        this.salesReserveDecimal = salesReserveDecimal;
    }

    public BigDecimal getNewSale() {
        return newSale;
    }

    /**
     * Stored as passed, not derived from presentSale, saleAdd, saleSubtract or saleDiscount inside
     * this class.
     */
    public void setNewSale(BigDecimal newSale) {
        this.newSale = newSale;
    }

    public Integer getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Integer goodsId) {
        this.goodsId = goodsId;
    }

    public BigDecimal getSaleDiscount() {
        return saleDiscount;
    }

    public void setSaleDiscount(BigDecimal saleDiscount) {
        this.saleDiscount = saleDiscount;
    }

    public String getFailedMsg() {
        return failedMsg;
    }

    /**
     * A plain text slot; a null value means no message has been recorded for this item.
     */
    public void setFailedMsg(String failedMsg) {
        this.failedMsg = failedMsg;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    @Override
    public String toString() {
        // Only failedMsg and goodsName are wrapped in single quotes. Null fields print as the text
        // null, and BigDecimal values use their own toString.
        return "UpdateSalesEntity{" +
                "presentSale=" + presentSale +
                ", saleAdd=" + saleAdd +
                ", saleSubtract=" + saleSubtract +
                ", methodType=" + methodType +
                ", saleEvaluation=" + saleEvaluation +
                ", salesReserveDecimal=" + salesReserveDecimal +
                ", newSale=" + newSale +
                ", goodsId=" + goodsId +
                ", saleDiscount=" + saleDiscount +
                ", failedMsg='" + failedMsg + '\'' +
                ", id=" + id +
                ", goodsName='" + goodsName + '\'' +
                '}';
    }
}
