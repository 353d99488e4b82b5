/*
 * Maps one row of goods_spec_relation, linking a product id to a specification id for a merchant,
 * with no timestamps. pid and specName are @Transient, so they are never read from or written to
 * the table and stay null after a plain row load.
 */
package com.lanlania.fastboot.quatatec.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Data;

/**
 * 商品-规格关联
 */
@Data
@Table(name = "goods_spec_relation")
public class GoodsSpecRelation implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @Column(name = "goods_id")
    private Integer goodsId;

    @Column(name = "spec_id")
    private Integer specId;

    /**
     * 规格的父id
     */
    @Transient
    private Integer pid;

    @Transient
    private String specName;

    @Column(name = "merchant_id")
    private Integer merchantId;

    @Column(name = "valid")
    private Boolean valid;
}
