/*
 * Maps one ledger entry of a commission account in user_commission_account_logs. Each entry
 * records the account that changed, the contributing account, the order or withdrawal behind the
 * change, the amount changed and an account amount, plus audit and CRM-sync status. The two
 * @Transient fields hold export-only data, and the mapping layer never reads or writes them. @Data
 * still includes those two fields in equals and hashCode.
 */
package com.lanlania.fastboot.quatatec.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Data;

/**
 * 分销账户流水
 */
@Data
@Table(name = "user_commission_account_logs")
public class UserCommissionAccountLogs implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @Column(name = "merchant_id")
    private Integer merchantId;

    @Column(name = "user_account_id")
    private Integer userAccountId;

    @Column(name = "contribution_account_id")
    private Integer contributionAccountId;

    @Column(name = "user_no")
    private String userNo;

    @Column(name = "open_id")
    private String openId;

    @Column(name = "order_no")
    private String orderNo;

    /**
     * These are Byte-coded columns, so null means unset; compare them with equals, or with
     * byteValue after a null check.
     */
    @Column(name = "record_type")
    private Byte recordType;

    @Column(name = "change_type")
    private String changeType;

    /**
     * Compare these BigDecimal amounts with compareTo rather than equals, because equals also
     * compares scale: new BigDecimal("1.0").equals(new BigDecimal("1.00")) is false, while
     * compareTo returns 0.
     */
    @Column(name = "change_amount")
    private BigDecimal changeAmount;

    @Column(name = "account_amount")
    private BigDecimal accountAmount;

    @Column(name = "changed_at")
    private Date changedAt;

    @Column(name = "withdraw_type")
    private Byte withdrawType;

    @Column(name = "withdraw_no")
    private String withdrawNo;

    @Column(name = "ip")
    private String ip;

    @Column(name = "auditor")
    private String auditor;

    @Column(name = "audit_reback")
    private String auditReback;

    @Column(name = "audit_status")
    private Byte auditStatus;

    @Column(name = "sync_crm_status")
    private Byte syncCrmStatus;

    @Column(name = "gmt_create")
    private Date gmtCreate;

    @Column(name = "valid")
    private Boolean valid;

    /** 购买人(贡献佣金的下级账户)昵称, 佣金明细导出用 */
    @Transient
    private String nickname;

    /** 订单金额, 佣金明细导出用 */
    @Transient
    private BigDecimal orderAmount;
}
