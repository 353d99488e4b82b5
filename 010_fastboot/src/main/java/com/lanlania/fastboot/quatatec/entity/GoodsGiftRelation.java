/*
 * Maps one row of goods_gift_relation: a product, held by both goodsId and goodsNo, plus a skuNo,
 * paired with a gift product id and a gift count.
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
 * 商品-赠品关联
 */
@Data
@Table(name = "goods_gift_relation")
public class GoodsGiftRelation implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @Column(name = "merchant_id")
    private Integer merchantId;

    @Column(name = "goods_id")
    private Integer goodsId;

    @Column(name = "goods_no")
    private String goodsNo;

    @Column(name = "sku_no")
    private String skuNo;

    @Column(name = "gift_goods_id")
    private Integer giftGoodsId;

    /**
     * giftCount is an Integer and nothing here checks it, so a zero or negative count passes
     * through unchanged.
     */
    @Column(name = "gift_count")
    private Integer giftCount;

    @Column(name = "gmt_create")
    private Date gmtCreate;
}
