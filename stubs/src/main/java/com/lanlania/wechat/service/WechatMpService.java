package com.lanlania.wechat.service;

import me.hao0.wechat.model.base.WechatMp;

/**
 * Stand-in for the WeChat account service contract of the open-platform client {@code com.lanlania.wechat}
 * (not served): saving an authorized official account / mini program; the admin program implements it.
 */
public interface WechatMpService {

    /**
     * Saves the account (insert or update by appid), answering the saved account, or null when nothing
     * was updated.
     */
    WechatMp save(WechatMp wechatMp);
}
