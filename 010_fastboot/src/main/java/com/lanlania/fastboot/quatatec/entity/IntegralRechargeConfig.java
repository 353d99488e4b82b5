/*
 * Maps integral_recharge_config rows, each keyed by an identity-generated id and tied to a
 * merchant.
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
 * 积分充值比例配置
 */
@Data
@Table(name = "integral_recharge_config")
public class IntegralRechargeConfig implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /**
     * A Long, unlike the Integer merchantId of Orders; Long.equals(Integer) is false even for
     * equal values.
     */
    @Column(name = "merchant_id")
    private Long merchantId;
}
