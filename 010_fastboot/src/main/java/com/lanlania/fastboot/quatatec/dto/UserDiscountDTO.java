/*
 * Holds one member discount policy: method, rate, fold-up ratio, range, minimum and maximum
 * bounds, and a member level name. The two nested enums map integer codes to constants. Their from
 * methods throw CustomException for any code outside the declared set, so converting a stored code
 * fails at once instead of yielding null.
 */
package com.lanlania.fastboot.quatatec.dto;

import com.lanlania.fastboot.core.exception.CustomException;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 针对会员的会员优惠政策设置
 */
@Data
public class UserDiscountDTO {

    /**
     * 折扣方式，基于数据字典
     * 1：折上折
     * 0：低价
     * 折上减，非正常折扣逻辑，用法极少，不考虑在内，需要时重新设计
     */
    private DiscountMethod discountMethod;
    /**
     * 折扣，需排除0
     */
    private BigDecimal discount;
    /**
     * 折上折比例，需排除0，0表示不折上折给到用户
     */
    private BigDecimal foldUpDiscount;
    /**
     * 折扣范围，基于数据字典
     * 1：全场
     * 2：部分
     */
    private DiscountRange discountRange;
    /**
     * 折扣最小值
     */
    private BigDecimal discountMin;
    /**
     * 折扣最大值
     */
    private BigDecimal discountMax;
    private String memberLevelName;

    public void setMemberLevelName(String memberLevelName) {
        this.memberLevelName = memberLevelName;
    }

    public String getMemberLevelName() {
        return memberLevelName;
    }

    public enum DiscountMethod {
        // 折上折
        FOLD_UP_THE_FOLD(1),
        // 无折上折
        LOW(0),
        ;

        private int value;

        DiscountMethod(int code) {
            value = code;
        }

        public int value() {
            return value;
        }

        /**
         * Scans the constants in order, so from(1) returns FOLD_UP_THE_FOLD, from(0) returns LOW,
         * and from(2) throws.
         */
        public static DiscountMethod from(int value) {
            for (DiscountMethod method : values()) {
                if (method.value() == value) {
                    return method;
                }
            }
            throw new CustomException("未知的折扣类型" + value);
        }
    }

    public enum DiscountRange {
        // 全场
        ALL(1),
        // 部分
        PARTIAL(2),
        ;

        private int value;

        DiscountRange(int code) {
            value = code;
        }

        public int value() {
            return value;
        }

        /**
         * Same lookup as DiscountMethod.from: from(2) gives PARTIAL, while from(0) throws because
         * no range uses zero.
         */
        public static DiscountRange from(int value) {
            for (DiscountRange discountRange : values()) {
                if (discountRange.value() == value) {
                    return discountRange;
                }
            }
            throw new CustomException("未知的折扣范围类型" + value);
        }
    }
}
