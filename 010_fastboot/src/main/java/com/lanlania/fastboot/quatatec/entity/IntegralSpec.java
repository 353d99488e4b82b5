/*
 * Maps integral_spec rows, where pid is a plain Integer with no relation mapping. The @Transient
 * integralSpecList holds nested IntegralSpec objects that are never stored.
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
 * 积分商品规格
 */
@Data
@Table(name = "integral_spec")
public class IntegralSpec implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @Column(name = "pid")
    private Integer pid;

    @Column(name = "spec_name")
    private String specName;

    @Column(name = "merchant_id")
    private Integer merchantId;

    @Column(name = "sort")
    private Integer sort;

    @Column(name = "gmt_create")
    private Date gmtCreate;

    @Column(name = "gmt_modified")
    private Date gmtModified;

    @Column(name = "valid")
    private Boolean valid;

    /**
     * Lombok's equals, hashCode and toString recurse into this list, so a spec that contains
     * itself, directly or through a child, overflows the stack.
     */
    @Transient
    private List<IntegralSpec> integralSpecList;
}
