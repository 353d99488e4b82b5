/*
 * Carries one marketing-activity order row, joined with its goods and SKU details, as a flat
 * record of 28 nullable fields covering activity timing and status, order numbers, goods
 * identifiers and prices. Lombok's @Data generates the getters, setters, equals, hashCode and
 * toString, and the other annotations add the no-argument and all-arguments constructors.
 * Instances are normally assembled through the nested builder. Each setter-style call stores one
 * value and returns the same builder, and build() passes every stored value to the all-arguments
 * constructor in one positional call. No field is validated or defaulted, so anything left unset
 * stays null.
 */
package com.lanlania.fastboot.quatatec.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;
import java.util.Date;

@AllArgsConstructor
@NoArgsConstructor
@Data
@Builder
public class MarketOrdersGoodsDto {

    /**
     * 商户id
     */
    private Integer merchantId;

    /**
     * 营销活动编号
     */
    private String activityNo;

    /**
     * 营销活动名称
     */
    private String activityName;

    /**
     * 营销活动开始时间
     */
    private Date activityBeginTime;

    /**
     * 营销活动结束时间
     */
    private Date activityEndTime;

    /**
     * 营销活动类型
     */
    private String activityType;

    /**
     * 砍价金额类型
     */
    private String bargainAmoutType;

    /**
     * 营销活动详情
     */
    private String activityDetail;

    /**
     * 参与活动人数
     */
    private Integer activityPersonNum;

    /**
     * 活动状态
     */
    private Boolean activityStatus;

    /**
     * 创建时间
     */
    private Date gmtCreate;

    /**
     * 修改时间
     */
    private Date gmtModified;

    /**
     * 展示人数
     */
    private Integer queryNum;

    /**
     * 活动订单编号
     */
    private String activityOrdersNo;

    /**
     * 订单号
     */
    private String ordersNo;

    /**
     * 货品编号
     */
    private String goodsNo;

    /**
     * 货品名称
     */
    private String goodsName;

    /**
     * 货品skuno
     */
    private String goodsSkuNo;

    /**
     * 货品sku名称
     */
    private String goodsSkuName;

    /**
     * 活动订单类型
     */
    private String activityOrdersType;

    /**
     * 订单活动状态
     */
    private String ordersStatus;

    /**
     * 拼团参加编号或者砍价砍价帮的发起者编号
     */
    private String launchUserNo;

    /**
     * 砍价预算金额
     */
    private String bargainBudgetAmount;

    /**
     * 成功时间
     */
    private Date successTime;

    /**
     * 拼团价格
     */
    private BigDecimal salePrice;

    /**
     * 货品id
     */
    private Integer goodsId;

    /**
     * 活动有效期
     */
    private Integer activityTermValidity;

    /**
     * Declared last, so it is also the last constructor argument. Apart from the builder and the
     * Lombok accessors, nothing in this class assigns or checks it.
     */
    private Integer id;

    public static MarketOrdersGoodsDtoBuilder builder(){
        return new MarketOrdersGoodsDtoBuilder();
    }

    /**
     * Mutable holder of pending values that mirrors the outer fields one for one. A single
     * instance can call build() repeatedly, and each call makes a new object from the values held
     * at that moment.
     */
    public static class MarketOrdersGoodsDtoBuilder {
        /**
         * Starts null like every other builder field, and an unset value reaches the built object
         * as null.
         */
        private Integer merchantId;
        private String activityNo;
        private String activityName;
        private Date activityBeginTime;
        private Date activityEndTime;
        private String activityType;
        private String bargainAmoutType;
        private String activityDetail;
        private Integer activityPersonNum;
        private Boolean activityStatus;
        private Date gmtCreate;
        private Date gmtModified;
        private Integer queryNum;
        private String activityOrdersNo;
        private String ordersNo;
        private String goodsNo;
        private String goodsName;
        private String goodsSkuNo;
        private String goodsSkuName;
        private String activityOrdersType;
        private String ordersStatus;
        private String launchUserNo;
        private String bargainBudgetAmount;
        private Date successTime;
        private BigDecimal salePrice;
        private Integer goodsId;
        private Integer activityTermValidity;
        private Integer id;

        /**
         * Package-private, so code outside this package reaches the builder only through
         * MarketOrdersGoodsDto.builder().
         */
        MarketOrdersGoodsDtoBuilder() {
        }

