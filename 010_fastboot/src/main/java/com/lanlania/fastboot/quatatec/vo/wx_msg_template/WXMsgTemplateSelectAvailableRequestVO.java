/*
 * Lombok @Data bean with the merchant whose available templates are queried.
 */
package com.lanlania.fastboot.quatatec.vo.wx_msg_template;

import lombok.Data;

/**
 * 可用消息模板查询条件
 */
@Data
public class WXMsgTemplateSelectAvailableRequestVO {

    private Integer merchantId;
}
