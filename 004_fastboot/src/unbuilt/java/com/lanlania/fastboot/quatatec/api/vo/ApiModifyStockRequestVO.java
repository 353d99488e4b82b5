/*
 * Carries one stock change for a shop and SKU, plus the fields inherited from ApiBaseVO.
 */
package com.lanlania.fastboot.quatatec.api.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel(description = "同步库存接口入参")
@Data
public class ApiModifyStockRequestVO extends ApiBaseVO {

    @ApiModelProperty(name = "shopCode", value = "门店代码,默认对应merchantId")
    private String shopCode;
    @ApiModelProperty(name = "skuNo", value = "sku编号")
    private String skuNo;
    /**
     * A boxed Integer, so an absent quantity stays null rather than 0.
     */
    @ApiModelProperty(name = "changeStock", value = "库存数量")
    private Integer changeStock;
    @ApiModelProperty(name = "remark", value = "备注")
    private String remark;
}
