/*
 * Holds one row of the order_gift table, a gift line tied to an order and one of its items, with
 * merchant and goods ids, goods image, name and SKU code, the quantity given and whether it has
 * been returned. Lombok generates accessors, equals/hashCode, toString, a builder and both
 * constructors.
 */
package com.lanlania.fastboot.quatatec.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Builder needs the all-args constructor here, because declaring the no-args one stops Lombok from
 * creating it implicitly.
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@Table(name = "order_gift")
public class OrderGift implements Serializable {
    /**
     * Leave id null on insert; the database's identity column assigns it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /**
     * 订单id
     */
    @Column(name = "order_id")
    private Integer orderId;

    /**
     * 订单子项Id
     */
    @Column(name = "order_item_id")
    private Integer orderItemId;

    /**
     * 商户id
     */
    @Column(name = "merchant_id")
    private Integer merchantId;

    /**
     * 商品id
     */
    @Column(name = "goods_id")
    private Integer goodsId;

    /**
     * 商品图片
     */
    @Column(name = "goods_img")
    private String goodsImg;

    /**
     * 商品名
     */
    @Column(name = "goods_name")
    private String goodsName;

    /**
     * 商品编码
     */
    @Column(name = "sku_no")
    private String skuNo;

    /**
     * 赠送数量
     */
    @Column(name = "gift_count")
    private Integer giftCount;

    /**
     * 是否已退赠
     */
    @Column(name = "has_refund")
    private Boolean hasRefund;

    /**
     * Fixed version number, so serialized instances stay readable after recompiling without field
     * changes.
     */
    private static final long serialVersionUID = 1L;
}
