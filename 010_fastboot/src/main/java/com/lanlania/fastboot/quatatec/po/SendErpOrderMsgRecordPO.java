package com.lanlania.fastboot.quatatec.po;

import java.util.Date;

import lombok.Data;

/**
 * Row of table send_erp_order_msg_record, read and written through SendErpOrderMsgRecordPOMapper.
 */
@Data
public class SendErpOrderMsgRecordPO {

    private Integer sendErpOrderMsgRecordId;

    /** 商户id */
    private Integer merchantId;

    /** 品牌id */
    private Integer sysBrandId;

    /** 订单编号 */
    private String orderNo;

    private String organizationCode;

    private String jsonContent;

    private String trace;

    /** 活动类型 */
    private Integer type;

    /** 状态 */
    private Integer status;

    /** 退款状态 */
    private Integer refundStatus;

    /** 创建时间 */
    private Date gmtCreate;

    /** 修改时间 */
    private Date gmtModified;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;
}
