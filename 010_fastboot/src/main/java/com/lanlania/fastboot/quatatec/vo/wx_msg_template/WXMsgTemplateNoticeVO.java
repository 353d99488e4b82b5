package com.lanlania.fastboot.quatatec.vo.wx_msg_template;

import lombok.Data;

@Data
public class WXMsgTemplateNoticeVO {
}
