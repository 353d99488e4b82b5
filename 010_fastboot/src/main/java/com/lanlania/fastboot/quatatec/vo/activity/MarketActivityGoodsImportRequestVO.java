/*
 * Lombok @Data bean carrying one activity goods import: the operator, the activity type, the file
 * location and the start time.
 */
package com.lanlania.fastboot.quatatec.vo.activity;

import lombok.Data;

import java.util.Date;

/**
 * 活动商品导入入参
 */
@Data
public class MarketActivityGoodsImportRequestVO {

    /**
     * Merchant id, boxed so it may be null.
     */
    private Integer merchantId;

    /**
     * 活动类型
     */
    private Integer marketType;

    /**
     * 导入文件地址
     */
    private String fileUrl;

    /**
     * 活动开始时间
     */
    private Date startTime;

    /**
     * 操作人账号
     */
    private String accountCode;

    /**
     * 操作人名称
     */
    private String accountName;
}
