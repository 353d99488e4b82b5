/*
 * Holds one row of seckill activity statistics: activity-wide totals for orders, pieces, cash,
 * points, buyers and remaining stock, next to per-goods order figures and club and goods
 * identifiers. It is a plain mutable bean. Every field starts as null, is filled through its
 * setter and read back through its getter, with no checks and no derived values. The Swagger
 * annotations only describe the fields in generated API docs and do not change behaviour. No
 * equals or hashCode is defined, so two instances compare by identity even when all their fields
 * match.
 */
package com.lanlania.fastboot.quatatec.po;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

/**
 * All fields are boxed types, so a getter returns null for any figure that was never set; callers
 * that unbox into int, long or arithmetic must handle null first or get a NullPointerException.
 */
@ApiModel("秒杀活动效果分析PO")
public class SeckillActivityStatisticsPO {

    @ApiModelProperty("活动下单次数")
    private Integer activityOrderNum;

    @ApiModelProperty("活动下单件数")
    private Integer activityGoodsNum;

    /**
     * BigDecimal keeps its scale, so 10.0 and 10.00 print differently in toString and are unequal
     * under BigDecimal.equals; compare amounts with compareTo, which treats them as equal.
     */
    @ApiModelProperty("活动下单金额")
    private BigDecimal activityOrderCashNum;

    /**
     * Held as Long, while the per-goods point count further down is Integer; moving a value from
     * here into that field needs an explicit narrowing, which wraps to a wrong value above
     * 2,147,483,647.
     */
    @ApiModelProperty("活动下单积分数")
    private Long activityOrderIntegralNum;

    @ApiModelProperty("活动下单人数")
    private Integer activityOrderPeopleNum;

    /**
     * A Long sum of remaining stock, unlike the Integer order and piece counts around it.
     */
    @ApiModelProperty("秒杀活动剩余库存和")
    private Long activityStock;

    @ApiModelProperty("所属俱乐部id")
    private String clubId;

    @ApiModelProperty("所属俱乐部")
    private String clubName;

    @ApiModelProperty("商品名称")
    private String goodsName;

    @ApiModelProperty("商品id")
    private Integer goodsId;

    @ApiModelProperty("商品编号")
    private String goodsNo;

    /**
     * An Integer code whose meaning is not defined in this class; nothing here restricts its
     * range.
     */
    @ApiModelProperty("订单支付状态")
    private Integer orderPayStatus;

    /**
     * The goodsOrder* fields carry the per-goods counterparts of the activity-wide activityOrder*
     * totals above; this class does not check that they add up to those totals.
     */
    @ApiModelProperty("活动商品对应的下单数")
    private Integer goodsOrderNum;

    @ApiModelProperty("活动商品对应的下单商品件数")
    private Integer goodsOrderPieceNum;

    @ApiModelProperty("活动商品对应的下单商品现金金额")
    private BigDecimal goodsOrderCashNum;

    /**
     * Integer here but Long for the activity-wide point total, so the per-goods figure overflows
     * sooner than the total.
     */
    @ApiModelProperty("活动商品对应的下单商品积分数")
    private Integer goodsOrderIntegralNum;

    @ApiModelProperty("活动商品对应的下单人数")
    private Integer goodsOrderPeopleNum;

    @ApiModelProperty("活动编号")
    private String activityCode;

    public void setActivityOrderNum(Integer activityOrderNum) {
        this.activityOrderNum = activityOrderNum;
    }

    public void setActivityGoodsNum(Integer activityGoodsNum) {
        this.activityGoodsNum = activityGoodsNum;
    }

    public void setActivityOrderCashNum(BigDecimal activityOrderCashNum) {
        this.activityOrderCashNum = activityOrderCashNum;
    }

    public void setActivityOrderIntegralNum(Long activityOrderIntegralNum) {
        this.activityOrderIntegralNum = activityOrderIntegralNum;
    }

