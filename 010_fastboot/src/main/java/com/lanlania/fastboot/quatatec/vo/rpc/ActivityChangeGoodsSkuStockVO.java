/*
 * One SKU row inside a goods entry, found by code and id, with separate activity stock amounts for
 * the price, cash price and cash bonus options.
 */
package com.lanlania.fastboot.quatatec.vo.rpc;

import java.io.Serializable;

import lombok.Data;

/**
 * 活动修改商品规格库存数量
 */
@Data
public class ActivityChangeGoodsSkuStockVO implements Serializable {

    /**
     * Keep this value fixed so serialized instances stay compatible.
     */
    private static final long serialVersionUID = -8839811776909391140L;
    /**
     * 规格编码
     */
    private String skuNo;

    /**
     * 规格id
     */
    private Integer skuId;

    /**
     * 营销次数（活动库存）-价格
     */
    private Integer addActivityPriceStock;

    /**
     * 营销次数（活动库存）-现金价格
     */
    private Integer addActivityCashPriceStock;

    /**
     * 营销次数（活动库存）-现金积分
     */
    private Integer addActivityCashBonusStock;


}
