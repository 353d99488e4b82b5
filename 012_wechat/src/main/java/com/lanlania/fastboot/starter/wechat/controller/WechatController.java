/*
 * REST endpoints under "core" for WeChat clients. mp/token exchanges an OAuth code for the openid
 * and fetches the profile when the account's scope allows it. It then saves the user and returns a
 * JWT from the shared handler, which the startup runner may have switched to the WeChat encoder.
 * jssdk returns JS-SDK signing config, from the official-account client or the QY service
 * depending on agentId. file-name downloads media by server id into a per-module folder and
 * returns the saved names.
 */
package com.lanlania.fastboot.starter.wechat.controller;

import com.lanlania.fastboot.autoconfigure.folder.FolderProperties;
import com.lanlania.fastboot.autoconfigure.wechat.WechatProperties;
import com.lanlania.fastboot.core.annotation.Logging;
import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.core.rest.RestResult;
import com.lanlania.fastboot.starter.security.JwtAuthenticationFilter;
import com.lanlania.fastboot.starter.wechat.entity.SecurityWechatUser;
import com.lanlania.fastboot.starter.wechat.service.WechatQYServiceImpl;
import com.lanlania.fastboot.starter.wechat.service.WechatService;
import com.lanlania.fastboot.util.InputValidator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Resource;

import me.hao0.wechat.core.Wechat;
import me.hao0.wechat.exception.WechatException;
import me.hao0.wechat.model.base.AuthAccessToken;
import me.hao0.wechat.model.base.AuthType;
import me.hao0.wechat.model.base.WechatMp;
import me.hao0.wechat.model.base.WechatUser;
import me.hao0.wechat.model.user.UserInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.util.Assert;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("core")
@Logging
public class WechatController {

    private static final Logger log = LoggerFactory.getLogger(WechatController.class);

    @Resource
    private WechatService wechatService;

    @Resource
    private JwtAuthenticationFilter jwtAuthenticationFilter;

    @Resource
    private WechatProperties wechatProperties;

    @Resource
    private WechatQYServiceImpl wechatQYService;

    @Resource
    private FolderProperties folderProperties;

    @GetMapping("mp/token")
    public Map<String, Object> getToken(String code, Integer mpid, String appid) {

        Assert.notNull(code, "code is null");

        WechatMp wechatMp;

        // mpid wins when both are given; appid is used only when mpid is absent.
        if (mpid == null) {
            wechatMp = wechatService.getWechatMp(appid);
        } else {
            wechatMp = wechatService.getWechatMp(mpid);
        }
        Wechat wechat = wechatService.getWechat(wechatMp);

        AuthAccessToken authAccessToken;
        try {
            authAccessToken = wechat.base().authAccessToken(code);
        } catch (WechatException e) {
            log.error(e.getMessage());
            // The WeChat error is logged, and the caller gets a generic retry message instead.
            throw new CustomException("网络异常，请稍候再试");
        }
        String openid = authAccessToken.getOpenId();

        SecurityWechatUser securityWechatUser = new SecurityWechatUser();
        securityWechatUser.setOpenid(openid);

        // The profile is fetched only when the account's scope is the user-info scope; in base
        // scope the user carries just the openid plus appid and mpid.
        if (AuthType.USER_INFO.scope().equals(wechatMp.getAuthScope())) {
            UserInfo userInfo = wechat.user().getUserInfo(authAccessToken);
            // copyProperties matches property names exactly, so the three differently cased fields
            // are set by hand afterwards.
            BeanUtils.copyProperties(userInfo, securityWechatUser);
            securityWechatUser.setHeadimgurl(userInfo.getHeadImgUrl());
            securityWechatUser.setNickname(userInfo.getNickName());
            securityWechatUser.setUnionid(userInfo.getUnionId());
        }

        securityWechatUser.setAppid(wechatMp.getAppid());
        securityWechatUser.setMpid(wechatMp.getId());

        WechatUser wechatUser = new WechatUser();
        BeanUtils.copyProperties(securityWechatUser, wechatUser);
        wechatService.saveWechatUserInfo(wechatUser);

        // The id is read off the same object given to saveWechatUserInfo, so the token's id claim
        // is whatever that save left on it.
        securityWechatUser.setId(wechatUser.getId());

        String token = jwtAuthenticationFilter.getJsonWebTokenHandler().generateToken(securityWechatUser);
        log.info("token generated for mpid " + wechatMp.getId());

        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("wechatUser", securityWechatUser);
        return map;
    }

    @GetMapping("jssdk")
    public Object getJssdk(String url, Integer mpid, String appid, Integer agentId) {
        if (!InputValidator.isUrl(url)) {
            return RestResult.fail("地址不正确");
        }
        // For an Integer, isEmpty is true only for null, so a missing agentId selects the
        // official-account path.
        if (StringUtils.isEmpty(agentId)) {
            Wechat wechat;
            if (mpid == null) {
                wechat = wechatService.getWechat(appid);
            } else {
                wechat = wechatService.getWechat(mpid);
            }
            // The nonce is a random UUID with hyphens stripped, 32 hex characters.
            return wechat.js().getConfig(UUID.randomUUID().toString().replace("-", ""), url);
        } else {
            // The enterprise path always uses the configured active mpid, and the mpid and appid
            // parameters are ignored.
            return wechatQYService.jssdkInit(wechatProperties.getActiveMpid(), agentId, url);
        }
    }

    /**
     * 获取上传文件的文件名
     *
     * @param mpid       微信公众服务号ID
     * @param agentId    应用ID
     * @param moduleName 模块名称
     * @param serverId   服务器端媒体ID
     * @return 文件名列表
     */
    @GetMapping("file-name")
    public RestResult getFileName(Integer mpid, Integer agentId, String moduleName, String... serverId) {
        // Both at least one serverId and an agentId are required before anything is downloaded.
        if (serverId == null || serverId.length == 0 || StringUtils.isEmpty(agentId)) {
            return RestResult.fail("serverId o  r agentId array is empty or null");
        }
        if (StringUtils.isEmpty(mpid)) {
            // Falls back to the configured active mpid, and Assert throws IllegalArgumentException
            // if that is also null.
            mpid = wechatProperties.getActiveMpid();
            Assert.notNull(mpid, "未指定的mpid");
        }
        // The folder key is built from the module name; for example, moduleName "avatar" looks up
        // "file-path-avatar".
        String path = folderProperties.getFolders().get("file-path-" + moduleName);
        Assert.notNull(path, "未配置模块【" + moduleName + "】的文件上传路径");
        List<String> fileNames = new ArrayList<>();
        for (String sid : serverId) {
            String fileName = null;
            // A failed download is logged and a null name is added, so fileNames keeps the same
            // length and order as serverId.
            try {
                fileName = wechatQYService.getMedia(mpid, agentId, sid, path);
            } catch (IOException e) {
                log.error(e.getMessage(), e);
            }
            fileNames.add(fileName);
            System.out.println("save file :" + fileName);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("fileNames", fileNames);
        return RestResult.success(map);
    }
}
