/*
 * Decrypts mini-program encrypted data for the logged-in user. getUser takes the caller from
 * SecurityContext and loads the session saved at login for that appid and openid. It copies the
 * session's key into the request object and passes that object to decrypt, which returns the
 * plaintext under the map key "decrypt". The session lookup has to come before decrypt, because
 * decrypt reads the key back from the same object.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.open.service.MiniprogramUserService;
import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.starter.security.context.SecurityContext;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import me.hao0.wechat.model.base.EncryptWatermark;
import me.hao0.wechat.model.base.JSCode2SessionResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class UserLoginServiceImpl implements UserLoginService {

    private static final Logger log = LoggerFactory.getLogger(UserLoginServiceImpl.class);

    @Resource
    private MiniprogramUserService miniprogramUserService;

    @Override
    public Map<String, Object> getUser(String appid, Integer brandId, EncryptWatermark encryptWatermark) {
        User user = SecurityContext.getUser();
        log.info("UserLoginServiceImpl#getUser appid:{},brandId:{},openid:{}", appid, brandId, user.getOpenid());
        //登录时保存的 session_key
        JSCode2SessionResponse session = miniprogramUserService.get(appid, user.getOpenid());
        // Without a stored session there is no key to decrypt with, so the caller is told to log
        // in again instead of failing later inside the cipher.
        if (session == null) {
            throw new CustomException("登录已失效,请重新登录");
        }
        // Any session key already set on the request object is overwritten with the stored one, so
        // decrypt only ever uses the key kept from login.
        encryptWatermark.setSessionKey(session.getSession_key());
        Map<String, Object> map = new HashMap<>();
        map.put("decrypt", decrypt(encryptWatermark));
        return map;
    }

    /**
     * 小程序加密数据: AES-128-CBC, 密钥为 session_key, 均为 base64
     */
    private String decrypt(EncryptWatermark encryptWatermark) {
        // Key, IV and ciphertext are each base64-decoded before use. The decoded session key's
        // length decides the AES key size the cipher accepts.
        try {
            Base64.Decoder decoder = Base64.getDecoder();
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec(decoder.decode(encryptWatermark.getSessionKey()), "AES"),
                    new IvParameterSpec(decoder.decode(encryptWatermark.getIv())));
            return new String(cipher.doFinal(decoder.decode(encryptWatermark.getEncryptedData())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            log.warn("解密小程序数据失败:{}", e.getMessage());
            throw new CustomException("解密失败");
        }
    }
}
