package com.lanlania.fastboot.quatatec.vo.wxmsg;

import lombok.Data;

/**
 * 微信消息接口返回
 */
@Data
public class WxMsgResult {

    /**
     * 微信返回码，0 为成功
     */
    private Integer errcode;

    /**
     * 微信返回信息
     */
    private String errmsg;
}
