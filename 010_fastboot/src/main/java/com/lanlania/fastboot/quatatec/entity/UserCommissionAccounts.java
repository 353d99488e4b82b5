/*
 * Maps one commission account per row of user_commission_accounts. A row holds the owner's
 * identifiers, a pid pointing to another account id of the same table, the nickname and avatar, a
 * bound openId, three BigDecimal amounts, timestamps and a valid flag.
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

import lombok.Data;

/**
 * 分销账户
 */
@Data
@Table(name = "user_commission_accounts")
public class UserCommissionAccounts implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The database's auto-increment assigns the id on insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @Column(name = "merchant_id")
    private Integer merchantId;

    @Column(name = "user_no")
    private String userNo;

    /**
     * 上级账户id
     */
    @Column(name = "pid")
    private Integer pid;

    @Column(name = "nickname")
    private String nickname;

    @Column(name = "head_img_url")
    private String headImgUrl;

    @Column(name = "bind_open_id")
    private String bindOpenId;

    /**
     * 可提现金额
     */
    @Column(name = "amount")
    private BigDecimal amount;

    /**
     * Like amount, these are BigDecimal, so zero checks need compareTo: new
     * BigDecimal("0.00").equals(BigDecimal.ZERO) is false, while compareTo gives 0.
     */
    @Column(name = "contribution_amount")
    private BigDecimal contributionAmount;

    @Column(name = "history_amount")
    private BigDecimal historyAmount;

    @Column(name = "gmt_create")
    private Date gmtCreate;

    @Column(name = "gmt_modified")
    private Date gmtModified;

    @Column(name = "valid")
    private Boolean valid;
}
