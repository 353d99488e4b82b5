/*
 * Maps one row of goods_sync_record for a merchant and brand: a product number, the main-store
 * product id it corresponds to, whether and when it was synced, and whether clients can see it.
 * GoodsSyncRecordExample builds query conditions on this table's merchant_id, goods_no,
 * main_goods_id and valid columns.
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
 * 子商城商品同步记录
 */
@Data
@Table(name = "goods_sync_record")
public class GoodsSyncRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @Column(name = "merchant_id")
    private Integer merchantId;

    /**
     * sysBrandId is a nullable Integer and is not among the columns GoodsSyncRecordExample can
     * filter on.
     */
    @Column(name = "sys_brand_id")
    private Integer sysBrandId;

    @Column(name = "goods_no")
    private String goodsNo;

    /**
     * 主商城商品id
     */
    @Column(name = "main_goods_id")
    private Integer mainGoodsId;

    /**
     * 同步状态
     */
    @Column(name = "sync_status")
    private Boolean syncStatus;

    /**
     * 同步日期
     */
    @Column(name = "sync_date")
    private Date syncDate;

    /**
     * 客户端可见
     */
    @Column(name = "client_status")
    private Boolean clientStatus;

    @Column(name = "gmt_create")
    private Date gmtCreate;

    @Column(name = "gmt_modified")
    private Date gmtModified;

    @Column(name = "valid")
    private Boolean valid;
}
