package com.lanlania.fastboot.quatatec.po;

import java.util.Date;

import lombok.Data;

/**
 * Row of table index_subject_img_log, read and written through IndexSubjectImgLogPOMapper.
 */
@Data
public class IndexSubjectImgLogPO {

    private Integer logId;

    /** 商户id */
    private Integer merchantId;

    private Integer moduleType;

    private String imgInfo;

    private String operationInfo;

    /** 创建时间 */
    private Date gmtCreate;
}
