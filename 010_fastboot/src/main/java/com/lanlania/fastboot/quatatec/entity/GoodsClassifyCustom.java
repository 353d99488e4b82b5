/*
 * Maps one row of goods_classify_custom, linking a product id to a category id for a merchant.
 * classifyName and isDelete are @Transient: they travel with the object but are never read from or
 * written to the table.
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
 * 商品-分类关联
 */
@Data
@Table(name = "goods_classify_custom")
public class GoodsClassifyCustom implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @Column(name = "goods_id")
    private Integer goodsId;

    @Column(name = "classify_id")
    private Integer classifyId;

    @Column(name = "merchant_id")
    private Integer merchantId;

    @Column(name = "gmt_create")
    private Date gmtCreate;

    @Column(name = "valid")
    private Boolean valid;

    /**
     * With no column behind it, classifyName is null after a plain row load unless code sets it.
     */
    @Transient
    private String classifyName;

    /**
     * 编辑时标记删除
     */
    @Transient
    private Boolean isDelete;
}
