/*
 * Shipment request body: the common fields from ApiBaseVO plus the order number, courier company
 * and tracking number for goods sent.
 */
package com.lanlania.fastboot.quatatec.api.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class ApiOrderUpSendGoodsRequestVO extends ApiBaseVO {
    @ApiModelProperty(name = "orderNo", value = "订单编号")
    private String orderNo;

    @ApiModelProperty(name = "shippingVendor", value = "快递公司")
    private String shippingVendor;

    @ApiModelProperty(name = "shippingNo", value = "快递单号")
    private String shippingNo;
}
