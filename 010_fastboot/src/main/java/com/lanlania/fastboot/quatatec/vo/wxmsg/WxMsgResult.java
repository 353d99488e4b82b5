package com.lanlania.fastboot.quatatec.vo.wxmsg;

import lombok.Data;

/**
 * 微信消息接口返回
 */
@Data
public class WxMsgResult {

    /**
     * 微信返回码，0 为成功; 没有发送时为 0(秒杀提醒任务据此给出任务结果码)
     */
    private Integer errcode = 0;

    /**
     * 微信返回信息
     */
    private String errmsg;
}
