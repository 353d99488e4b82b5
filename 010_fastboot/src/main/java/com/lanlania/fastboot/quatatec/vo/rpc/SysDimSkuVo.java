package com.lanlania.fastboot.quatatec.vo.rpc;

import lombok.Data;

import java.util.Date;

/**
 * 中台 sku
 */
@Data
public class SysDimSkuVo {

    /**
     * 品牌id
     */
    private Long sysBrandId;

    /**
     * 款id
     */
    private String productId;

    /**
     * 款号
     */
    private String productCode;

    /**
     * 款名称
     */
    private String productName;

    /**
     * 品牌名称
     */
    private String brandName;

    /**
     * sku id
     */
    private String skuId;

    /**
     * sku 编号
     */
    private String skuCode;

    /**
     * 条码
     */
    private String barCode;

    /**
     * 颜色
     */
    private String colorPrd;

    /**
     * 尺码
     */
    private String sizePrd;

    /**
     * 零售价
     */
    private Double costEst;

    /**
     * 吊牌价
     */
    private Double priceSug;

    /**
     * 库存
     */
    private Integer numStocks;

    /**
     * 创建时间
     */
    private Date createDate;

    /**
     * 属性 json
     */
    private String properties;

    /**
     * 操作人账号
     */
    private String userAccount;

    /**
     * 创建人
     */
    private String userCreate;

    /**
     * 本条在同步批次中的序号
     */
    private Integer i;

    /**
     * 同步批次的条数
     */
    private Integer size;
}
