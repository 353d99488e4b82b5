package com.lanlania.fastboot.quatatec.po;

import java.util.Date;

import lombok.Data;

/**
 * Row of table order_aftermarket_appointment, read and written through OrderAftermarketAppointmentMapper.
 */
@Data
public class OrderAftermarketAppointment {

    private Integer orderAftermarketAppointmentId;

    /** 商户id */
    private Integer merchantId;

    /** 品牌id */
    private Integer sysBrandId;

    /** 会员编号 */
    private String userNo;

    /** 订单编号 */
    private String orderNo;

    /** 预约状态 */
    private Integer appointmentStatus;

    /** 取消原因 */
    private String cancelReason;

    /** 完成说明 */
    private String finishDescription;

    /** 创建时间 */
    private Date gmtCreate;

    /** 修改时间 */
    private Date gmtModified;
}
