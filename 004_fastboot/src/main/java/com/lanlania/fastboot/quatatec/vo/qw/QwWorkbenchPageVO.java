package com.lanlania.fastboot.quatatec.vo.qw;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 企微工作台分页查询的公共字段（带导购员id）
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class QwWorkbenchPageVO extends QwWorkbenchBaseVO {

    /**
     * 页码
     */
    private Integer pageIndex = 1;

    /**
     * 每页条数
     */
    private Integer pageSize = 20;
}
