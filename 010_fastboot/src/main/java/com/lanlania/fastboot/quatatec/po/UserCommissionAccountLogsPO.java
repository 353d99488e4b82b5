/*
 * Holds one user_commission_account_logs row as mutable fields, with Lombok @Data generating
 * accessors, equals, hashCode and toString. Every field is a reference type, so each starts as
 * null.
 */
package com.lanlania.fastboot.quatatec.po;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * Row of table user_commission_account_logs, read and written through UserCommissionAccountLogsPOMapper.
 */
@Data
public class UserCommissionAccountLogsPO {

    /** 主键ID */
    private Integer id;

    private Byte syncCrmStatus;

    private BigDecimal accountAmount;

    /** 商户id */
    private Integer merchantId;

    private Byte recordType;

    private Integer contributionAccountId;

    private Integer userAccountId;

    /** 订单编号 */
    private String orderNo;

    private String changeType;

    private Date changedAt;

    /**
     * equals compares the BigDecimal amounts with BigDecimal.equals, so 1.0 and 1.00 count as
     * different.
     */
    private BigDecimal changeAmount;

    private String auditor;

    private String auditReback;

    /** 审核状态 */
    private Byte auditStatus;

    private Byte withdrawType;

    private String withdrawNo;

    /** 创建时间 */
    private Date gmtCreate;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;
}
