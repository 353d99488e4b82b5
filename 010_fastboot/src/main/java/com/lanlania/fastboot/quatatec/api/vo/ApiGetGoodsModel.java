/*
 * Plain Lombok query holder in which every field may be null. merchantId is held as a String.
 */
package com.lanlania.fastboot.quatatec.api.vo;

import lombok.Data;

import java.util.Date;

/**
 * 开放接口查询商品的查询条件
 */
@Data
public class ApiGetGoodsModel {

    private String merchantId;

    private String goodsNo;

    /**
     * 是否上架 1上架 0下架
     */
    private Integer shelved;

    private Date startTime;

    private Date endTime;
}
