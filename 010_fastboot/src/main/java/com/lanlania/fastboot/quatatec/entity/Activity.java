/*
 * Maps one row of table activity, with name, merchant, type, status, date range, timestamps and a
 * valid flag. The five @Transient lists are not columns: callers attach related goods, gifts,
 * stipulations, rules and goods records after loading, and they stay null until set. Lombok @Data
 * generates the accessors, equals and hashCode over every field, the lists included.
 */
package com.lanlania.fastboot.quatatec.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Data;

/**
 * 活动
 */
@Data
@Table(name = "activity")
public class Activity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The database's identity column assigns this key on insert, so a new Activity is built with
     * id left null.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /**
     * 活动名称
     */
    @Column(name = "name")
    private String name;

    @Column(name = "merchant_id")
    private Integer merchantId;

    /**
     * 活动类型
     */
    @Column(name = "type")
    private Integer type;

    @Column(name = "status")
    private Integer status;

    @Column(name = "begin_date")
    private Date beginDate;

    @Column(name = "end_date")
    private Date endDate;

    @Column(name = "gmt_create")
    private Date gmtCreate;

    @Column(name = "gmt_modified")
    private Date gmtModified;

    @Column(name = "valid")
    private Boolean valid;

    /**
     * Not a column, so nothing set here is written with the activity row; each of the lists below
     * is the same.
     */
    @Transient
    private List<ActivityGoods> goodsList;

    @Transient
    private List<ActivityGift> activityGiftList;

    @Transient
    private List<ActivityStipulation> stipulationList;

    @Transient
    private List<ActivityRule> activityRuleList;

    @Transient
    private List<Goods> goods;
}
