package com.lanlania.fastboot.quatatec.service;

import java.util.Map;

import me.hao0.wechat.model.base.EncryptWatermark;

/**
 * 小程序用户登录相关
 */
public interface UserLoginService {

    /**
     * 用当前用户的 session_key 解密小程序加密数据
     *
     * @param appid            appid
     * @param brandId          品牌id
     * @param encryptWatermark 加密数据
     * @return decrypt: 解密后的数据
     */
    Map<String, Object> getUser(String appid, Integer brandId, EncryptWatermark encryptWatermark);
}
