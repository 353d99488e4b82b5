/*
 * Supplies WeChat account rows to the other services, by id through a Redis copy or by appid
 * straight from the database. It builds one Wechat API client per appid and keeps it in memory for
 * the bean's lifetime, while Wepay clients are built anew on each call. It also saves WechatUser
 * rows as an insert or an update, keyed by account and openid.
 */
package com.lanlania.fastboot.starter.wechat.service;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.starter.wechat.mapper.WechatMpMapper;
import com.lanlania.fastboot.starter.wechat.mapper.WechatUserMapper;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Resource;

import me.hao0.wechat.core.Wechat;
import me.hao0.wechat.core.WechatBuilder;
import me.hao0.wechat.model.base.WechatMch;
import me.hao0.wechat.model.base.WechatMp;
import me.hao0.wechat.model.base.WechatUser;
import me.hao0.wepay.core.Wepay;

import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * 公众号/小程序：账号（表 wechat_mp，按 id 缓存在 Redis 的 mps:{id}）、微信接口客户端（每个 appid 一个）、
 * 微信支付客户端、微信用户的保存
 */
@Service
public class WechatService {

    private static final String MP_CACHE_PREFIX = "mps:";

    /**
     * Filled by computeIfAbsent; a client stays in use even if the account's appsecret later
     * changes.
     */
    private final Map<String, Wechat> wechats = new ConcurrentHashMap<>();

    @Resource
    private WechatMpMapper wechatMpMapper;

    @Resource
    private WechatUserMapper wechatUserMapper;

    @Resource
    private StringRedisTemplate stringRedisTemplate;

    /**
     * 按 id 取账号；不存在时抛出 CustomException
     */
    public WechatMp getWechatMp(Integer mpid) {
        if (mpid == null) {
            throw new CustomException("未指定公众号");
        }
        // The Redis copy is written with no TTL, so later database edits to the row are not seen
        // until the key is removed.
        String cached = stringRedisTemplate.opsForValue().get(MP_CACHE_PREFIX + mpid);
        if (cached != null) {
            return JSON.parseObject(cached, WechatMp.class);
        }
        WechatMp wechatMp = wechatMpMapper.selectByPrimaryKey(mpid);
        if (wechatMp == null) {
            throw new CustomException("公众号不存在: " + mpid);
        }
        stringRedisTemplate.opsForValue().set(MP_CACHE_PREFIX + mpid, JSON.toJSONString(wechatMp));
        return wechatMp;
    }

    /**
     * 按 appid 取账号；不存在时抛出 CustomException
     */
    public WechatMp getWechatMp(String appid) {
        if (!StringUtils.hasText(appid)) {
            throw new CustomException("未指定公众号");
        }
        WechatMp condition = new WechatMp();
        condition.setAppid(appid);
        // Unlike lookup by id, this reads the database every time and writes nothing to Redis.
        WechatMp wechatMp = wechatMpMapper.selectOne(condition);
        if (wechatMp == null) {
            throw new CustomException("公众号不存在: " + appid);
        }
        return wechatMp;
    }

    public Wechat getWechat(Integer mpid) {
        return getWechat(getWechatMp(mpid));
    }

    public Wechat getWechat(String appid) {
        return getWechat(getWechatMp(appid));
    }

    /**
     * 账号的微信接口客户端，同一 appid 共用一个
     */
    public Wechat getWechat(WechatMp wechatMp) {
        // Builds the client once per appid, with the secret of whichever account first asks.
        return wechats.computeIfAbsent(wechatMp.getAppid(), appid -> WechatBuilder.newBuilder(appid, wechatMp.getAppsecret()).build());
    }

    /**
     * 账号与商户的微信支付客户端
     */
    public Wepay getWepay(WechatMp wechatMp, WechatMch wechatMch) {
        // A new client per call, from the account's appid and the merchant's number, key and
        // certificate.
        return new Wepay(wechatMp.getAppid(), wechatMch.getMchNo(), wechatMch.getMchKey(), wechatMch.getP12());
    }

    /**
     * 保存微信用户：同一账号下 openid 相同的记录更新，否则新增；保存后 wechatUser 带上记录的 id
     */
    public void saveWechatUserInfo(WechatUser wechatUser) {
        WechatUser condition = new WechatUser();
        condition.setMpid(wechatUser.getMpid());
        condition.setOpenid(wechatUser.getOpenid());
        // The existing row is matched on both mpid and openid, so one openid under two accounts
        // gives two rows.
        WechatUser exists = wechatUserMapper.selectOne(condition);
        Date now = new Date();
        // updatedAt is set on every save; createdAt only when a new row is inserted.
        wechatUser.setUpdatedAt(now);
        if (exists == null) {
            wechatUser.setCreatedAt(now);
            wechatUserMapper.insertSelective(wechatUser);
        } else {
            // The existing id makes the update target the matched row.
            wechatUser.setId(exists.getId());
            wechatUserMapper.updateByPrimaryKeySelective(wechatUser);
        }
    }
}
