/*
 * Maps one saved delivery address of a user in user_address: the recipient's name and mobile, the
 * address split into province, city, district and street line, a default flag, creation and change
 * times, and a valid flag.
 */
package com.lanlania.fastboot.quatatec.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 用户收货地址
 */
@Data
@Table(name = "user_address")
public class UserAddress implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The database's auto-increment supplies the id, so leave it unset on insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @Column(name = "user_id")
    private Long userId;

    @Column(name = "name")
    private String name;

    @Column(name = "mobile")
    private String mobile;

    @Column(name = "province")
    private String province;

    @Column(name = "city")
    private String city;

    @Column(name = "district")
    private String district;

    @Column(name = "address")
    private String address;

    /**
     * Boxed Boolean, so an unset flag reads as null rather than false; test it with
     * Boolean.TRUE.equals to avoid an unboxing NullPointerException.
     */
    @Column(name = "is_default")
    private Boolean isDefault;

    @Column(name = "gmt_create")
    private Date gmtCreate;

    @Column(name = "gmt_modified")
    private Date gmtModified;

    /**
     * Also boxed, so null means the column was never set.
     */
    @Column(name = "valid")
    private Boolean valid;
}
