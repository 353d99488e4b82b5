/*
 * Carries one imported goods row with its stock, sale and market prices, deletion flag and
 * activity name.
 */
package com.lanlania.fastboot.quatatec.vo.activity;

import lombok.Data;

import java.math.BigDecimal;

/**
 * Lombok generates getters, setters, equals, hashCode and toString.
 */
@Data
public class MarketActivityGoodsImportGoodsResponseVO {
    private Integer id;

    //商户Id
    private Integer merchantId;

    //商品编号
    private String goodsNo;

    //商品名称
    private String goodsName;

    //库存
    private Integer stock;

    //售价
    private BigDecimal salePrice;

    //市场价
    private BigDecimal marketPrice;

    //是否删除
    private Boolean isDel;

    //活动名称
    private String marketActivityGoodsMainName;

}
