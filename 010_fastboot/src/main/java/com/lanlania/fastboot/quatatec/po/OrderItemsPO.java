package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table order_items, read and written through OrderItemsPOMapper.
 */
@Data
public class OrderItemsPO {

    /** 主键ID */
    private Integer id;

    /** 订单编号 */
    private String orderNo;

    /** 订单id */
    private Integer orderId;

    /** 销售数量 */
    private Integer saleQuantity;

    /** 商品名称 */
    private String goodsName;

    /** 商品id */
    private Integer goodsId;

    /** 积分商品编号 */
    private String goodsSkuNo;

    /** 退款状态 */
    private String refundStatus;

    /** 商户id */
    private Integer merchantId;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;
}
