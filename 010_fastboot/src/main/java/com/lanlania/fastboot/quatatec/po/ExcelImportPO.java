package com.lanlania.fastboot.quatatec.po;

import java.util.Date;

import lombok.Data;

/**
 * Row of table excel_import, read and written through ExcelImportPOMapper.
 */
@Data
public class ExcelImportPO {

    private Integer excelImportId;

    /** 商户id */
    private Integer merchantId;

    private Date importTime;

    private String importUrl;

    private String importType;

    /** 状态 */
    private Integer status;

    private Date beginTime;

    private String accountcode;

    /** 活动结束时间 */
    private Date endTime;

    /** 创建时间 */
    private Date gmtCreate;

    /** 修改时间 */
    private Date gmtModified;
}
