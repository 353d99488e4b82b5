/*
 * Describes a stock change for one SKU of a goods item, with a separate amount and direction flag
 * for each stock kind.
 */
package com.lanlania.fastboot.quatatec.service.seckill.vo;

import lombok.Data;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

@Data
public class ChangeStockDTO {

    @NotNull(message = "商品Id不能为空")
    private Integer goodsId;
    @NotBlank(message = "sku编码不能为空")
    private String skuNo;
    private Boolean add;
    private Integer changeStock;

    /**
     * Each per-kind flag defaults to true when the caller leaves it out.
     */
    private Boolean addPriceStockFlag = true;
    private Integer changePriceStock;

    private Boolean addCashStockFlag = true;
    private Integer changeCashStock;

    private Boolean addCashBonusStockFlag = true;
    private Integer changeCashBonusStock;


}
