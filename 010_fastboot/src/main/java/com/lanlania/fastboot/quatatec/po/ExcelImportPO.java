package com.lanlania.fastboot.quatatec.po;

import java.util.Date;

import lombok.Data;

/**
 * Row of table excel_import, read and written through ExcelImportPOMapper.
 */
@Data
public class ExcelImportPO {

    private Integer id;

    /** 商户id */
    private Integer merchantId;

    private Date importTime;

    private String importUrl;

    private String importType;

    /** 状态 */
    private Integer status;

    /** 活动开始时间 */
    private Date beginTime;

    /** 会员编号 ，null管理后台，not null 小程序 */
    private String accountcode;

    private Integer excelImportId;

    /** 活动结束时间 */
    private Date endTime;

    /** 创建时间 */
    private Date gmtCreate;

    /** 修改时间 */
    private Date gmtModified;
}
