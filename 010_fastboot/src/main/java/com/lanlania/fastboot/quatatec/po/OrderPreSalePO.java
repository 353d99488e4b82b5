package com.lanlania.fastboot.quatatec.po;

import java.util.Date;

import lombok.Data;

/**
 * Row of table order_pre_sale, read and written through OrderPreSalePOMapper.
 */
@Data
public class OrderPreSalePO {

    private Integer id;

    private Date preSaleTime;

    private String preSendDay;

    /** 商品id */
    private Integer goodsId;

    private Boolean isPreSale;

    /** 商户id */
    private Integer merchantId;

    /** 订单id */
    private Integer orderId;

    /** 创建时间 */
    private Date gmtCreate;

    /** 修改时间 */
    private Date gmtModified;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;
}
