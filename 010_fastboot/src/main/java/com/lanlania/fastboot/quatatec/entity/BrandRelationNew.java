/*
 * Maps one row of table brand_relation_new, pairing a merchant id with a brand id;
 * BrandRelationNewExample builds queries on this table.
 */
package com.lanlania.fastboot.quatatec.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 品牌-商户关联(主/子商城)
 */
@Data
@Table(name = "brand_relation_new")
public class BrandRelationNew implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Assigned by the database on insert, so new rows leave it null.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @Column(name = "merchant_id")
    private Integer merchantId;

    @Column(name = "brand_id")
    private Integer brandId;
}
