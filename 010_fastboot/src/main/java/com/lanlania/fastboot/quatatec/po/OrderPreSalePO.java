package com.lanlania.fastboot.quatatec.po;

import java.util.Date;

import lombok.Data;

/**
 * Row of table order_pre_sale, read and written through OrderPreSalePOMapper.
 */
@Data
public class OrderPreSalePO {

    private Integer id;

    /** 预售发货时间 */
    private Date preSaleTime;

    /** 预售付款后发货天数 */
    private String preSendDay;

    /** 商品id */
    private Integer goodsId;

    /** 是否预售 */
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
