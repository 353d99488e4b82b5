/*
 * Maps rows of assemble_new_member, each recording which user joined which activity and activity
 * order, and when; Lombok @Data supplies the getters, setters, equals, hashCode and toString.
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
 * 拼团活动新会员表
 */
@Data
@Table(name = "assemble_new_member")
public class AssembleNewMember implements Serializable {
    /**
     * Primary key that the database identity column generates on insert, rather than a value
     * callers set.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;
    /**
     * 活动号
     */
    @Column(name = "activity_no")
    private String activityNo;
    /**
     * 订单号
     */
    @Column(name = "activity_orders_no")
    private String activityOrdersNo;
    /**
     * 用户编号
     */
    @Column(name = "user_no")
    private String userNo;
    /**
     * 时间
     */
    @Column(name = "gmt_create")
    private Date gmtCreate;
}
