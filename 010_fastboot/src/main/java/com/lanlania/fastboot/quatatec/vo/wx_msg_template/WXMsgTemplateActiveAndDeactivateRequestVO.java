/*
 * Request object that adds a WeChat message template id to the fields inherited from
 * MsgWxTemplatePO.
 */
package com.lanlania.fastboot.quatatec.vo.wx_msg_template;

import com.lanlania.fastboot.quatatec.po.MsgWxTemplatePO;
import lombok.Data;

@Data
public class WXMsgTemplateActiveAndDeactivateRequestVO extends MsgWxTemplatePO {

    /**
     * 消息模板id
     */
    private Integer msgWxTemplateId;
}
