/*
 * Lombok @Data bean of send-record filters: merchant, template type, user, time range and paging.
 */
package com.lanlania.fastboot.quatatec.vo.wx_msg_template;

import lombok.Data;

import java.util.Date;

/**
 * 消息发送记录查询条件
 */
@Data
public class WXMsgTemplateSelectRequestVO {

    private Integer merchantId;

    /**
     * Template type as a plain Integer, not the enum that WXMsgTemplateNoticeVO uses.
     */
    private Integer templateType;

    private String userName;

    private String userPhone;

    private Date startTime;

    private Date endTime;

    private Integer pageNum;

    private Integer pageSize;
}
