/*
 * Extends Goods with sync, client, audit and query details; Lombok generates accessors and both
 * constructors, and the all-args constructor takes only the fields declared here.
 */
package com.lanlania.fastboot.quatatec.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Transient;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * The equals and hashCode methods ignore inherited Goods fields.
 */
@EqualsAndHashCode(callSuper = false)
@Data
@AllArgsConstructor
@NoArgsConstructor
public class GoodsCopyVO extends Goods implements Serializable {

    private Boolean syncStatus;

    private Date syncDate;

    private Boolean clientStatus;

    private Integer childMerchantId;

    /**
     * Fields marked Transient from here on are left out of JPA persistence mapping.
     */
    @Transient
    private Integer taskId;

    @Transient
    @Setter
    private Integer syncId;

    @Transient
    private Integer auditStatus;

    @Transient
    private Boolean needAudit;

    @Transient
    private String auditRemark;

    @Transient
    private Integer queryStatus;

    @Transient
    private String merchantName;

}
