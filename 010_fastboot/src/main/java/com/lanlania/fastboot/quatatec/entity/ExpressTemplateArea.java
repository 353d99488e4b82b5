/*
 * Maps one row of express_template_area: a delivery area of a freight template, held by
 * templateId, with a first amount and its fee plus an extra amount and its fee. The four quantity
 * and money fields are BigDecimal, so they keep exact decimal values.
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

import lombok.Data;

/**
 * 运费模板-配送区域
 */
@Data
@Table(name = "express_template_area")
public class ExpressTemplateArea implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @Column(name = "template_id")
    private Integer templateId;

    /**
     * 配送区域
     */
    @Column(name = "area")
    private String area;

    /**
     * delivery is a nullable Integer; this class gives no meaning to its values.
     */
    @Column(name = "delivery")
    private Integer delivery;

    /**
     * 首件/首重
     */
    @Column(name = "start")
    private BigDecimal start;

    /**
     * 首费
     */
    @Column(name = "postage")
    private BigDecimal postage;

    /**
     * 续件/续重
     */
    @Column(name = "plus")
    private BigDecimal plus;

    /**
     * 续费
     */
    @Column(name = "postageplus")
    private BigDecimal postageplus;

    @Column(name = "gmt_create")
    private Date gmtCreate;

    @Column(name = "gmt_modified")
    private Date gmtModified;
}
