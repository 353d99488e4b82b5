package com.lanlania.fastboot.quatatec.po;

import java.util.Date;

import lombok.Data;

/**
 * Row of table order_items_expand, read and written through OrderItemsExpandPOMapper.
 */
@Data
public class OrderItemsExpandPO {

    private Integer id;

    /** 订单id */
    private Integer orderId;

    private Integer orderItemsId;

    /** 订单编号 */
    private String orderNo;

    /** 商户id */
    private Integer merchantId;

    /** 物流公司 */
    private String shippingVendor;

    /** 物流单号 */
    private String shippingNo;

    /** 发货时间 */
    private Date shippingAt;

    /** 创建时间 */
    private Date gmtCreate;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;
}
