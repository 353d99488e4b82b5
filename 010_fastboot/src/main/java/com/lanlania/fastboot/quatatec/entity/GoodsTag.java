/*
 * Maps one product tag row of goods_tag for a merchant, with a name, sort value, timestamps and a
 * valid flag; GoodsTagCustom rows carry a tagId. Lombok @Data generates the accessors.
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
 * 商品标签
 */
@Data
@Table(name = "goods_tag")
public class GoodsTag implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @Column(name = "name")
    private String name;

    @Column(name = "sort")
    private Integer sort;

    @Column(name = "merchant_id")
    private Integer merchantId;

    @Column(name = "gmt_create")
    private Date gmtCreate;

    @Column(name = "gmt_modified")
    private Date gmtModified;

    /**
     * valid is a boxed Boolean, so an unset flag reads as null.
     */
    @Column(name = "valid")
    private Boolean valid;
}
