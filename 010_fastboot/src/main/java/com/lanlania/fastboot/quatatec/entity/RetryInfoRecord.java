/*
 * Stores a failed call for a later retry: the class and method names, the interface, the request
 * parameters and error reason as text, plus a retry counter, a retry flag, a record status and
 * creation and modification dates.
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
 * 接口重试记录
 */
@Data
@Table(name = "retry_info_record")
public class RetryInfoRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @Column(name = "class_name")
    private String className;

    @Column(name = "method_name")
    private String methodName;

    @Column(name = "retry_interface")
    private String retryInterface;

    @Column(name = "request_params")
    private String requestParams;

    @Column(name = "error_reason")
    private String errorReason;

    /** a new record starts at 0 retries: the retry adds one to it */
    @Column(name = "retry_count")
    private Integer retryCount = 0;

    /**
     * Has no initializer, so a new record leaves it null, unlike retryCount; its accessors are
     * getIsRetry and setIsRetry.
     */
    @Column(name = "is_retry")
    private Boolean isRetry;

    @Column(name = "record_status")
    private Integer recordStatus;

    @Column(name = "create_date")
    private Date createDate;

    @Column(name = "modify_date")
    private Date modifyDate;
}
