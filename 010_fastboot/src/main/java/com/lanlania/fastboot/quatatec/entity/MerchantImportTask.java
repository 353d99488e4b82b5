/*
 * Maps merchant_import_task rows describing an uploaded file by name and URL, with import type,
 * account code, trace text, creation time and a valid flag per merchant.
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
 * 商户导入任务
 */
@Data
@Table(name = "merchant_import_task")
public class MerchantImportTask implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @Column(name = "merchant_id")
    private Integer merchantId;

    @Column(name = "file_name")
    private String fileName;

    @Column(name = "file_url")
    private String fileUrl;

    /**
     * 导入类型
     */
    @Column(name = "type")
    private Integer type;

    @Column(name = "accountcode")
    private String accountcode;

    @Column(name = "trace")
    private String trace;

    @Column(name = "gmt_create")
    private Date gmtCreate;

    @Column(name = "valid")
    private Boolean valid;
}
