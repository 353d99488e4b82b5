package com.lanlania.fastboot.quatatec.po;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * Row of table goods, read and written through GoodsPOMapper.
 */
@Data
public class GoodsPO {

    /** 主键ID */
    private Integer id;

    /** 实际销量 */
    private Integer actualSales;

    /** 自定义初始销量 */
    private Integer customStartSales;

    /** 分销佣金比例 */
    private BigDecimal commissionRate;

    /** 是否上架 */
    private Boolean isShelved;

    /** 商品卖点 */
    private Integer introId;

    /** 是否统一规格 */
    private Boolean isUniform;

    /** 商品名称 */
    private String goodsName;

    /** 售价 */
    private BigDecimal salePrice;

    /** 商品编号 */
    private String goodsNo;

    /** 封面图片 */
    private String coverImg;

    /** 商户ID */
    private Integer merchantId;

    private Integer presellType;

    private Date presellFirstBegin;

    private Date presellFirstEnd;

    private Date presellSecondBegin;

    private Date presellSecondEnd;

    /** 配送方式 */
    private Integer shippingMode;

    /** 一级分类ID */
    private Integer categoryFirstId;

    /** 二级分类ID */
    private Integer categorySecondId;

    /** 是否赠品 */
    private Integer isGift;

    /** 原价 */
    private BigDecimal marketPrice;

    /** 价格体系 */
    private Integer priceSystem;

    /** 排序 */
    private Integer sort;

    /** 限购数量 */
    private Integer limitation;

    /** 品牌id */
    private Integer sysBrandId;

    /** 是否预售 */
    private Boolean isPreSale;

    private Boolean isPreShelf;

    /** 邮费计算模板ID */
    private Integer expressTemplateId;

    private Integer mainPid;

    private Integer mainMerchantId;

    /** 商品图片 */
    private String bannerImgPaths;

    /** 商品视频 */
    private String videoPaths;

    /** 视频图片 */
    private String videoImg;

    /** 库存 */
    private Integer stock;

    private String barCode;

    /** 品牌名称 */
    private String brandName;

    /** 线下商品Id */
    private String offlineGoodsId;

    private Integer guessGroupId;

    private Integer isPresent;

    /** 创建时间 */
    private Date gmtCreate;

    /** 更新时间 */
    private Date gmtModified;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;

    /** 是否删除 */
    private Boolean isDel;
}
