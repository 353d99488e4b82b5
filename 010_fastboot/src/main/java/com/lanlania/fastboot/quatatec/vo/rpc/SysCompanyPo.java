package com.lanlania.fastboot.quatatec.vo.rpc;

import lombok.Data;

/**
 * 中台企业
 */
@Data
public class SysCompanyPo {

    /**
     * 企业id
     */
    private Long sysCompanyId;

    /**
     * 企业名称
     */
    private String companyName;
}
