/*
 * Holds a token string together with a CompanyBrandRelation entity, with accessors generated by
 * Lombok.
 */
package com.lanlania.fastboot.quatatec.api.vo;

import com.lanlania.fastboot.quatatec.entity.CompanyBrandRelation;
import lombok.Data;

@Data
public class ApiTokenVO {

    private String token;

    private CompanyBrandRelation companyBrandRelation;
}
