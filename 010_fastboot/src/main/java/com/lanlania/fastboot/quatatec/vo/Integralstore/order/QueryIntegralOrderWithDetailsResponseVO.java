/*
 * Lombok @Data bean for one points order with its header, shipping details, freight and item list;
 * getters, setters, equals and toString are generated.
 */
package com.lanlania.fastboot.quatatec.vo.Integralstore.order;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 积分订单及明细
 */
@Data
public class QueryIntegralOrderWithDetailsResponseVO {

    /**
     * Order number, as text.
     */
    private String orderNo;

    /**
     * 订单状态
     */
    private String orderStatus;

    /**
     * 订单类型 0 邮寄
     */
    private String orderType;

    /**
     * 下单时间
     */
    private Date orderTime;

    /**
     * 会员名称
     */
    private String memberName;

    /**
     * 收货人
     */
    private String shippingName;

    /**
     * Shipping address province.
     */
    private String shippingProvince;

    /**
     * Shipping address city.
     */
    private String shippingCity;

    /**
     * Shipping address district.
     */
    private String shippingDistrict;

    /**
     * Street-level address line.
     */
    private String shippingAddress;

    /**
     * Recipient mobile number, stored as text.
     */
    private String shippingMobile;

    /**
     * 运费
     */
    private BigDecimal freight;

    /**
     * 订单明细
     */
    private List<QueryIntegralOrderItemsListResponseVO> items;
}
