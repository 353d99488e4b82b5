/*
 * Maps stock_check_service rows, each pairing a merchant id with a class name string.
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
 * 商户的库存查询服务(Feign 客户端类名)
 */
@Data
@Table(name = "stock_check_service")
public class StockCheckService implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @Column(name = "merchant_id")
    private Integer merchantId;

    /**
     * Plain text; this class does not check that the name resolves to an existing class.
     */
    @Column(name = "class_name")
    private String className;
}
