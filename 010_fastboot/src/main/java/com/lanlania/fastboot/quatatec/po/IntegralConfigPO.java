package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table integral_config, read and written through IntegralConfigPOMapper.
 */
@Data
public class IntegralConfigPO {

    private Integer id;

    private String isDeliverCheck;

    /** 商户id */
    private Integer merchantId;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;
}
