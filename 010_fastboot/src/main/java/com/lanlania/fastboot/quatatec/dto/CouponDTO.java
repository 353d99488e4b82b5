/*
 * Holds one coupon's data in a single Lombok bean. It carries the activity and user the coupon
 * belongs to, the definition's value, channel and validity settings, store and commodity
 * restrictions, usage limits and paging parameters. Lombok generates getters, setters, equals,
 * hashCode and toString. @Builder builds through the all-args constructor, while the no-args
 * constructor allows an empty instance filled by setters. Three nested enums turn stored integer
 * codes into constants through static from() methods, and each falls back to a fixed constant when
 * the code is unknown or null.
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
 * <p>
 * 优惠券表
 * </p>
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class CouponDTO implements Serializable {

    /**
     * 活动ID
     */
    private Integer activityId;
    /**
     * 领券活动的类型
     */
    private Integer activityType;

    /**
     * 用户编号
     */
    private String userNo;

    /**
     * 商户 ID
     */
    private Integer merchantId;

    private Boolean canUse;

    private String tip;

    /**
     * 最大商品数量
     */
    private Integer maxCommodityNum;

    private BigDecimal verifyAmount;

    private BigDecimal deductionAmount;

    /**
     * 最大抵扣金额
     */
    private BigDecimal maxDiscountAmount;

    /**
     * Id
     */
    private Integer id;

    /**
     * 编码
     */
    private String code;

    /**
     * couponDefinitionId 优惠券定义 ID
     */
    private Integer definitionId;

    /**
     * couponName 优惠券定义 ：名称
     */
    private String couponName;

    /**
     * couponType 优惠券定义 ： 优惠券类别，使用枚举 CouponTypeEnum
     */
    private CouponTypeEnum couponType;

    /**
     * amount 优惠券定义 ：面额
     */
    private BigDecimal amount;

    /**
     * couponChannel 优惠券定义 ：可用渠道，使用枚举CouponChannelEnum
     * couponChannel =1 线下
     * couponChannel =2 all
     * couponChannel =3 线上
     */
    private CouponChannelEnum couponChannel;

    /**
     * discount 优惠券定义 ：折扣
     */
    private BigDecimal discount;

    /**
     * couponValidType 优惠券定义 ：有效类型 : 1:固定时间的有效期；2：发券后生效日期
     * 使用枚举 CouponValidTypeEnum
     */
    private CouponValidTypeEnum couponValidType;

    /**
     * startValidDate 优惠券定义 ：开始生效日期
     */
    private Date startValidDate;

    /**
     * endValidDate 优惠券定义 ：截止生效日期
     */
    private Date endValidDate;

    /**
     * getDate 优惠券定义 ： 开始领取日期
     */
    private Date getDate;

    /**
     * validDays 优惠券定义 ： 发券多少日期后生效
     */
    private Integer validDays;

    /**
     * minConsume 优惠券定义 ： 门槛最低消费金额
     */
    private BigDecimal minConsume;

    /**
     * canUseDiscount 优惠券定义 ： 标识折扣类型卡券是否参加折上折标志(0-不参与;1-参与)
     */
    private BigDecimal canUseDiscount;

    /**
     * isAllowFoldUserDiscount 优惠券定义 ： 是否允许叠加会员折扣
     */
    private Boolean isAllowFoldUserDiscount;

    /**
     * 优惠券规则 json字段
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
     * 每人每天使用张数限制
     */
    private Integer perPersonPerDayMax;

    /**
     * 每人每单使用张数限制
     */
    private Integer perPersonMax;

    private Integer brandId;

    //分页
    private Integer pageSize;
    private Integer pageNumber;


    /**
     * Codes are 1 to 3 plus 999, held in the private type field, and no getter exposes them.
     */
    public enum CouponTypeEnum {
        CASH(1), //现金券
        DISCOUNT(2), //折扣券
        GIFT(3),
        OTHER(999);

        private Integer type;


        CouponTypeEnum(int type) {
            this.type = type;
        }

        /**
         * Scans values() in declaration order and compares with Integer.equals, so a null argument
         * matches nothing. For example, from(2) gives DISCOUNT, while from(null) or from(7) gives
         * OTHER.
         */
        public static CouponTypeEnum from(Integer preferentialType) {
            for (CouponTypeEnum couponTypeEnum : values()) {
                if (couponTypeEnum.type.equals(preferentialType)) {
                    return couponTypeEnum;
                }
            }
            return OTHER;
        }
    }


    /**
     * Declaration order differs from code order, so ordinal() does not match the code: ONLINE has
     * ordinal 1 but code 3, so convert only through the type field.
     */
    public enum CouponChannelEnum {
        OFFLINE(1), //线下使用
        ONLINE(3), //线上使用
        ALL(2) //线上线下使用
        ;

        private Integer type;


        CouponChannelEnum(int type) {
            this.type = type;
        }

        public static CouponChannelEnum from(Integer preferentialType) {
            for (CouponChannelEnum couponTypeEnum : values()) {
                if (couponTypeEnum.type.equals(preferentialType)) {
                    return couponTypeEnum;
                }
            }
            // Unknown or null codes map to OFFLINE rather than to a separate constant, unlike the
            // other two enums; from(5) returns OFFLINE.
            return OFFLINE;
        }
    }

    /**
     * Codes are 1 to 4 plus 999, and OTHER is the result for any unrecognised input.
     */
    public enum CouponValidTypeEnum {
        /**
         * 固定时间段
         */
        RANGE(1),
        AFTER(2),
        BIRTHDAY(3),
        BIRTHMONTH(4),
        OTHER(999);

        private Integer type;


        CouponValidTypeEnum(int type) {
            this.type = type;
        }

        /**
         * Uses the same linear lookup as the other enums: from(4) gives BIRTHMONTH, while
         * from(null) or from(0) gives OTHER.
         */
        public static CouponValidTypeEnum from(Integer type) {
            for (CouponValidTypeEnum couponTypeEnum : values()) {
                if (couponTypeEnum.type.equals(type)) {
                    return couponTypeEnum;
                }
            }
            return OTHER;
        }
    }
}
