/*
 * Lombok @Data bean with what one subscription message needs: merchant, order, user, template id
 * and its enum type.
 */
package com.lanlania.fastboot.quatatec.vo.wx_msg_template;

import com.lanlania.fastboot.quatatec.enums.WXMsgTemplate.WXMsgTemplateTypeEnum;
import lombok.Data;

/**
 * 订阅消息发送内容
 */
@Data
public class WXMsgTemplateNoticeVO {

    /**
     * Merchant id.
     */
    private Integer merchantId;

    private Integer orderId;

    private String orderNo;

    /**
     * User name.
     */
    private String userName;

    /**
     * Phone number.
     */
    private String phone;

    /**
     * 消息模板id
     */
    private String templateId;

    /**
     * 消息模板类型
     */
    private WXMsgTemplateTypeEnum templateType;
}
