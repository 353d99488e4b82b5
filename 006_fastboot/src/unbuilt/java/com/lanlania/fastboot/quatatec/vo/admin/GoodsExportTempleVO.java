package com.lanlania.fastboot.quatatec.vo.admin;

import lombok.Data;

/**
 * 商品导出模板
 **/
@Data
public class GoodsExportTempleVO extends ErrorExportMessageVO{

    /** 货号 */
    private String goodsNo;

    /** 商品名 */
    private String goodsName;

    /** 一级分类 */
    private String firstCategory;

    /** 二级分类 */
    private String secondCategory;

    /** 商品标签 */
    private String goodsTag;

    /** 规格类型 */
    private String specType;

    /** 销售价*/
    private String salePrice;

    /** 吊牌价 */
    private String tagPrice;

    /** 是否为赠品 */
    private String isGift;

    /** 购物模式 */
    private String shoppingMode;

    /** 返利比例 */
    private String commissionRate;

    /** 价格类型*/
    private String priceType;

    /** 商品排序 */
    private String sort;

    /** 限购次数*/
    private String limitation;

    /** 上下架状态*/
    private String isShelved;

    /** 商品ID */
    private Integer goodsId;

}
