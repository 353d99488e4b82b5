/*
 * Names one SKU of a goods item within an activity for a stock lookup.
 */
package com.lanlania.fastboot.quatatec.service.seckill.vo;

import lombok.Data;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

@Data
public class GetSkuStockRequestVO {

    @NotBlank(message = "活动编码不能为空")
    private String activityCode;
    @NotNull(message = "商品Id不能为空")
    private Integer goodsId;
    @NotBlank(message = "sku编码不能为空")
    private String skuNo;
}
