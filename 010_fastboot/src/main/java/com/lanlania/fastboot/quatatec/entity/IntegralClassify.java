/*
 * Maps one row of the integral_classify table to a JPA entity, with Lombok's @Data generating the
 * accessors, equals, hashCode and toString instead of hand-written members. The id is generated by
 * the database, and the two gmt timestamps are hidden from the Swagger model.
 */
package com.lanlania.fastboot.quatatec.entity;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

@Data
@Table(name = "integral_classify")
public class IntegralClassify implements Serializable {
    /**
     * Identity generation leaves this null until the database assigns it on insert; the annotation
     * text marks a non-null id as an update.
     */
    @ApiModelProperty(name = "id" , value = "主键(此参数有值则为修改)")
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @Column(name = "merchant_id")
    private Integer merchantId;

    @Column(name = "name")
    private String name;

    @Column(name = "classify_no")
    private String classifyNo;

    @Column(name = "sort")
    private Integer sort;

    @Column(name = "classify_describe")
    private String classifyDescribe;

    @Column(name = "classify_img")
    private String classifyImg;

    @Column(name = "classify_home")
    private String classifyHome;

    @Column(name = "classify_icon")
    private String classifyIcon;

    @Column(name = "classify_attribute")
    private String classifyAttribute;

    /**
     * hidden = true keeps both timestamps out of the documented request model, so clients do not
     * see them as inputs.
     */
    @ApiModelProperty(name = "gmtCreate" , hidden = true)
    @Column(name = "gmt_create")
    private Date gmtCreate;

    @ApiModelProperty(name = "gmtModified" , hidden = true)
    @Column(name = "gmt_modified")
    private Date gmtModified;

    @ApiModelProperty(name = "sysCompanyId")
    @Column(name = "sys_company_id")
    private Long sysCompanyId;

    @ApiModelProperty(name = "valid")
    @Column
    private Boolean valid;
}
