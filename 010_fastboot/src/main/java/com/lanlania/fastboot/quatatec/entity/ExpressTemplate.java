/*
 * Maps one freight template row of express_template for a merchant, with its name, who bears the
 * freight, how it is priced, a default flag and a status. The area rows are not stored here:
 * templateAreaList is @Transient and has to be filled separately.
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
 * 运费模板
 */
@Data
@Table(name = "express_template")
public class ExpressTemplate implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @Column(name = "merchant_id")
    private Integer merchantId;

    @Column(name = "name")
    private String name;

    /**
     * 运费承担方
     */
    @Column(name = "freight")
    private Integer freight;

    /**
     * 计价方式
     */
    @Column(name = "valuation")
    private Integer valuation;

    /**
     * isDefault and status are boxed Boolean, so a template built without them holds null, not
     * false.
     */
    @Column(name = "is_default")
    private Boolean isDefault;

    @Column(name = "status")
    private Boolean status;

    @Column(name = "gmt_create")
    private Date gmtCreate;

    @Column(name = "gmt_modified")
    private Date gmtModified;

    @Transient
    private List<ExpressTemplateArea> templateAreaList;
}
