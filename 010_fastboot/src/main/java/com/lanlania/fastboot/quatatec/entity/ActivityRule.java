/*
 * Maps one row of table activity_rule, one tier of an activity's rules. amount and enjoyDiscount
 * are whole numbers while limitDiscount is a BigDecimal, so a fractional discount fits only the
 * latter. The gift list, the combination list and the promotion map are @Transient and filled by
 * callers. The rows in them are joined through their ruleId.
 */
package com.lanlania.fastboot.quatatec.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Data;

/**
 * 活动规则
 */
@Data
@Table(name = "activity_rule")
public class ActivityRule implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @Column(name = "activity_id")
    private Integer activityId;

    /**
     * Stored as a String here, while Activity.type is an Integer, so the two are not compared
     * directly.
     */
    @Column(name = "activity_type")
    private String activityType;

    /**
     * 满额
     */
    @Column(name = "amount")
    private Integer amount;

    /**
     * 限制折扣
     */
    @Column(name = "limit_discount")
    private BigDecimal limitDiscount;

    /**
     * 是否享受会员折扣
     */
    @Column(name = "member_discount")
    private Boolean memberDiscount;

    /**
     * 减免金额
     */
    @Column(name = "enjoy_discount")
    private Integer enjoyDiscount;

    @Column(name = "combination_num")
    private Integer combinationNum;

    /**
     * An ordering value among one activity's rules; this class does no sorting itself.
     */
    @Column(name = "sort")
    private Integer sort;

    @Column(name = "valid")
    private Boolean valid;

    @Transient
    private List<ActivityRuleGift> activityRuleGiftList;

    @Transient
    private List<ActivityRuleCombination> combinations;

    /**
     * Not a column; a String-to-Integer map that stays null unless a caller sets it.
     */
    @Transient
    private Map<String,Integer> promotion;
}
