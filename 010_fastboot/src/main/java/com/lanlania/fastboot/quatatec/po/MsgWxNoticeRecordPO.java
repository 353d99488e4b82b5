package com.lanlania.fastboot.quatatec.po;

import java.util.Date;

import lombok.Data;

/**
 * Row of table msg_wx_notice_record, read and written through MsgWxNoticeRecordPOMapper.
 */
@Data
public class MsgWxNoticeRecordPO {

    private Integer id;

    private String errorMsg;

    private String sendStatus;

    /** 商户id */
    private Integer merchantId;

    private Date sendTime;

    private String userName;

    private String userPhone;

    /** 订单编号 */
    private String orderNo;

    /** 消息模板类型 */
    private Integer templateType;

    /** 创建时间 */
    private Date gmtCreate;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;
}
