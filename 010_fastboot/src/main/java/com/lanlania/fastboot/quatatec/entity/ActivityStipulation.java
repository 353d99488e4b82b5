/*
 * Maps one row of table activity_stipulation, an item-count-and-discount pair of an activity.
 * isDelete is @Transient and only marks the object during editing. ActivityStipulationPO maps the
 * same table and describes discount as a value from 0 to 1.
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
 * 活动规定
 */
@Data
@Table(name = "activity_stipulation")
public class ActivityStipulation implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /**
     * Holds the owning activity's id; Activity.stipulationList keeps these rows in memory.
     */
    @Column(name = "activity_id")
    private Integer activityId;

    /**
     * 件数
     */
    @Column(name = "total")
    private Integer total;

    /**
     * 折扣
     */
    @Column(name = "discount")
    private BigDecimal discount;

    @Column(name = "gmt_create")
    private Date gmtCreate;

    /**
     * 编辑时标记删除
     */
    @Transient
    private Boolean isDelete;
}
