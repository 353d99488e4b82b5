/*
 * Maps merchant_goods_sync_log rows, each holding a merchant, a type and an account code, a trace
 * string, a creation time and a valid flag. MerchantGoodsSyncLogWithBLOBs extends it with request,
 * result and error text, so code that needs those columns uses the subclass.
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
 * 子商城商品同步日志
 */
@Data
@Table(name = "merchant_goods_sync_log")
public class MerchantGoodsSyncLog implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @Column(name = "merchant_id")
    private Integer merchantId;

    @Column(name = "type")
    private String type;

    @Column(name = "accountcode")
    private String accountcode;

    @Column(name = "trace")
    private String trace;

    @Column(name = "gmt_create")
    private Date gmtCreate;

    @Column(name = "valid")
    private Boolean valid;
}
