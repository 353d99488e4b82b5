package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table navigation_config, read and written through NavigationConfigPOMapper.
 */
@Data
public class NavigationConfigPO {

    /** 导航id */
    private Integer navigationConfigId;

    /** 导航名称 */
    private String navigationConfigName;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;
}
