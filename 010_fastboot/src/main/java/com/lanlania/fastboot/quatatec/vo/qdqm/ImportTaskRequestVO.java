/*
 * Lombok @Data bean describing one import task: merchant, file and type.
 */
package com.lanlania.fastboot.quatatec.vo.qdqm;

import lombok.Data;

/**
 * 导入任务入参
 */
@Data
public class ImportTaskRequestVO {

    /**
     * Merchant id.
     */
    private Integer merchantId;

    /**
     * 文件名
     */
    private String fileName;

    /**
     * 文件地址
     */
    private String fileUrl;

    /**
     * 导入类型
     */
    private Integer type;
}
