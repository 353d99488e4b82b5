/*
 * Extends Goods with sync-tracking fields, with Lombok generating accessors, equals, hashCode and
 * toString; callSuper=false means equality compares only these added fields, not inherited Goods
 * fields.
 */
package com.lanlania.fastboot.quatatec.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Transient;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode(callSuper = false)
@ToString
public class GoodsCopyVO extends Goods implements Serializable {

    /**
     * Sets only the five added fields and leaves inherited Goods fields unset, as in a projection.
     */
    public GoodsCopyVO(Boolean syncStatus, Date syncDate, Boolean clientStatus, Integer childMerchantId,Integer taskId ){
        this.syncStatus=syncStatus;
        this.syncDate=syncDate;
        this.clientStatus=clientStatus;
        this.childMerchantId=childMerchantId;
        this.taskId=taskId;

    }
    
    /**
     * Declaring the other constructor removes the implicit no-arg one, so this restores it.
     */
    public GoodsCopyVO(){}

    /** 同步状态 */
    private Boolean syncStatus;

    /** 同步日期 */
    private Date syncDate;

    /** 客户端同步状态 */
    private Boolean clientStatus;

    /** 子商户id */
    private Integer childMerchantId;

    /** 任务Id */
    @Transient
    private Integer taskId;
}
