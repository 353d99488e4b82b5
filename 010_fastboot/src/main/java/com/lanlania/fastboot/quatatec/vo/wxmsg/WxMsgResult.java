package com.lanlania.fastboot.quatatec.vo.wxmsg;

import lombok.Data;

@Data
public class WxMsgResult {
}
