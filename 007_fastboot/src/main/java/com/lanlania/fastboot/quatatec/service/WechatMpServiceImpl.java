/*
 * Stores WeChat mini program records through a mapper and validates every field before saving.
 * Saves for the same appid and component appid pair are serialized by an in-process lock. The lock
 * is released after the surrounding transaction completes, or when the method returns if no
 * transaction synchronization is active. A matching row is updated and its Redis entries deleted;
 * otherwise a new row is inserted. Lookups by appid alone and a listing of all rows are also
 * offered.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.open.service.MiniprogramService;
import com.lanlania.fastboot.starter.wechat.mapper.WechatMpMapper;
import com.lanlania.fastboot.util.InputValidator;
import com.lanlania.wechat.service.WechatMpService;

import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.Resource;

import me.hao0.wechat.model.base.WechatMp;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionSynchronizationAdapter;
import org.springframework.transaction.support.TransactionSynchronizationManager;
import org.springframework.util.Assert;

@Service
public class WechatMpServiceImpl implements WechatMpService {

    private static final Logger log = LoggerFactory.getLogger(WechatMpServiceImpl.class);

    private static final String QUERY_WECHAT_MP_BY_APPID_LOCK_PREFIX = "query_exists:";

    /**
     * Holds one lock per key, created on first use and never removed, so it keeps one entry for
     * each distinct appid pair that is saved.
     */
    private static final ConcurrentHashMap<String, ReentrantLock> SAVE_LOCKS = new ConcurrentHashMap<>();

    @Resource
    private WechatMpMapper wechatMpMapper;

    @Resource
    private MiniprogramService miniprogramService;

    @Resource
    private StringRedisTemplate stringRedisTemplate;

    /**
     * Matches on both appid and component appid. Returns the id of the single matching row, or
     * null when none matches, and throws CustomException when more than one matches.
     */
    public Integer queryPrimaryKey(WechatMp wechatMp) {
        Assert.notNull(wechatMp.getAppid(), "wechat appid is not allowed a null value ");
        WechatMp queryParam = new WechatMp();
        queryParam.setComponentAppid(wechatMp.getComponentAppid());
        queryParam.setAppid(wechatMp.getAppid());
        List<WechatMp> wechatMps = wechatMpMapper.select(queryParam);

        if (wechatMps.size() > 1) {
            log.error("Query wechat info count by appid {} , the count should be one ,but found {}",
                    wechatMp.getAppid(), wechatMps.size());
            throw new CustomException("An error occurred when query wechat info from db.");
        }

        return wechatMps.size() == 1 ? wechatMps.get(0).getId() : null;
    }

    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public WechatMp save(WechatMp wechatMp) {
        this.checkParam(wechatMp);

        // The appid and component appid are joined with no separator, so appid "wx1" and component
        // appid "23" give the key "query_exists:wx123".
        String synStr = QUERY_WECHAT_MP_BY_APPID_LOCK_PREFIX + wechatMp.getAppid() + wechatMp.getComponentAppid();
        final ReentrantLock lock = SAVE_LOCKS.computeIfAbsent(synStr, k -> new ReentrantLock());
        lock.lock();
        // Inside a transaction, unlocking waits for afterCompletion, so a second save for the same
        // key cannot query until the first save has committed or rolled back.
        final boolean txBound = TransactionSynchronizationManager.isSynchronizationActive();
        if (txBound) {
            TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronizationAdapter() {
                @Override
                public void afterCompletion(int status) {
                    lock.unlock();
                }
            });
        }
        try {
            Integer pk = this.queryPrimaryKey(wechatMp);

            Date now = new Date();
            wechatMp.setUpdatedAt(now);

            if (pk != null) {
                wechatMp.setId(pk);
                // 更新小程序信息
                int result = wechatMpMapper.updateByPrimaryKeySelective(wechatMp);
                // When zero rows are updated, the method returns null and leaves the Redis entries
                // in place.
                if ( result > 0 ) {
                    // Deletes the cached record and refresh token for this appid so later reads
                    // fetch fresh data rather than stale values.
                    stringRedisTemplate.delete("mps:" + pk);
                    stringRedisTemplate.delete("opens:authorizer_appids:" + wechatMp.getAppid() + ":refresh_token");
                } else {
                    return null;
                }
                return wechatMp;
            } else {
                wechatMp.setCreatedAt(now);
                wechatMpMapper.insertSelective(wechatMp);
                return wechatMp;
            }
        } finally {
            // Without transaction synchronization no callback was registered, so the lock is
            // released here instead.
            if (!txBound) {
                lock.unlock();
            }
        }
    }

    /**
     * Matches on appid only, while queryPrimaryKey also matches on component appid.
     */
    public WechatMp queryByAppid(String appid) {
        WechatMp wechatMp = new WechatMp();
        wechatMp.setAppid(appid);
        return wechatMpMapper.selectOne(wechatMp);
    }

    /**
     * Throws through InputValidator on the first field that fails, so the mapper is never called
     * for invalid input.
     */
    private void checkParam(WechatMp wechatMp) {

        InputValidator.checkLengthRange(wechatMp.getAppid(), 6, 32, "appid");

        InputValidator.checkLengthRange(wechatMp.getNickName(), 2, 32, "小程序名称");

        InputValidator.checkLengthRange(wechatMp.getHeadImg(), 6, 2048, "小程序头像");

        InputValidator.checkLengthRange(wechatMp.getQrcodeUrl(), 6, 2048, "小程序二维码");

        InputValidator.checkEmpty(wechatMp.getVerifyTypeInfo(), "认证状态[verifyTypeInfo]");

        InputValidator.checkEmpty(wechatMp.getAuthorizerRefreshToken(), "授权刷新token");

        InputValidator.checkLengthRange(wechatMp.getPrincipalName(), 2, 64, "主体名称");

        InputValidator.checkLengthRange(wechatMp.getGhid(), 2, 32, "原始ID[ghid]");

        InputValidator.checkEmpty(wechatMp.getBusinessInfo(), "业务状态[businessInfo]");

        // Runs after the businessInfo check, so getInteger is called only on an object that has
        // passed that check.
        InputValidator.checkEmpty(wechatMp.getBusinessInfo().getInteger("open_pay"), "微信支付开通状态");

        InputValidator.checkEmpty(wechatMp.getSignature(), "账号介绍");

        InputValidator.checkEmpty(wechatMp.getComponentAppid(), "第三方平台appid");

    }

    /**
     * Ignores uid and returns every row the mapper selects.
     */
    public List<WechatMp> getMps(Integer uid) {
        return wechatMpMapper.selectAll();
    }
}