        /**
         * Every setter follows this pattern: it overwrites the pending value, null included, and
         * returns this so calls can chain. Calling the same setter twice keeps only the last
         * value.
         */
        public MarketOrdersGoodsDto.MarketOrdersGoodsDtoBuilder merchantId(Integer merchantId) {
            this.merchantId = merchantId;
            return this;
        }

        public MarketOrdersGoodsDto.MarketOrdersGoodsDtoBuilder activityNo(String activityNo) {
            this.activityNo = activityNo;
            return this;
        }

        public MarketOrdersGoodsDto.MarketOrdersGoodsDtoBuilder activityName(String activityName) {
            this.activityName = activityName;
            return this;
        }

        /**
         * The Date reference is stored as given, not copied, so changing the caller's Date after
         * this call also changes the value build() passes on.
         */
        public MarketOrdersGoodsDto.MarketOrdersGoodsDtoBuilder activityBeginTime(Date activityBeginTime) {
            this.activityBeginTime = activityBeginTime;
            return this;
        }

        public MarketOrdersGoodsDto.MarketOrdersGoodsDtoBuilder activityEndTime(Date activityEndTime) {
            this.activityEndTime = activityEndTime;
            return this;
        }

        public MarketOrdersGoodsDto.MarketOrdersGoodsDtoBuilder activityType(String activityType) {
            this.activityType = activityType;
            return this;
        }

        public MarketOrdersGoodsDto.MarketOrdersGoodsDtoBuilder bargainAmoutType(String bargainAmoutType) {
            this.bargainAmoutType = bargainAmoutType;
            return this;
        }

        public MarketOrdersGoodsDto.MarketOrdersGoodsDtoBuilder activityDetail(String activityDetail) {
            this.activityDetail = activityDetail;
            return this;
        }

        public MarketOrdersGoodsDto.MarketOrdersGoodsDtoBuilder activityPersonNum(Integer activityPersonNum) {
            this.activityPersonNum = activityPersonNum;
            return this;
        }

        /**
         * Boxed Boolean, so the built object can hold true, false or null for the status.
         */
        public MarketOrdersGoodsDto.MarketOrdersGoodsDtoBuilder activityStatus(Boolean activityStatus) {
            this.activityStatus = activityStatus;
            return this;
        }

        public MarketOrdersGoodsDto.MarketOrdersGoodsDtoBuilder gmtCreate(Date gmtCreate) {
            this.gmtCreate = gmtCreate;
            return this;
        }

        public MarketOrdersGoodsDto.MarketOrdersGoodsDtoBuilder gmtModified(Date gmtModified) {
            this.gmtModified = gmtModified;
            return this;
        }

        public MarketOrdersGoodsDto.MarketOrdersGoodsDtoBuilder queryNum(Integer queryNum) {
            this.queryNum = queryNum;
            return this;
        }

        public MarketOrdersGoodsDto.MarketOrdersGoodsDtoBuilder activityOrdersNo(String activityOrdersNo) {
            this.activityOrdersNo = activityOrdersNo;
            return this;
        }

        public MarketOrdersGoodsDto.MarketOrdersGoodsDtoBuilder ordersNo(String ordersNo) {
            this.ordersNo = ordersNo;
            return this;
        }

        public MarketOrdersGoodsDto.MarketOrdersGoodsDtoBuilder goodsNo(String goodsNo) {
            this.goodsNo = goodsNo;
            return this;
        }

        public MarketOrdersGoodsDto.MarketOrdersGoodsDtoBuilder goodsName(String goodsName) {
            this.goodsName = goodsName;
            return this;
        }

        public MarketOrdersGoodsDto.MarketOrdersGoodsDtoBuilder goodsSkuNo(String goodsSkuNo) {
            this.goodsSkuNo = goodsSkuNo;
            return this;
        }

        public MarketOrdersGoodsDto.MarketOrdersGoodsDtoBuilder goodsSkuName(String goodsSkuName) {
            this.goodsSkuName = goodsSkuName;
            return this;
        }

        public MarketOrdersGoodsDto.MarketOrdersGoodsDtoBuilder activityOrdersType(String activityOrdersType) {
            this.activityOrdersType = activityOrdersType;
            return this;
        }

