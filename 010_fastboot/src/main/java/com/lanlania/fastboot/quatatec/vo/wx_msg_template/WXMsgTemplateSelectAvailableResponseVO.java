package com.lanlania.fastboot.quatatec.vo.wx_msg_template;

import com.lanlania.fastboot.quatatec.po.MsgWxTemplatePO;
import lombok.Data;

import java.util.List;

/**
 * 可用消息模板
 */
@Data
public class WXMsgTemplateSelectAvailableResponseVO {

    /**
     * 可用模板
     */
    private List<MsgWxTemplatePO> pos;

    /**
     * 未配置的模板提示
     */
    private String errorMsg;
}
