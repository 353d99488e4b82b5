/*
 * Holds one order as plain data for transfer: header identifiers, consignee address, store and
 * guide references, monetary totals, optional company details and a list of line items. Lombok
 * generates accessors, equals, hashCode, toString, both constructors and a builder, so the class
 * itself has no logic and checks no values.
 */
package com.lanlania.fastboot.quatatec.dto;

import java.math.BigDecimal;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
@ToString
public class OrdersDTO {

    private Integer brandId;

    private String orderNo;

    /**
     * Kept as a String, so no date format is parsed or enforced here.
     */
    private String orderTime;

    private String consigneeName;

    private String consigneePhone;

    private String consigneeProvince;

    private String consigneeCity;

    private String consigneeArea;

    private String consigneeStreet;

    private String consigneeDetailed;

    private String erpId;

    private String erpStoreId;

    private String erpGuideId;

    private String shareGuideId;

    /**
     * Generated equals compares BigDecimal amounts with BigDecimal.equals, which is
     * scale-sensitive: 10.0 and 10.00 make two otherwise identical orders unequal.
     */
    private BigDecimal commodityAmount;

    private BigDecimal standardAmount;

    private BigDecimal preferentialAmount;

    private BigDecimal deductibleAmount;

    private String otherPreferential;

    private BigDecimal otherPreferentialVolume;

    private BigDecimal receivableAmount;

    private BigDecimal transactionAmount;

    private String isPost;

    private BigDecimal postage;

    private BigDecimal payMoney;

    private String vipcouponCode;

    /**
     * May be null, and equals and hashCode compare the list element by element using OrderItem's
     * generated equals.
     */
    private List<OrderItem> orderItem;

    private Integer logisticsStatus;

    private String costPoints;


    private Integer productCount;


    private String offlineCardNo;
    private String erpStoreCode;
    private String erpGuideCode;
    private String companyName;
    private String companyType;
    private String creditCode;
    private String legalPerson;
    private String legalPersonId;
    private Integer signetType;
    private String vipName;

    @Data
    @Builder
    @ToString
    @AllArgsConstructor
    @NoArgsConstructor
    public static class OrderItem {
        private Integer count;

        private BigDecimal price;

        private String specification;

        private String code;

        private BigDecimal standardPrice;

        private BigDecimal standardAmount;

        private BigDecimal marketValue;

        private BigDecimal amountReceivable;

        private BigDecimal transactionAmount;

        private String skuCode;

        private String offlineGoodsId;
        private String offlineSkuId;
        private String specCode;
        private String goodsName;
        private String onlineProductName;


    }

    /**
     * 订单状态
     */
    private String orderStatus;

    /**
     * 订单类型
     */
    private String orderTypeString;

    /**
     * 会员手机号
     */
    private String vipPhone;

    /**
     * ERP门店名称
     */
    private String erpStoreName;

    /**
     * 商家编码
     */
    private String merchantCode;

    /**
     * 商家名称
     */
    private String merchantName;

    /**
     * 原交易单号
     */
    private String originalOrderNo;

    /**
     * 自提门店id
     */
    private String pickStoreId;

    /**
     * 自提门店编码
     */
    private String pickStoreCode;

    /**
     * 自提门店名称
     */
    private String pickStoreName;

    /**
     * 余额抵扣
     */
    private BigDecimal deductibleBalance;

    /**
     * 配送方式
     */
    private Integer shippingMode;
}
