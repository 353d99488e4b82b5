package com.lanlania.fastboot.quatatec.vo.qw.dto;

import lombok.Data;

/**
 * 企微工作台-员工
 **/
@Data
public class QwWorkbenchIdentityDTO {

    /**
     * 归属导购
     */
    private Integer sysStaffId;

    /**
     * 归属门店
     */
    private Integer sysStoreId;

    /**
     * 门店机构id
     */
    private Long sysStoreOrganizationId;

    /**
     * 公司机构id
     */
    private Long sysCompanyId;

    /**
     * 品牌机构id
     */
    private Long sysBrandId;

    /**
     * 组织商户id
     */
    private Long organizationMerchantId;

}
