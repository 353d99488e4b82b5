package com.lanlania.fastboot.starter.wechat.service;

import java.util.concurrent.TimeUnit;

import me.hao0.wechat.loader.AccessTokenLoader;
import me.hao0.wechat.loader.TicketLoader;
import me.hao0.wechat.model.base.AccessToken;
import me.hao0.wechat.model.js.Ticket;
import me.hao0.wechat.model.js.TicketType;

import org.springframework.data.redis.core.StringRedisTemplate;

/**
 * 公众号/小程序的 access_token 与 js ticket 存在 Redis 中，多个实例共用；
 * 键为 mps:appid:{appid}:access_token 与 mps:appid:{appid}:ticket:{type}，比微信给出的有效期早 5 分钟过期
 */
final class RedisWechatLoaders {

    private static final long EARLY_SECONDS = 300;

    private RedisWechatLoaders() {
    }

    static String accessTokenKey(String appid) {
        return "mps:appid:" + appid + ":access_token";
    }

    static String ticketKey(String appid, TicketType type) {
        return "mps:appid:" + appid + ":ticket:" + type.type();
    }

    private static long ttl(Integer expire) {
        long seconds = (expire == null ? 7200 : expire) - EARLY_SECONDS;
        return seconds > 0 ? seconds : 1;
    }

    static AccessTokenLoader accessTokenLoader(StringRedisTemplate redis, String appid) {
        return new AccessTokenLoader() {
            @Override
            public String get() {
                return redis.opsForValue().get(accessTokenKey(appid));
            }

            @Override
            public void refresh(AccessToken token) {
                redis.opsForValue().set(accessTokenKey(appid), token.getAccessToken(), ttl(token.getExpire()), TimeUnit.SECONDS);
            }
        };
    }

    static TicketLoader ticketLoader(StringRedisTemplate redis, String appid) {
        return new TicketLoader() {
            @Override
            public String get(TicketType type) {
                return redis.opsForValue().get(ticketKey(appid, type));
            }

            @Override
            public void refresh(Ticket ticket) {
                redis.opsForValue().set(ticketKey(appid, ticket.getType()), ticket.getTicket(), ttl(ticket.getExpire()), TimeUnit.SECONDS);
            }
        };
    }
}
