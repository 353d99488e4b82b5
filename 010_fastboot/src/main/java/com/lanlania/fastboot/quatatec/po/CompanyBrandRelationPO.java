package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table company_brand_relation, read and written through CompanyBrandRelationPOMapper.
 */
@Data
public class CompanyBrandRelationPO {

    private Integer id;

    /** 品牌id */
    private Integer brandId;

    private Integer companyId;

    /** 商户id */
    private Integer merchantId;

    private String companyName;

    private String merchantName;

    private String merchantCode;

    private String authenticationKey;

    /** 是否默认商户 */
    private Boolean isDefault;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;
}
