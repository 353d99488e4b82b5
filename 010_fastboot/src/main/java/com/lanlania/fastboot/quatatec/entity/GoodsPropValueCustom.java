/*
 * Maps one row of goods_prop_value_custom, linking a product to an attribute heading and one value
 * by goodsId, headId and propId for a merchant. isDelete is @Transient, so it is only carried in
 * memory and never stored.
 */
package com.lanlania.fastboot.quatatec.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Data;

/**
 * 商品-属性值关联
 */
@Data
@Table(name = "goods_prop_value_custom")
public class GoodsPropValueCustom implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @Column(name = "goods_id")
    private Integer goodsId;

    @Column(name = "head_id")
    private Integer headId;

    @Column(name = "prop_id")
    private Integer propId;

    @Column(name = "merchant_id")
    private Integer merchantId;

    /**
     * Only a creation time is stored; there is no modified time or valid flag.
     */
    @Column(name = "gmt_create")
    private Date gmtCreate;

    /**
     * 编辑时标记删除
     */
    @Transient
    private Boolean isDelete;
}
