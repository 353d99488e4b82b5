package com.lanlania.fastboot.quatatec.api.vo;

import io.swagger.annotations.ApiModel;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 按商品明细发货接口入参
 */
@Data
@EqualsAndHashCode(callSuper = false)
@ApiModel(description = "订单明细发货接口入参")
public class ApiOrderUpSendGoodsExpandRequestVO extends ApiBaseVO {

    /**
     * 订单编号
     */
    private String orderNo;

    /**
     * 商品sku编号
     */
    private String goodSkuNo;

    /**
     * 物流公司
     */
    private String shippingVendor;

    /**
     * 物流单号
     */
    private String shippingNo;
}
