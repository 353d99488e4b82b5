package com.lanlania.fastboot.quatatec.po;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * Row of table goods_sku_detail, read and written through GoodsSkuDetailPOMapper.
 */
@Data
public class GoodsSkuDetailPO {

    /** 主键ID */
    private Integer id;

    /** 商品id */
    private Integer goodsId;

    /** 市场价格 */
    private BigDecimal marketPrice;

    /** 销售价格 */
    private BigDecimal salesPrice;

    /** 库存 */
    private Integer stock;

    /** sku编号 */
    private String skuNo;

    /** 规格名称 */
    private String specNames;

    /** 预售金额 */
    private BigDecimal presellPrice;

    /** 规格id */
    private String specIds;

    /** 是否上架 */
    private Boolean isEnabled;

    /** 是否统一长宽高 */
    private Boolean isUniform;

    /** 体积 */
    private BigDecimal volume;

    /** 重量 */
    private BigDecimal weight;

    /** 商户id */
    private Integer merchantId;

    /** 品牌id */
    private Integer sysBrandId;

    private Integer mainPid;

    private Integer mainMerchantId;

    /** sku图片 */
    private String skuImg;

    /** 线下sku_id */
    private String offlineSkuId;

    /** 创建时间 */
    private Date gmtCreate;

    /** 修改时间 */
    private Date gmtModified;

    /** 是否有效 */
    private Boolean valid;

    /** 是否删除 */
    private Boolean isDel;
}
