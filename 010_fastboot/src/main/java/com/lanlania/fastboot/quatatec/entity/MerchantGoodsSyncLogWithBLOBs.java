/*
 * Adds the large request, result and error text columns to MerchantGoodsSyncLog; callSuper = true
 * makes equals and hashCode compare the inherited fields too.
 */
package com.lanlania.fastboot.quatatec.entity;

import javax.persistence.Column;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 子商城商品同步日志的大字段（请求、响应、错误信息）
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MerchantGoodsSyncLogWithBLOBs extends MerchantGoodsSyncLog {

    private static final long serialVersionUID = 1L;

    @Column(name = "request_msg")
    private String requestMsg;

    @Column(name = "result_msg")
    private String resultMsg;

    @Column(name = "error_msg")
    private String errorMsg;
}
