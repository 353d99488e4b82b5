package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table config_store, read and written through ConfigStorePOMapper.
 */
@Data
public class ConfigStorePO {

    private Integer id;
}
