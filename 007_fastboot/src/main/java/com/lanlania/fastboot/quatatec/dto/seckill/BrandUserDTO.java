/*
 * Holds a LoginUser together with a CompanyBrandRelationPO; Lombok @Data generates the accessors,
 * equals, hashCode and toString.
 */
package com.lanlania.fastboot.quatatec.dto.seckill;

import com.lanlania.fastboot.quatatec.entity.LoginUser;
import com.lanlania.fastboot.quatatec.po.CompanyBrandRelationPO;
import lombok.Data;

@Data
public class BrandUserDTO {
    private LoginUser loginUser;

    private CompanyBrandRelationPO companyBrandRelationPO;
}
