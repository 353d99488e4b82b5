/*
 * Holds one flat row of order export data, combining member, order, goods, payment, shipping and
 * staff details. Lombok generates the getters, setters, equals, hashCode, toString and both
 * constructors.
 */
package com.lanlania.fastboot.quatatec.vo;

import java.math.BigDecimal;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class OrdersExcelRes {
    private Integer serialNo;
    private String offlineCardNo;
    private String vipName;
    private String memberLevel;
    private String mobile;
    /**
     * Creation time is kept as preformatted text, not a date type.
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
     * Unlike the prices and orderAmount, this amount is stored as a String.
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
    private String pickStoreCode;
    private String kidMallName;
    private String erpStoreName;
    private String erpGuideName;
    private String agentSysStaffName;
}
