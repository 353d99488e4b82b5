/*
 * Request body for the stock-sync endpoint: ApiBaseVO's common fields plus a shop code, a SKU
 * number and a stock quantity.
 */
package com.lanlania.fastboot.quatatec.api.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(description = "同步库存接口入参")
public class ApiModifyStockRequestVO extends ApiBaseVO {

    @ApiModelProperty(name = "shopCode",value = "门店代码,默认对应merchantId")
    private String shopCode;

    @ApiModelProperty(name = "skuNo",value = "sku编号")
    private String skuNo;

    /**
     * The quantity is kept as a String, not a number.
     */
    @ApiModelProperty(name = "stock",value = "库存数量")
    private String stock;
}
