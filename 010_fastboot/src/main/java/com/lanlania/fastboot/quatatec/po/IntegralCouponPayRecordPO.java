package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table integral_coupon_pay_record, read and written through IntegralCouponPayRecordPOMapper.
 */
@Data
public class IntegralCouponPayRecordPO {

    /** 主键ID */
    private Integer id;

    /** 订单id */
    private Integer orderId;

    private String tranId;

    /** 商户id */
    private Integer merchantId;

    /** 订单编号 */
    private String orderNo;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;
}
