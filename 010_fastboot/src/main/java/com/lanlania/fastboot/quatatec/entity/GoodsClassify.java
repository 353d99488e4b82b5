/*
 * Maps one product category row of goods_classify for a merchant, with a pid, name, coding,
 * picture, sort value and three boolean flags. Lombok @Data generates accessors, equals, hashCode
 * and toString over every field.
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
 * 商品分类
 */
@Data
@Table(name = "goods_classify")
public class GoodsClassify implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @Column(name = "pid")
    private Integer pid;

    @Column(name = "name")
    private String name;

    @Column(name = "coding")
    private String coding;

    @Column(name = "pic")
    private String pic;

    /**
     * sort is a nullable Integer, so a category saved without one has null here rather than 0.
     */
    @Column(name = "sort")
    private Integer sort;

    @Column(name = "merchant_id")
    private Integer merchantId;

    @Column(name = "is_show")
    private Boolean isShow;

    @Column(name = "is_del")
    private Boolean isDel;

    @Column(name = "gmt_create")
    private Date gmtCreate;

    @Column(name = "gmt_modified")
    private Date gmtModified;

    @Column(name = "valid")
    private Boolean valid;
}
