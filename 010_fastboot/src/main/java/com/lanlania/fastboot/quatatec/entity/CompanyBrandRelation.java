/*
 * Maps one row of company_brand_relation, linking a brand id to a company and to a merchant. Each
 * side is stored by id and also by its own code and name strings. Lombok @Data generates the
 * accessors, equals, hashCode and toString.
 */
package com.lanlania.fastboot.quatatec.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 企业-品牌关联
 */
@Data
@Table(name = "company_brand_relation")
public class CompanyBrandRelation implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @Column(name = "brand_id")
    private Integer brandId;

    @Column(name = "company_id")
    private Integer companyId;

    @Column(name = "company_code")
    private String companyCode;

    @Column(name = "company_name")
    private String companyName;

    @Column(name = "merchant_id")
    private Integer merchantId;

    @Column(name = "merchant_name")
    private String merchantName;

    @Column(name = "merchant_code")
    private String merchantCode;

    @Column(name = "authentication_key")
    private String authenticationKey;

    /**
     * isDefault and valid are boxed Boolean, so an unset value is null rather than false.
     */
    @Column(name = "is_default")
    private Boolean isDefault;

    @Column(name = "valid")
    private Boolean valid;
}
