/*
 * Carries one coupon's data as a serializable object: amounts, validity window, channel,
 * applicability lists, claim limits and paging values. Lombok generates its accessors, builder and
 * both constructors. Three nested enums turn the integer codes for coupon type, channel and
 * validity type into constants through a static from method. Each from walks the constants in
 * declaration order, compares codes with equals and returns a fixed default when nothing matches,
 * so an unknown or null code never throws.
 */
package com.lanlania.fastboot.quatatec.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * @ClassName CouponDTO.java
 * @Description 优惠券对象，统一的优惠券对象，商家微服务传递过来的优惠券对象
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class CouponDTO implements Serializable {

    //~ Instance fields
    // ================================================================================================

    /**
     * 活动id
     */
    private Integer activityId;

    /**
     * 活动类型
     */
    private Integer activityType;
    /**
     * 用户唯一码
     */
    private String userNo;

    /**
     * 商家id
     */
    private Integer merchantId;

    /**
     * 是否可用
     */
    private Boolean canUse;

    /**
     * 当优惠券不可用时的提示语
     */
    private String tip;

    /**
     * 订单编号
     */
    private String orderNo;

    /**
     * 最大商品数量
     */
    private Integer maxCommodityNum;

    /**
     * 券的核销金额
     */
    private BigDecimal verifyAmount;

    /**
     * 抵扣金额
     */
    private BigDecimal deductionAmount;

    /**
     * 最大优惠金额限制
     */
    private BigDecimal maxDiscountAmount;

    /**
     * 领取记录id
     */
    private Integer id;

    /**
     * 领取编号，券编号
     */
    private String code;

    /**
     * 优惠券定义id
     */
    private Integer definitionId;

    /**
     * 优惠券名称
     */
    private String couponName;

    /**
     * 券的类型
     */
    private CouponTypeEnum couponType;

    /**
     * 优惠券金额
     */
    private BigDecimal amount;

    /**
     * 1-线下 3-线上 2-全渠道
     */
    private CouponChannelEnum couponChannel;

    /**
     * 折扣优惠券折扣数
     */
    private BigDecimal discount;

    /**
     * 有效期类型, 1:固定日期 ,2:策划(活动)时间， 3 生日当天 ，4 生日当月 其他待定
     */
    private CouponValidTypeEnum couponValidType;

    /**
     * 生效时间
     */
    private Date startValidDate;

    /**
     * 结束时间
     */
    private Date endValidDate;

    /**
     * 领卷时间
     */
    private Date getDate;

    /**
     * 当类型是策划活动时,这里代表有效天数,否则为空
     */
    private Integer validDays;

    /**
     * 使用最低消费
     */
    private BigDecimal minConsume;


    /**
     * 产生的优惠实际值
     */
    private BigDecimal canUseDiscount;

    /**
     * 是否允许叠加用户等级折扣
     */
    private Boolean isAllowFoldUserDiscount;

    /**
     * 优惠券描述，详情
     */
    private String info;

    /**
     * 适用商品类型：1-全部适用，2-部分适用
     */
    @ApiModelProperty(value = "适用商品类型：1-全部适用，2-部分适用", name = "applianceCommodityType", required = false, example = "")
    private Byte applianceCommodityType;

    /**
     * 适用门店类型：1-全部适用，2-部分适用
     */
    @ApiModelProperty(value = "适用门店类型：1-全部适用，2-部分适用", name = "applianceStoreType", required = false, example = "")
    private Byte applianceStoreType;

    /**
     * 商品限制白名单
     */
    @ApiModelProperty(value = "商品限制白名单", name = "", required = false, example = "")
    private String commodityWhitelist;

    /**
     * 商品限制黑名单
     */
    @ApiModelProperty(value = "商品限制黑名单", name = "", required = false, example = "")
    private String commodityBlacklist;

    /**
     * 门店限制白名单
     */
    @ApiModelProperty(value = "门店限制白名单", name = "", required = false, example = "")
    private String storeWhitelist;

    /**
     * 门店限制黑名单
     */
    @ApiModelProperty(value = "门店限制黑名单", name = "", required = false, example = "")
    private String storeBlacklist;

    /**
     * 单人单天最大领取（领取逻辑限制）
     */
    private Integer perPersonPerDayMax;

    /**
     * 单人最大领取（领取逻辑限制）
     */
    private Integer perPersonMax;

    /**
     * 品牌id
     */
    private Integer brandId;

    /**
     * 页大小
     */
    private Integer pageSize;

    /**
     * 当前页
     */
    private Integer pageNumber;

    // ~ Inner Classes
    // ==========================================================================================================

    /**
     * 优惠券类型枚举
     */
    public enum CouponTypeEnum {

        /**
         * Codes 1 to 3 are the known types; 999 is the catch-all that from also returns for any
         * code without a match.
         */
        CASH(1),

        DISCOUNT(2),

        GIFT(3),

        OTHER(999);


        /**
         * The code is boxed so from can compare it with equals; because the argument sits on the
         * right, a null argument simply fails to match instead of throwing.
         */
        private Integer type;

        /**
         * The constructor takes a primitive int that is autoboxed into the field, so every
         * constant has a non-null code.
         */
        CouponTypeEnum(int value) {
            this.type = value;
        }

        /**
         * Linear search over values(): for example from(2) returns DISCOUNT, while from(5) and
         * from(null) fall through to OTHER, as from(999) does by a direct match.
         */
        public static CouponTypeEnum from(Integer preferentialType) {
            for (CouponTypeEnum couponTypeEnum : CouponTypeEnum.values()) {
                if (couponTypeEnum.type.equals(preferentialType)) {
                    return couponTypeEnum;
                }
            }

            return CouponTypeEnum.OTHER;
        }
    }


    /**
     * 优惠券渠道枚举
     */
    public enum CouponChannelEnum {

        /**
         * Declaration order differs from code order, so ordinal() cannot stand in for the code;
         * convert with from instead.
         */
        OFFLINE(1),

        ONLINE(3),

        ALL(2),

        ;

        private Integer type;

        CouponChannelEnum(int value) {
            this.type = value;
        }

        /**
         * For example from(2) returns ALL and from(3) returns ONLINE.
         */
        public static CouponChannelEnum from(Integer preferentialType) {
            for (CouponChannelEnum couponTypeEnum : CouponChannelEnum.values()) {
                if (couponTypeEnum.type.equals(preferentialType)) {
                    return couponTypeEnum;
                }
            }

            // Unlike the other two enums there is no catch-all constant, so an unknown or null
            // code becomes OFFLINE and cannot be told apart from a real code 1 after conversion.
            return CouponChannelEnum.OFFLINE;
        }
    }

    /**
     * 优惠券有效期类型枚举
     */
    public enum CouponValidTypeEnum {

        /**
         * RANGE is code 1 and AFTER is code 2; AFTER is the case in which validDays carries the
         * number of valid days.
         */
        RANGE(1),

        AFTER(2),

        BIRTHDAY(3),

        BIRTHMONTH(4),

        OTHER(999);

        private Integer type;

        CouponValidTypeEnum(int value) {
            this.type = value;
        }

        /**
         * Same lookup as in the other enums: from(4) returns BIRTHMONTH, while from(0) or
         * from(null) returns OTHER.
         */
        public static CouponValidTypeEnum from(Integer type) {
            for (CouponValidTypeEnum couponTypeEnum : CouponValidTypeEnum.values()) {
                if (couponTypeEnum.type.equals(type)) {
                    return couponTypeEnum;
                }
            }

            return CouponValidTypeEnum.OTHER;
        }
    }
}
