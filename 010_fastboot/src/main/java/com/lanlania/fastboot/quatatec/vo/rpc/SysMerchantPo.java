package com.lanlania.fastboot.quatatec.vo.rpc;

import lombok.Data;

/**
 * 中台商户
 */
@Data
public class SysMerchantPo {

    /**
     * 商户id
     */
    private Long sysMerchantId;

    /**
     * 商户编码
     */
    private String merchantCode;

    /**
     * 商户名称
     */
    private String merchantName;

    /**
     * 是否默认商户
     */
    private Boolean isDefault;
}
