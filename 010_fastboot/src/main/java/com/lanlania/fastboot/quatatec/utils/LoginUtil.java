/*
 * Resolves the user of an incoming HTTP request by passing its raw Authorization header to the
 * injected token decryption service. It logs whether the header was present and the resulting user
 * as JSON.
 */
package com.lanlania.fastboot.quatatec.utils;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.entity.LoginUser;
import com.lanlania.fastboot.quatatec.service.QuatatecInterface;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * @Description : 登录的基本工具
 */
@Component
public class LoginUtil {

    private static final Logger log = LoggerFactory.getLogger(LoginUtil.class);
    @Resource
    private QuatatecInterface quatatecInterface;

    public LoginUser getLoginUser(HttpServletRequest httpServletRequest){
        String header = httpServletRequest.getHeader("Authorization");
        // Only the header's presence is logged, not its value; a missing header is still passed on
        // as null.
        log.info("LoginUtil#getLoginUser#23#token present:{}", header != null);
        LoginUser userPo = quatatecInterface.decryptManagermentToken(header);
        log.info("LoginUtil#getLoginUser loginUser:{}", JSON.toJSONString(userPo));
        return userPo;
    }



}
