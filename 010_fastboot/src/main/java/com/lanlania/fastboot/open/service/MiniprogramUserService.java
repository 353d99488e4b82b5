/*
 * Declares storage for mini program users as save/get pairs: jscode2session results, member info
 * (User) and browse info (BrowseVO). Each pair except the session save is keyed by appid and
 * openid; the session save takes the appid with the whole response. logOut, also keyed by appid
 * and openid, returns an Integer inside a ResponseData.
 */
package com.lanlania.fastboot.open.service;

import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.vo.BrowseVO;

import me.hao0.wechat.model.base.JSCode2SessionResponse;

public interface MiniprogramUserService {

    /**
     * 保存jscode2Session信息
     */
    void save(String appid, JSCode2SessionResponse jsCode2SessionResponse);

    /**
     * 获取jscode2Session信息
     */
    JSCode2SessionResponse get(String appid, String openid);

    /**
     * 保存会员信息
     */
    void saveUser(String appid, String openid, User response);

    /**
     * 获取会员信息
     */
    User getUser(String appid, String openid);

    /**
     * 会员退出登录
     */
    ResponseData<Integer> logOut(String appid, String openid);

    /**
     * 保存浏览信息
     */
    void saveBrowse(String appid, String openid, BrowseVO browse);

    /**
     * 获取浏览信息
     */
    BrowseVO getBrowse(String appid, String openid);
}
