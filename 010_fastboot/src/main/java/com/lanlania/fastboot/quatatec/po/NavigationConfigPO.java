package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table navigation_config, read and written through NavigationConfigPOMapper.
 */
@Data
public class NavigationConfigPO {

    /** 导航id */
    private Integer navigationConfigId;

    private String navigationConfigName;

    /** 导航编码 */
    private Integer navigationConfigCode;

    /** 导航链接 */
    private String navigationConfigUrl;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;
}
