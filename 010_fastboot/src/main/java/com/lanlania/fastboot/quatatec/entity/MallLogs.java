/*
 * Records one mall log entry in mall_logs, holding a type, content and reason as text, a record
 * count and a status as integers, an order number, and creation and update times.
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
 * 商城日志
 */
@Data
@Table(name = "mall_logs")
public class MallLogs implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @Column(name = "log_type")
    private String logType;

    @Column(name = "log_content")
    private String logContent;

    @Column(name = "reason")
    private String reason;

    @Column(name = "record_number")
    private Integer recordNumber;

    @Column(name = "status")
    private Integer status;

    /**
     * Field and column are both spelled crate, so the accessors are getCrateTime and setCrateTime.
     */
    @Column(name = "crate_time")
    private Date crateTime;

    @Column(name = "order_no")
    private String orderNo;

    @Column(name = "update_time")
    private Date updateTime;
}
