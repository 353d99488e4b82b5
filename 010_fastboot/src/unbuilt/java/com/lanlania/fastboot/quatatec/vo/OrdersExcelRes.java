/*
 * Holds one flat record that joins member, order, goods, price, payment and shipping values, with
 * Lombok generating accessors, equals, hashCode, toString and both constructors. The all-args
 * constructor takes its parameters in field declaration order, so moving or adding a field changes
 * every positional call.
 */
package com.lanlania.fastboot.quatatec.vo;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
    public class OrdersExcelRes {

        /**
         * Boxed types here and below may be null when no value is set.
         */
        private Integer serialNo;

        private String offlineCardNo;

        private String vipName;

        private String memberLevel;

        private String mobile;

        /**
         * Stored as text, so any date formatting happens before it is set.
         */
        private String gmtCreate;

        private String orderNo;

        private String goodsNo;

        private String skuNo;

        private String goodsName;

        private String goodsSkuName;

        private BigDecimal salePrice;

        private BigDecimal marketPrice;

        /**
         * Held as text, unlike the BigDecimal amounts, so no numeric scale or arithmetic applies
         * to it.
         */
        private String goosAmount;

        private BigDecimal orderAmount;

        private String outStatus;

        private String payType;

        private String shippingName;

        private String shippingMobile;

        private String shippingProvince;

        private String shippingCity;

        private String shippingDistrict;

        private String shippingAddress;

        private String shippingMode;

        private String shippingVendor;

        private String shippingNo;

        private String userComments;

        private Integer saleQuantity;

        private String ordersActivityType;

    }
