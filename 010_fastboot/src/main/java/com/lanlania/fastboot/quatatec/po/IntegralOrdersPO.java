package com.lanlania.fastboot.quatatec.po;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * Row of table integral_orders, read and written through IntegralOrdersPOMapper.
 */
@Data
public class IntegralOrdersPO {

    /** 主键ID */
    private Integer id;

    /** 运费承担方 */
    private BigDecimal freight;

    /** 商户id */
    private Integer merchantId;

    /** 订单编号 */
    private String orderNo;

    /** 商品id */
    private Integer goodId;

    /** 订单状态 */
    private String orderStatus;

    /** 配送方式 0寄货到家 1寄货到店 */
    private String orderType;

    private String isDeliverCheck;

    private Integer cashPayChannel;

    /** 修改时间 */
    private Date gmtModified;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;
}
