/*
 * Holds the errcode and errmsg pair from a WeChat API JSON reply, filled by matching field names.
 */
package com.lanlania.fastboot.quatatec.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * 微信订阅消息发送结果
 */
@Data
public class WxMsgResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer errcode;

    private String errmsg;
}
