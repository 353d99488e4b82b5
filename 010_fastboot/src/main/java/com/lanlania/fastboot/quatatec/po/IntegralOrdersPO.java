package com.lanlania.fastboot.quatatec.po;

import java.util.Date;

import lombok.Data;

/**
 * Row of table integral_orders, read and written through IntegralOrdersPOMapper.
 */
@Data
public class IntegralOrdersPO {

    /** 主键ID */
    private Integer id;

    /** 商户id */
    private Integer merchantId;

    /** 订单编号 */
    private String orderNo;

    /** 商品id */
    private Integer goodId;

    /** 订单状态 */
    private String orderStatus;

    /** 订单类型：1：实物订单，2券订单 */
    private Integer orderType;

    private String isDeliverCheck;

    private Integer cashPayChannel;

    /** 修改时间 */
    private Date gmtModified;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;
}
