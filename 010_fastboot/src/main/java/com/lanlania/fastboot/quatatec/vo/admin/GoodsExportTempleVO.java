/*
 * Holds one imported goods row with every column as a String, so checkParam can inspect raw text
 * before parsing. It adds goodsId and inherits the error message from ErrorExportMessageVO.
 */
package com.lanlania.fastboot.quatatec.vo.admin;

import lombok.Data;

@Data
public class GoodsExportTempleVO extends ErrorExportMessageVO{


    private String goodsNo;

    private String goodsName;

    private String firstCategory;

    private String secondCategory;

    private String goodsTag;

    private String specType;

    private String salePrice;

    private String tagPrice;

    private String isGift;

    private String shoppingMode;

    private String commissionRate;

    private String priceType;

    private String sort;

    private String limitation;

    private String isShelved;

    private Integer goodsId;


}
