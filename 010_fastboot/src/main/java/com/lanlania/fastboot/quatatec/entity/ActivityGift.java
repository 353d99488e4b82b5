/*
 * Maps one row of table activity_gift, one gift goods entry of an activity. isDelete is not a
 * column: it only carries an edit-time mark on the object and is never read from or written to the
 * table.
 */
package com.lanlania.fastboot.quatatec.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Data;

/**
 * 活动赠品
 */
@Data
@Table(name = "activity_gift")
public class ActivityGift implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /**
     * Holds the activity's id; Activity.activityGiftList is the in-memory list these rows go into.
     */
    @Column(name = "activity_id")
    private Integer activityId;

    @Column(name = "goods_id")
    private Integer goodsId;

    @Column(name = "gmt_create")
    private Date gmtCreate;

    @Column(name = "valid")
    private Boolean valid;

    /**
     * 编辑时标记删除
     */
    @Transient
    private Boolean isDelete;
}
