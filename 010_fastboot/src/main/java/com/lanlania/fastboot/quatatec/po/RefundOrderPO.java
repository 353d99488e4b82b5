package com.lanlania.fastboot.quatatec.po;

import java.util.Date;

import lombok.Data;

/**
 * Row of table refund_order, read and written through RefundOrderPOMapper.
 */
@Data
public class RefundOrderPO {

    /** 主键ID */
    private Integer id;

    /** 审核状态 */
    private Byte auditStatus;

    /** 审核人 */
    private String auditor;

    /** 审核驳回原因 */
    private String auditReback;

    /** 订单编号 */
    private String orderNo;

    /** 创建时间 */
    private Date gmtCreate;

    /** 逻辑删除0删除1未删除 */
    private Integer valid;
}