    public void setActivityOrderPeopleNum(Integer activityOrderPeopleNum) {
        this.activityOrderPeopleNum = activityOrderPeopleNum;
    }

    public void setActivityStock(Long activityStock) {
        this.activityStock = activityStock;
    }

    public void setClubId(String clubId) {
        this.clubId = clubId;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsId(Integer goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public void setOrderPayStatus(Integer orderPayStatus) {
        this.orderPayStatus = orderPayStatus;
    }

    public void setGoodsOrderNum(Integer goodsOrderNum) {
        this.goodsOrderNum = goodsOrderNum;
    }

    public void setGoodsOrderPieceNum(Integer goodsOrderPieceNum) {
        this.goodsOrderPieceNum = goodsOrderPieceNum;
    }

    public void setGoodsOrderCashNum(BigDecimal goodsOrderCashNum) {
        this.goodsOrderCashNum = goodsOrderCashNum;
    }

    public void setGoodsOrderIntegralNum(Integer goodsOrderIntegralNum) {
        this.goodsOrderIntegralNum = goodsOrderIntegralNum;
    }

    public void setGoodsOrderPeopleNum(Integer goodsOrderPeopleNum) {
        this.goodsOrderPeopleNum = goodsOrderPeopleNum;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public Integer getActivityOrderNum() {
        return activityOrderNum;
    }

    public Integer getActivityGoodsNum() {
        return activityGoodsNum;
    }

    public BigDecimal getActivityOrderCashNum() {
        return activityOrderCashNum;
    }

    public Long getActivityOrderIntegralNum() {
        return activityOrderIntegralNum;
    }

    public Integer getActivityOrderPeopleNum() {
        return activityOrderPeopleNum;
    }

    public Long getActivityStock() {
        return activityStock;
    }

    public String getClubId() {
        return clubId;
    }

    public String getClubName() {
        return clubName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public Integer getGoodsId() {
        return goodsId;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public Integer getOrderPayStatus() {
        return orderPayStatus;
    }

    public Integer getGoodsOrderNum() {
        return goodsOrderNum;
    }

    public Integer getGoodsOrderPieceNum() {
        return goodsOrderPieceNum;
    }

    public BigDecimal getGoodsOrderCashNum() {
        return goodsOrderCashNum;
    }

    public Integer getGoodsOrderIntegralNum() {
        return goodsOrderIntegralNum;
    }

    public Integer getGoodsOrderPeopleNum() {
        return goodsOrderPeopleNum;
    }

    public String getActivityCode() {
        return activityCode;
    }

    @Override
    public String toString() {
        // Reads each field through its getter rather than directly, so a subclass that overrides a
        // getter changes this output; unset fields print as the text null, and BigDecimal values
        // print with their own scale.
        return "SeckillActivityStatisticsPO(activityOrderNum=" + this.getActivityOrderNum() + ", activityGoodsNum=" + this.getActivityGoodsNum() + ", activityOrderCashNum=" + this.getActivityOrderCashNum() + ", activityOrderIntegralNum=" + this.getActivityOrderIntegralNum() + ", activityOrderPeopleNum=" + this.getActivityOrderPeopleNum() + ", activityStock=" + this.getActivityStock() + ", clubId=" + this.getClubId() + ", clubName=" + this.getClubName() + ", goodsName=" + this.getGoodsName() + ", goodsId=" + this.getGoodsId() + ", goodsNo=" + this.getGoodsNo() + ", orderPayStatus=" + this.getOrderPayStatus() + ", goodsOrderNum=" + this.getGoodsOrderNum() + ", goodsOrderPieceNum=" + this.getGoodsOrderPieceNum() + ", goodsOrderCashNum=" + this.getGoodsOrderCashNum() + ", goodsOrderIntegralNum=" + this.getGoodsOrderIntegralNum() + ", goodsOrderPeopleNum=" + this.getGoodsOrderPeopleNum() + ", activityCode=" + this.getActivityCode() + ")";
    }

}