        public MarketOrdersGoodsDto.MarketOrdersGoodsDtoBuilder ordersStatus(String ordersStatus) {
            this.ordersStatus = ordersStatus;
            return this;
        }

        public MarketOrdersGoodsDto.MarketOrdersGoodsDtoBuilder launchUserNo(String launchUserNo) {
            this.launchUserNo = launchUserNo;
            return this;
        }

        /**
         * Stored as text exactly as passed, with no parsing or scale handling, unlike salePrice,
         * which is a BigDecimal.
         */
        public MarketOrdersGoodsDto.MarketOrdersGoodsDtoBuilder bargainBudgetAmount(String bargainBudgetAmount) {
            this.bargainBudgetAmount = bargainBudgetAmount;
            return this;
        }

        public MarketOrdersGoodsDto.MarketOrdersGoodsDtoBuilder successTime(Date successTime) {
            this.successTime = successTime;
            return this;
        }

        /**
         * Lombok's equals compares this field with BigDecimal.equals, which takes scale into
         * account. For example, objects built with 1.0 and with 1.00 are not equal.
         */
        public MarketOrdersGoodsDto.MarketOrdersGoodsDtoBuilder salePrice(BigDecimal salePrice) {
            this.salePrice = salePrice;
            return this;
        }

        public MarketOrdersGoodsDto.MarketOrdersGoodsDtoBuilder goodsId(Integer goodsId) {
            this.goodsId = goodsId;
            return this;
        }

        public MarketOrdersGoodsDto.MarketOrdersGoodsDtoBuilder activityTermValidity(Integer activityTermValidity) {
            this.activityTermValidity = activityTermValidity;
            return this;
        }

        /**
         * Gets no special treatment, so leaving it unset yields an object with a null id.
         */
        public MarketOrdersGoodsDto.MarketOrdersGoodsDtoBuilder id(Integer id) {
            this.id = id;
            return this;
        }

        /**
         * Arguments are positional and must follow the field declaration order exactly. Many
         * neighbouring fields share a type: activityOrdersNo, ordersNo, goodsNo and goodsName are
         * all String, so swapping two of them would still compile but fill the wrong fields. The
         * same holds for the Integer fields goodsId, activityTermValidity and id at the end.
         */
        public MarketOrdersGoodsDto build() {
            return new MarketOrdersGoodsDto(merchantId, activityNo, activityName, activityBeginTime, activityEndTime,
                    activityType, bargainAmoutType, activityDetail, activityPersonNum, activityStatus, gmtCreate, gmtModified,
                    queryNum, activityOrdersNo, ordersNo, goodsNo, goodsName, goodsSkuNo, goodsSkuName, activityOrdersType,
                    ordersStatus, launchUserNo, bargainBudgetAmount, successTime, salePrice,
                    goodsId, activityTermValidity, id);
        }

        public String toString() {
            return "MarketOrdersGoodsDto.MarketOrdersGoodsDtoBuilder(merchantId=" + this.merchantId + ", activityNo=" + this.activityNo + ", activityName=" + this.activityName + ", activityBeginTime=" + this.activityBeginTime + ", activityEndTime=" + this.activityEndTime + ", activityType=" + this.activityType + ", bargainAmoutType=" + this.bargainAmoutType +", activityDetail=" + this.activityDetail + ", activityPersonNum=" + this.activityPersonNum +", activityStatus=" + this.activityStatus + ", gmtCreate=" + this.gmtCreate + ", gmtModified=" + this.gmtModified + ", queryNum=" + this.queryNum + ", activityOrdersNo=" + this.activityOrdersNo + ", ordersNo=" + this.ordersNo +", goodsNo=" + this.goodsNo + ", goodsName=" + this.goodsName +", goodsSkuNo=" + this.goodsSkuNo + ", goodsSkuName=" + this.goodsSkuName +", activityOrdersType=" + this.activityOrdersType + ", ordersStatus=" + this.ordersStatus + ", launchUserNo=" + this.launchUserNo +", bargainBudgetAmount=" + this.bargainBudgetAmount +", successTime=" + this.successTime +", salePrice=" + this.salePrice +", goodsId=" + this.goodsId +", activityTermValidity=" + this.activityTermValidity +", id=" + this.id + ")";
        }
    }
}
