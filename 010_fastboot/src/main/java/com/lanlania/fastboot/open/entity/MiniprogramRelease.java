/*
 * Maps one row of the miniprogram_release table: a merchant's mini program with its current and
 * in-audit versions, template id, audit status, failure reason, publish flag and create/modify
 * times. Lombok generates accessors, a builder and both constructors.
 */
package com.lanlania.fastboot.open.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import me.hao0.wechat.model.base.WechatMp;

@Builder
@Data
@AllArgsConstructor
@NoArgsConstructor
@Table(name = "miniprogram_release")
public class MiniprogramRelease implements Serializable {

    @Transient
    private WechatMp wechatMp;


    /**
     * Identity strategy means the database assigns the id on insert, so new rows are built with it
     * null.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @Column(name = "merchant_id")
    private Integer merchantId;

    private Integer mpid;

    @Column(name = "current_version")
    private String currentVersion;

    @Column(name = "audit_version")
    private String auditVersion;

    @Column(name = "template_id")
    private Integer templateId;

    @Column(name = "audit_status")
    private Integer auditStatus;

    @Column(name = "fail_reason")
    private String failReason;

    @Column(name = "is_publish")
    private Boolean isPublish;

    @Column(name = "gmt_create")
    private Date gmtCreate;

    @Column(name = "gmt_modified")
    private Date gmtModified;
}
