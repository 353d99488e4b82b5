/*
 * Maps rows of bargain_players, each tying one WeChat player, identified by openId with nickname
 * and avatar URL, to an activity order and the price cut they made.
 */
package com.lanlania.fastboot.quatatec.entity;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 讲价活动订单玩家表
 */
@Data
@Table(name = "bargain_players")
public class BargainPlayers implements Serializable {

    /**
     * Identity primary key that the database assigns on insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /**
     * 活动订单编号
     */
    @Column(name = "activity_orders_no")
    private String activityOrdersNo;
    /**
     * 微信头像地址
     */
    @Column(name = "wx_head_url")
    private String wxHeadUrl;
    /**
     * 微信昵称
     */
    @Column(name = "wx_name")
    private String wxName;
    /**
     * 减价
     */
    @Column(name = "amount")
    private BigDecimal amount;
    /**
     * openId
     */
    @Column(name = "open_id")
    private String openId;
}
