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

    /** 状态 */
    private Integer status;

    private String importType;

    /** 会员编号 ，null管理后台，not null 小程序 */
    private String accountcode;

    private Date importTime;

    private String importUrl;

    /** 活动开始时间 */
    private Date beginTime;

    /** 活动结束时间 */
    private Date endTime;

    /** 创建时间 */
    private Date gmtCreate;

    /** 修改时间 */
    private Date gmtModified;
}
