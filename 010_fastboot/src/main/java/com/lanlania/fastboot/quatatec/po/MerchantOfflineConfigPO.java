package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table merchant_offline_config, read and written through MerchantOfflineConfigPOMapper.
 */
@Data
public class MerchantOfflineConfigPO {

    private Integer id;

    private Integer isCheckOrder;

    private Integer isCloseConnector;

    /** 商户id */
    private Integer merchantId;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;
}
