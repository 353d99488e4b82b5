package com.lanlania.fastboot.quatatec.vo;

import lombok.Data;

import java.math.BigDecimal;

/**
 * @Description: 组合活动选中商品返回VO
 */
@Data
public class CombinationActivityGoodsVO {
    /**
     * 商品id
     */
    private Integer goodsId;
    /**
     * 组合价格
     */
    private BigDecimal combinationPrice;
    /**
     * 是否必售
     */
    private Boolean isMustSale;


    /*-------------------商品信息-------------------*/
    /**
     * 缩略图
     */
    private String image;
    /**
     * 商品编号
     */
    private String goodsNo;
    /**
     * 商品名称
     */
    private String goodsName;
    /**
     * 市场价
     */
    private BigDecimal marketPrice;
    /**
     * 是否主商品
     */
    private Boolean isMainGoods;
    /**
     * 商品是否上架
     */
    private Boolean isShelved;
    /**
     * 是否有库存
     */
    private Boolean hsaStock;

    /**
     * 销售价
     */
    private BigDecimal salePrice;
}
