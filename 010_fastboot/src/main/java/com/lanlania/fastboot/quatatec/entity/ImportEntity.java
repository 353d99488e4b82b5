/*
 * Holds one imported row as plain fields with no table mapping: there is no @Table or @Column, so
 * it is never stored directly. Every field except exchangeTime is a String, counts included, so
 * numeric text is kept as given; exchangeTime is a Date.
 */
package com.lanlania.fastboot.quatatec.entity;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 积分订单导入行
 */
@Data
public class ImportEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String orderNo;

    private String orderStatus;

    private String memberCode;

    private String memberName;

    private String phone;

    private String onlineCardNo;

    private String goodsNo;

    private String goodName;

    private String specification;

    private String exchangeNums;

    private String exchangeCounts;

    private String exchangeTotalNums;

    private Date exchangeTime;

    private String coupon;

    private String contactName;

    private String contactPhone;

    private String province;

    private String city;

    private String area;

    private String address;

    private String serviceStore;
}
