/*
 * Caches mini-program session data and user data in Redis as JSON strings, keyed by appid and
 * openid. save/get hold the code-to-session response and saveUser/getUser hold a User, each with a
 * seven-day expiry. Both key shapes are alike apart from the "opens" versus "opencard2" prefix.
 * logOut removes both of those keys for one openid, while browse data sits under a separate key
 * with no expiry.
 */
package com.lanlania.fastboot.open.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.SysResponseEnum;
import com.lanlania.fastboot.quatatec.vo.BrowseVO;

import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import me.hao0.wechat.model.base.JSCode2SessionResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

@Service
public class MiniprogramUserServiceImpl implements MiniprogramUserService{

    private static final Logger log = LoggerFactory.getLogger(MiniprogramUserServiceImpl.class);

    @Resource
    private StringRedisTemplate stringRedisTemplate;
    /**
     * Filled with appid then openid, so appid wx1 and openid o2 give
     * opens:authorizer_appids:wx1:openids:o2:browse.
     */
    private final String BROWSE_KEY="opens:authorizer_appids:%s:openids:%s:browse";
    @Override
    public void save(String appid, JSCode2SessionResponse response) {
        log.info("MiniprogramUserServiceImpl#save appid:{},response:{}",appid,JSON.toJSONString(response));
        // The key takes its openid from the response itself, so get must be called with that same
        // openid to read it back. A later save for the same pair overwrites the entry and restarts
        // its seven-day window.
        stringRedisTemplate.opsForValue().set("opens:authorizer_appids:"+appid+":openids:"+response.getOpenid()+":jscode2session",JSONObject.toJSONString(response),7, TimeUnit.DAYS);
    }

    @Override
    public JSCode2SessionResponse get(String appid, String openid) {
        return JSONObject.parseObject(stringRedisTemplate.opsForValue().get("opens:authorizer_appids:"+appid+":openids:"+openid+":jscode2session"), JSCode2SessionResponse.class);
    }

    @Override
    public void saveUser(String appid, String openid, User user) {
        log.info("MiniprogramUserServiceImpl#saveUser appid:{} , openid:{} , user:{}",appid,openid,JSON.toJSONString(user));
        // The opencard2 prefix keeps the User from overwriting the session entry that shares the
        // rest of the key.
        stringRedisTemplate.opsForValue().set("opencard2:authorizer_appids:"+appid+":openids:"+openid+":jscode2session",JSONObject.toJSONString(user),7, TimeUnit.DAYS);
    }

    @Override
    public User getUser(String appid, String openid) {
        return JSONObject.parseObject(stringRedisTemplate.opsForValue().get("opencard2:authorizer_appids:"+appid+":openids:"+openid+":jscode2session"), User.class);
    }

    @Override
    public ResponseData<Integer> logOut(String appid, String openid) {
        ResponseData<Integer> responseData = new ResponseData<>();
        responseData.setCode(SysResponseEnum.SUCCESS.getCode());
        responseData.setMessage(SysResponseEnum.SUCCESS.getMessage());
        log.info("MiniprogramUserServiceImpl#logOut appid:{},openId:{}",appid,openid);
        Boolean opens = stringRedisTemplate.delete("opens:authorizer_appids:"+appid+":openids:"+openid+":jscode2session");
        log.info("MiniprogramUserServiceImpl#logOut opens:{}",opens);
        Boolean opencard2 = stringRedisTemplate.delete("opencard2:authorizer_appids:"+appid+":openids:"+openid+":jscode2session");
        log.info("MiniprogramUserServiceImpl#logOut opencard2:{}",opencard2);
        return responseData;
    }

    @Override
    public void saveBrowse(String appId, String openId, BrowseVO browseVO) {
        String key=String.format(BROWSE_KEY,appId,openId);
        // Stored without a TTL, so the entry stays until it is overwritten; logOut does not delete
        // it.
        stringRedisTemplate.opsForValue().set(key, JSON.toJSONString(browseVO));
    }

    public BrowseVO getBrowse(String appId, String openId) {
        String key=String.format(BROWSE_KEY,appId,openId);
        return JSONObject.parseObject(stringRedisTemplate.opsForValue().get(key), BrowseVO.class);
    }
}
