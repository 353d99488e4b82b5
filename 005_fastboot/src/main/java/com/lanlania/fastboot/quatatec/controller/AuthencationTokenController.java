/*
 * Issues a JWT for a member identified by unionid, memberCode, brandId and appId. Each parameter
 * is checked for emptiness first, and any failure returns a plain message string in place of a
 * token, so callers tell success from failure only by the content of the returned string. The
 * member is then loaded through QuatatecInterface, given the USER role, and signed by the token
 * handler that JwtAuthenticationFilter exposes.
 */
package com.lanlania.fastboot.quatatec.controller;

import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.quatatec.enums.QuatatecRole;
import com.lanlania.fastboot.quatatec.service.QuatatecInterface;
import com.lanlania.fastboot.starter.security.JwtAuthenticationFilter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("token")
/**
 *  第三方登录接口
 */
public class AuthencationTokenController {

    private static final Logger log = LoggerFactory.getLogger(AuthencationTokenController.class);

    @Resource
    private QuatatecInterface quatatecInterface;
    
    @Resource
    private JwtAuthenticationFilter jwtAuthenticationFilter;

    @GetMapping(value = "getAuthencationToken")
	public String getTokenByCode(@RequestParam(value="unionid") String unionid,
								 @RequestParam(value="memberCode") String memberCode,
								 @RequestParam(value="brandId") Integer brandId,
								 @RequestParam(value="appId") String appId) {

       // Each check returns early, so the first empty parameter decides the message; an explicitly
       // empty value such as unionid= is caught here.
       if (StringUtils.isEmpty(unionid)) {
           return "Unionid为空";
       }
       if (StringUtils.isEmpty(memberCode)) {
           return "UserNo为空";
       }
       // For the Integer brandId, Spring's StringUtils.isEmpty(Object) is true only when the value
       // is null.
       if (StringUtils.isEmpty(brandId)) {
           return "MerchantId为空";
       }
       if (StringUtils.isEmpty(appId)) {
           return "appId为空";
       }

       User user = new User();
       user.setUnionid(unionid);
       // memberCode is stored as userNo and brandId as merchantId, and those fields are what
       // getMemberInfo receives.
       user.setUserNo(memberCode);
       user.setMerchantId(brandId);
       try {
           // The local user is replaced by the returned member, and the appid is set on that
           // returned object. Any exception here, including one from a null result at setAppid,
           // yields the message instead of a token.
           user = quatatecInterface.getMemberInfo(user);
		   user.setAppid(appId);
       } catch (Exception e){
           log.warn(e.getMessage(), e);
           return "未获取到用户信息";
       }

        List<GrantedAuthority> authorities = new ArrayList <>();
        // The intersection cast turns the method reference into a Serializable GrantedAuthority
        // whose getAuthority returns QuatatecRole.USER.role().
        authorities.add((GrantedAuthority & Serializable) QuatatecRole.USER::role);

        user.setAuthorities(authorities);

		log.info("user信息:[{}],appid:[{}]", JSONObject.toJSON(user), user.getAppid());
        return jwtAuthenticationFilter.getJsonWebTokenHandler().generateToken(user);
    }

}
