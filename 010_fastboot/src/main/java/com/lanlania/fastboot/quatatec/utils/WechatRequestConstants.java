package com.lanlania.fastboot.quatatec.utils;

/**
 * 微信请求api
 *
 */
public class WechatRequestConstants {

    /**
     * 请求企业微信，获取用户ID
     */
    public static final String GET_USER_ID = "https://qyapi.weixin.qq.com/cgi-bin/user/getuserinfo";

}
