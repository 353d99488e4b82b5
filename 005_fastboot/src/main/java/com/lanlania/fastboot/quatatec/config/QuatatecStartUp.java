/*
 * At startup, replaces the decoder, encoder and replay hooks on the handler owned by the injected
 * JwtAuthenticationFilter. The work is handed to the given LanlaniaStartUpRunnable in OVERRIDE
 * mode, which QuatatecWechatStartUpRunner takes as a sign to skip its own default decoder and
 * encoder. The definiens stores a token in Redis under a key built from appid and openid. The
 * detector throws unless the presented token equals that stored value.
 */
package com.lanlania.fastboot.quatatec.config;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.quatatec.enums.QuatatecRole;
import com.lanlania.fastboot.core.startup.LanlaniaStartUpRunnable;
import com.lanlania.fastboot.core.startup.LanlaniaStartUpRunnableProvider;
import com.lanlania.fastboot.starter.security.JsonWebTokenHandler;
import com.lanlania.fastboot.starter.security.JwtAuthenticationFilter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.EnableAspectJAutoProxy;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.stereotype.Component;

@Component
@EnableAspectJAutoProxy(exposeProxy = true)
public class QuatatecStartUp implements LanlaniaStartUpRunnableProvider, QuatatecStartUpRunnableProvider {
    private static final Logger log = LoggerFactory.getLogger(QuatatecStartUp.class);
    @Resource
    protected JwtAuthenticationFilter jwtAuthenticationTokenFilter;
    @Resource
    private StringRedisTemplate stringRedisTemplate;

    /**
     * One method satisfies both provider interfaces. The handler changes happen only when the
     * caller invokes the runnable it receives.
     */
    @Override
    public void run(LanlaniaStartUpRunnable lanlaniaStartUpRunnable) {
        lanlaniaStartUpRunnable.run(LanlaniaStartUpRunnable.Mode.OVERRIDE, () -> {
            JsonWebTokenHandler jsonWebTokenHandler = jwtAuthenticationTokenFilter.getJsonWebTokenHandler();
            jsonWebTokenHandler.setJsonWebTokenDecoder(claims -> {
                String openid = (String) claims.get("openid");
                String userNo = (String) claims.get("userNo");
                String appid = (String) claims.get("appid");
                String unionId = (String) claims.get("unionid");
                // merchantId, brandId and levelId are cast to Integer, so a claim parsed as Long,
                // such as 3000000000, throws ClassCastException. userId and sysStoreId go through
                // Number and longValue, so either width works.
                Integer merchantId = (Integer) claims.get("merchantId");
                Integer brandId = (Integer) claims.get("brandId");
                Number userId = (Number) claims.get("userId");
                Number sysStoreId = (Number) claims.get("sysStoreId");
                Integer levelId = (Integer) claims.get("levelId");
                User user = new User();
                user.setOpenid(openid);
                user.setUserNo(userNo);
                user.setAppid(appid);
                user.setUnionid(unionId);
                user.setMerchantId(merchantId);
                user.setBrandId(brandId);
                user.setLevelId(levelId);
                // Logged before offlineStoreId, userId and sysStoreId are applied, so this line
                // never shows those three.
                log.info("处理完成的user:[{}]", JSON.toJSON(user));
                user.setOfflineStoreId(claims.containsKey("offlineStoreId") ? (String) claims.get("offlineStoreId") : null);
                log.debug("处理完成的user:[{}]", JSON.toJSON(user));
                if (userId != null) {
                    user.setUserId(userId.longValue());
                }
                if (sysStoreId != null) {
                    user.setSysStoreId(sysStoreId.longValue());
                }
                List<GrantedAuthority> authorities = new ArrayList<>();
                // The intersection cast makes the method reference a Serializable
                // GrantedAuthority. Each decoded user gets exactly the USER role, whatever roles
                // the token lists.
                authorities.add((GrantedAuthority & Serializable) QuatatecRole.USER::role);
                user.setAuthorities(authorities);
                return user;
            });
            // Must stay in step with the decoder above: each claim written here is read back
            // there, except roles, which the decoder ignores.
            jsonWebTokenHandler.setJsonWebTokenEncoder(userDetails -> {
                User user = (User) userDetails;
                Map<String, Object> claims = new HashMap<>();
                claims.put("openid", user.getOpenid());
                claims.put("userNo", user.getUserNo());
                claims.put("appid", user.getAppid());
                claims.put("roles", user.getAuthorities());
                claims.put("unionid", user.getUnionid());
                claims.put("merchantId", user.getMerchantId());
                claims.put("brandId", user.getBrandId());
                claims.put("userId", user.getUserId());
                claims.put("sysStoreId", user.getSysStoreId());
                claims.put("offlineStoreId", user.getOfflineStoreId());
                claims.put("levelId", user.getLevelId());
                log.debug("设置进去的user:[{}]", JSON.toJSON(user));
                return claims;
            });
            jsonWebTokenHandler.setJsonWebTokenReplayAttacksDefiniens((userDetails, token) -> {
                User user = (User) userDetails;
                // A later token for the same appid and openid overwrites the earlier one. No
                // expiry is set on the key.
                stringRedisTemplate.opsForValue().set("opens:authorizer_appids:" + user.getAppid() + ":openids:" + user.getOpenid() + ":token", token);
            });
            jsonWebTokenHandler.setJsonWebTokenReplayAttacksDetector((token, userDetails) -> {
                User user = (User) userDetails;
                String cacheToken = stringRedisTemplate.opsForValue().get("opens:authorizer_appids:" + user.getAppid() + ":openids:" + user.getOpenid() + ":token");
                // A missing key yields null, which never equals the token, so once the Redis entry
                // is gone every token for that user is rejected.
                if (!token.equals(cacheToken)) {
                    throw new BadCredentialsException("无效的token");
                }
            });
        });
    }

}
