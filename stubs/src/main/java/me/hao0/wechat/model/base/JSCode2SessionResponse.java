/*
 * Stand-in for me.hao0.wechat.model.base.JSCode2SessionResponse, which no served version of
 * me.hao0:wechat holds: the answer of WeChat's jscode2session (mini program login). Field names
 * follow the JSON that WeChat answers. Fields only.
 */
package me.hao0.wechat.model.base;

import java.io.Serializable;

import lombok.Data;

@Data
public class JSCode2SessionResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String openid;

    private String session_key;

    private String unionid;
}
