/*
 * Maps one row of table activity_rule_gift, one gift handed out when a rule applies. goodsNumber
 * gives how many of that goods item the rule gives.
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
 * 活动规则-赠品
 */
@Data
@Table(name = "activity_rule_gift")
public class ActivityRuleGift implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /**
     * The id of the owning ActivityRule; such rows go into its activityRuleGiftList.
     */
    @Column(name = "rule_id")
    private Integer ruleId;

    @Column(name = "goods_id")
    private Integer goodsId;

    @Column(name = "goods_number")
    private Integer goodsNumber;

    @Column(name = "goods_name")
    private String goodsName;

    @Column(name = "valid")
    private Boolean valid;
}
