package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table collect, read and written through CollectPOMapper.
 */
@Data
public class CollectPO {

    /** 主键ID */
    private Integer id;

    /** 收藏对象id */
    private String favoriteId;
}
