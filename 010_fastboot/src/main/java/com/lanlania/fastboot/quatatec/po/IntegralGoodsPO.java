package com.lanlania.fastboot.quatatec.po;

import java.math.BigDecimal;

import lombok.Data;

/**
 * Row of table integral_goods, read and written through IntegralGoodsPOMapper.
 */
@Data
public class IntegralGoodsPO {

    private Integer id;

    /** 商品名称 */
    private String goodsName;

    /** 现金价(商品明细第一个) */
    private BigDecimal cashPrice;

    /** 价格类型 0积分价 1现金价 2积分+现金 （商品明细第一个） */
    private String priceType;

    /** 商品编号 */
    private String goodsNo;

    private Integer freightType;

    private BigDecimal defaultFreight;

    /** 商品类型 */
    private Integer goodsType;
}
