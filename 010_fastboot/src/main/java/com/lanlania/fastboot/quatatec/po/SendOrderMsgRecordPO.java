package com.lanlania.fastboot.quatatec.po;

import java.util.Date;

import lombok.Data;

/**
 * Row of table send_order_msg_record, read and written through SendOrderMsgRecordPOMapper.
 */
@Data
public class SendOrderMsgRecordPO {

    private Integer sendOrderMsgRecordId;

    /** 订单编号 */
    private String orderNo;

    /** 活动类型 */
    private Integer type;

    /** 商户id */
    private Integer merchantId;

    /** 品牌id */
    private Integer sysBrandId;

    /** 状态 */
    private Integer status;

    /** 退款状态 */
    private Integer refundStatus;

    /** 物流状态 */
    private Integer logisticsStatus;

    private Integer receiptStatus;

    /** 创建时间 */
    private Date gmtCreate;

    /** 修改时间 */
    private Date gmtModified;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;
}
