package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table integral_base_config, read and written through IntegralBaseConfigPOMapper.
 */
@Data
public class IntegralBaseConfigPO {

    private Integer id;

    private String configKey;

    private String configValue;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;
}
