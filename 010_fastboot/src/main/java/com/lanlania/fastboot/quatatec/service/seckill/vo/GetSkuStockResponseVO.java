/*
 * Returns two stock figures for a SKU: the seckill quantity and the actual stock.
 */
package com.lanlania.fastboot.quatatec.service.seckill.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class GetSkuStockResponseVO {

    @ApiModelProperty("秒杀库存")
    private Integer activityStock;
    @ApiModelProperty("实际库存")
    private Integer actualStock;

}
