package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table region, read and written through RegionPOMapper.
 */
@Data
public class RegionPO {

    /** 主键ID */
    private Integer id;

    private String fullName;

    /** 分组类id */
    private Integer pid;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;
}
