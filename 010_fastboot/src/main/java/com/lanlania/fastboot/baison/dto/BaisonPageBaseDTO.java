package com.lanlania.fastboot.baison.dto;

import lombok.Data;

/**
 * E3 分页查询公共字段
 */
@Data
public class BaisonPageBaseDTO {

    /**
     * 页码
     */
    private Integer pageNo;

    /**
     * 每页条数
     */
    private Integer pageSize;
}
