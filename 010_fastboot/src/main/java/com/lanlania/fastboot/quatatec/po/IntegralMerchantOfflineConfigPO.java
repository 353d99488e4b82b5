package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table integral_merchant_offline_config, read and written through IntegralMerchantOfflineConfigPOMapper.
 */
@Data
public class IntegralMerchantOfflineConfigPO {

    private Integer id;

    private String jsonContent;

    private String pushType;

    /** 商户id */
    private Integer merchantId;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;
}
