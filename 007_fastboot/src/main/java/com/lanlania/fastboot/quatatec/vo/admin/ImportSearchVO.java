package com.lanlania.fastboot.quatatec.vo.admin;

import lombok.Data;

/**
 * 导入任务查询条件
 */
@Data
public class ImportSearchVO {

    /**
     * 导入类型
     */
    private String type;

}
