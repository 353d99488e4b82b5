package com.lanlania.fastboot.quatatec.po;

import java.math.BigDecimal;

import lombok.Data;

/**
 * Row of table integral_orders_details, read and written through IntegralOrdersDetailsPOMapper.
 */
@Data
public class IntegralOrdersDetailsPO {

    private Integer id;

    /** 销售数量 */
    private Integer saleQuantity;

    /** 现金价(商品明细第一个) */
    private BigDecimal cashPrice;

    /** 兑换积分 */
    private Integer saleIntegral;

    /** 商品id */
    private Integer goodId;

    /** 商户id */
    private Integer merchantId;

    /** 订单id */
    private Integer orderId;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;

    private String goodsSkuNo;

    /** 商品售价 */
    private BigDecimal salePrice;
}
