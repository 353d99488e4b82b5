/*
 * Request body for a WeChat subscription message; its snake_case field names match the JSON keys
 * the API expects, and data is an untyped Map.
 */
package com.lanlania.fastboot.quatatec.entity;

import java.io.Serializable;
import java.util.Map;

import lombok.Data;

/**
 * 微信订阅消息
 */
@Data
public class WxMsgTemplate implements Serializable {

    private static final long serialVersionUID = 1L;

    private String touser;

    private String template_id;

    private String page;

    private Map data;
}
