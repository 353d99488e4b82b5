/*
 * Drives a WeChat third-party platform through publishing a merchant's mini program and keeps a
 * release row per mpid in step with it. testQrCode and oneKeySubmit follow the same sequence:
 * resolve the WechatMp for the release's mpid, push the platform's server domains, then commit
 * template code. The ext JSON for that commit is built from a bundled ext.json, the redirect
 * configuration and the stored release row. oneKeySubmit then submits the code for audit and
 * caches the audit id in Redis. queryAuditResult and publish later read WeChat's state and write
 * it back through update, which matches rows by mpid. A code commit needs an existing release row
 * for the mpid, which add creates or updates.
 */
package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.open.entity.MiniprogramRelease;
import com.lanlania.fastboot.open.enums.AuditStatusEnum;
import com.lanlania.fastboot.open.mapper.MiniprogramReleaseMapper;
import com.lanlania.fastboot.open.service.MiniprogramService;
import com.lanlania.fastboot.starter.wechat.service.WechatService;
import com.lanlania.fastboot.util.ResourcesFileReader;
import com.lanlania.wechat.open.core.Wechat3rdPlatformHandler;
import com.lanlania.wechat.open.core.miniprogram.Miniprogram;
import com.lanlania.wechat.open.core.miniprogram.model.AuditStatusResponse;
import com.lanlania.wechat.open.core.miniprogram.model.CategoryForVerifyResponse;
import com.lanlania.wechat.open.core.miniprogram.model.CommitCodeRequest;
import com.lanlania.wechat.open.core.miniprogram.model.SubmitAuditRequest;
import com.lanlania.wechat.open.model.MiniProgramDomainSettings;
import com.lanlania.wechat.open.model.Wechat3rdPlatform;
import com.lanlania.wechat.service.WechatMpService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.Resource;

import me.hao0.wechat.exception.WechatException;
import me.hao0.wechat.model.base.WechatMp;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionSynchronizationAdapter;
import org.springframework.transaction.support.TransactionSynchronizationManager;
import org.springframework.util.Assert;

import tk.mybatis.mapper.entity.Example;

@Service
public class MiniprogramServiceImpl implements MiniprogramService {

    private static final Logger log = LoggerFactory.getLogger(MiniprogramServiceImpl.class);

    /**
     * Static map from mpid to a lock, so every instance of this service shares it. Entries are
     * created on first use in add and reused for later calls with the same mpid.
     */
    private static final ConcurrentMap<Object, ReentrantLock> RELEASE_LOCKS = new ConcurrentHashMap<>();

    @Resource
    private WechatService wechatService;

    @Resource
    private MiniprogramReleaseMapper miniprogramReleaseMapper;

    @Resource
    private Wechat3rdPlatformHandler wechat3rdPlatformHandler;

    @Resource
    private StringRedisTemplate stringRedisTemplate;

    @Resource
    private WechatMpService wechatMpService;

    @Resource
    private QuatatecInterface quatatecInterface;

    @Override
    public String testQrCode(MiniprogramRelease release) {
        WechatMp wechatMp = wechatService.getWechatMp(release.getMpid());
        Miniprogram miniprogram = wechat3rdPlatformHandler.miniprogram(wechatMp.getAppid());
        Wechat3rdPlatform wechat3rdPlatform = wechat3rdPlatformHandler.getWechat3rdPlatform();
        //小程序设置域名
        setDomain(wechatMp.getAppid(), wechat3rdPlatform);
        //小程序代码上传
        commitCode(release, wechatMp);
        //二维码生成
        byte[] testQrcodeImage = miniprogram.code.getTestQrcodeImage(null);
        // The image bytes are returned as Base64 text rather than raw bytes.
        String encode = Base64.getEncoder().encodeToString(testQrcodeImage);
        return encode;
    }

    @Override
    public void oneKeySubmit(MiniprogramRelease release) {
        WechatMp wechatMp = wechatService.getWechatMp(release.getMpid());
        Wechat3rdPlatform wechat3rdPlatform = wechat3rdPlatformHandler.getWechat3rdPlatform();
        //小程序设置域名
        setDomain(wechatMp.getAppid(), wechat3rdPlatform);
        //小程序代码上传
        commitCode(release, wechatMp);
        //提交审核
        Integer audit = submitAudit(release, wechatMp);
        // The audit id is cached under a key built from the appid, for example
        // "opens:authorizer_appids:wx1:audit". The expression audit + "" turns the Integer into
        // its decimal text.
        stringRedisTemplate.opsForValue().set("opens:authorizer_appids:" + wechatMp.getAppid() + ":audit", audit + "");
    }

    @Override
    public String queryAuditResult(Integer mpid) {
        WechatMp wechatMp = wechatService.getWechatMp(mpid);
        Miniprogram miniprogram = wechat3rdPlatformHandler.miniprogram(wechatMp.getAppid());
        AuditStatusResponse result = miniprogram.code.getLatestAuditStatus();
        MiniprogramRelease miniRelease = new MiniprogramRelease();
        miniRelease.setMpid(mpid);
        miniRelease.setAuditStatus(result.getStatus());
        miniRelease.setFailReason(result.getReason());
        //若审核成功，则至未发布状态
        if(result.getStatus()== AuditStatusEnum.SUCCESS.status()){
            miniRelease.setIsPublish(false);
        }
        this.update(miniRelease);
        return result.getReason();
    }

    /**
     * Writes only the non-null fields of miniRelease, using tk.mybatis selective semantics, to
     * every row whose mpid matches. The modified time is always stamped here, so callers fill in
     * just the fields they change.
     */
    public int update(MiniprogramRelease miniRelease){
        Example example = new Example(MiniprogramRelease.class);
        example.createCriteria().andEqualTo("mpid",miniRelease.getMpid());
        miniRelease.setGmtModified(new Date());
        return miniprogramReleaseMapper.updateByExampleSelective(miniRelease,example);
    }

    @Override
    public void publish(Integer mpid) {
        WechatMp wechatMp = wechatService.getWechatMp(mpid);
        Miniprogram miniprogram = wechat3rdPlatformHandler.miniprogram(wechatMp.getAppid());
        try{
            // Releases on WeChat first. A WechatException therefore stops the method before the
            // row is marked published.
            miniprogram.code.release();
            MiniprogramRelease release = new MiniprogramRelease();
            release.setMpid(mpid);
            // The same probe object is reused. It is first the query by mpid, then the update
            // carrying isPublish and the audited version, which becomes currentVersion.
            MiniprogramRelease currentRelease = miniprogramReleaseMapper.selectOne(release);
            //修改状态
            release.setIsPublish(true);
            release.setCurrentVersion(currentRelease.getAuditVersion());
            this.update(release);
        }catch (WechatException e) {
            log.error(e.getMessage());
            // The WeChat error code is kept in brackets in the message, for example "[85052]…", so
            // callers can still tell the failures apart.
            throw new CustomException("[" + e.getCode() + "]当前状态不允许发布");
        }
    }

    /**
     * mpid获取小程序信息
     */
    private MiniprogramRelease getMiniprogramReleaseByMpid(Integer mpid) {
        MiniprogramRelease release = new MiniprogramRelease();
        release.setMpid(mpid);
        MiniprogramRelease currentRelease = miniprogramReleaseMapper.selectOne(release);
        // Spring's Assert throws IllegalArgumentException when no row exists. MyBatis selectOne
        // also fails if more than one row matches.
        Assert.notNull(currentRelease, "mpid " + mpid + " cannot find release record ");
        return currentRelease;
    }

    /**
     * Builds an audit request from the first page and the first verifiable category, submits it,
     * and records AUDIT status with the release's version and template. It returns WeChat's audit
     * id.
     */
    private Integer submitAudit(MiniprogramRelease release, WechatMp wechatMp) {
        Miniprogram miniprogram = wechat3rdPlatformHandler.miniprogram(wechatMp.getAppid());
        CategoryForVerifyResponse categoryForVerify = miniprogram.code.getCategoryForVerify();
        log.info("类目获取 =>{}", categoryForVerify);
        List<String> page_list = miniprogram.code.getPageList();
        List<SubmitAuditRequest.ItemList> item_lists = new ArrayList<>();
        // 只提交第一个页面
        Iterator<String> iterator = page_list.iterator();
        if (iterator.hasNext()) {
            String page = iterator.next();
            // The category ids arrive as strings and are parsed with Integer.valueOf. An empty
            // category list fails at get(0), while an empty page list sends an empty item_list.
            item_lists.add(SubmitAuditRequest.ItemList.builder()
                    .address(page)
                    .tag("学习 工作")
                    .first_id(Integer.valueOf(categoryForVerify.getCategory_list().get(0).getFirst_id()))
                    .first_class(categoryForVerify.getCategory_list().get(0).getFirst_class())
                    .second_id(Integer.valueOf(categoryForVerify.getCategory_list().get(0).getSecond_id()))
                    .second_class(categoryForVerify.getCategory_list().get(0).getSecond_class())
                    .title("首页")
                    .build());
        }
        SubmitAuditRequest build = SubmitAuditRequest.builder().item_list(item_lists).build();
        log.info("submit audit req :{}", JSONObject.toJSONString(build));
        Integer auditid = null;
        // The status row is written only after a successful submit or on error 85009. Any other
        // failure leaves the row unchanged.
        MiniprogramRelease update = new MiniprogramRelease();
        update.setAuditStatus(AuditStatusEnum.AUDIT.status().intValue());
        update.setMpid(wechatMp.getId());
        update.setAuditVersion(release.getAuditVersion());
        update.setTemplateId(release.getTemplateId());
        try {
            auditid = miniprogram.code.submitAudit(build);
            this.update(update);
        } catch (WechatException e) {
            log.error(e.getMessage());
            // The code is converted through its text and a Double, so both 85009 and "85009.0"
            // compare equal to 85009. For this code the row is still marked as in audit before the
            // duplicate-submission message is thrown.
            if(Double.valueOf(e.getCode().toString()).intValue()==85009){
                this.update(update);
                throw new CustomException("您已有正在审核的版本，不能重复提交");
            }
            throw new CustomException(e.getMessage());
        }
        log.info("审核ID：" + auditid);
        return auditid;
    }

    private void commitCode(MiniprogramRelease release, WechatMp wechatMp) {
        Miniprogram miniprogram = wechat3rdPlatformHandler.miniprogram(wechatMp.getAppid());
        // Building the ext JSON asserts that the release row exists, so a missing row fails before
        // anything is committed.
        JSONObject extJson = getExtJson(wechatMp);
        try {
            CommitCodeRequest commitCodeRequest = CommitCodeRequest.builder()
                    .template_id(release.getTemplateId())
                    .user_desc("模版" + release.getTemplateId() + "，版本" + release.getAuditVersion() + "，商户" + extJson.getJSONObject("ext").get("merchantId"))
                    .user_version(release.getAuditVersion())
                    .ext_json(extJson.toJSONString()).build();
            miniprogram.code.commitCode(commitCodeRequest);
            log.info("mall mp commitCode request :{}", JSONObject.toJSONString(commitCodeRequest));
        } catch (WechatException e) {
            log.error(e.getMessage());
            throw new CustomException(e.getMessage());
        }
    }

    /**
     * 个性化配置
     */
    private JSONObject getExtJson(WechatMp wechatMp) {
        // Loads the release row up front so that its merchantId can be written into the ext
        // object.
        MiniprogramRelease miniprogramRelease = getMiniprogramReleaseByMpid(wechatMp.getId());
        String extJSONStr = "";
        try {
            extJSONStr = ResourcesFileReader.read(this.getClass(), "ext.json");
        } catch (IOException e) {
            // A read failure is only logged and not rethrown, so parsing goes ahead without the
            // bundled content.
            log.error(e.getLocalizedMessage());
        }
        JSONObject extJson = JSONObject.parseObject(extJSONStr);

        JSONObject miniprogramRedirectConfiguration = quatatecInterface.getMiniprogramRedirectConfiguration(wechatMp.getAppid());

        JSONArray appidArr = new JSONArray();
        // The appId from the redirect configuration becomes the single entry of
        // navigateToMiniProgramAppIdList.
        appidArr.add(miniprogramRedirectConfiguration.getString("appId"));
        extJson.put("extAppid", wechatMp.getAppid());
        extJson.put("navigateToMiniProgramAppIdList", appidArr);
        // These puts require ext.json to contain an "ext" object.
        extJson.getJSONObject("ext").put("appid", wechatMp.getAppid());
        extJson.getJSONObject("ext").put("name", wechatMp.getNickName());
        extJson.getJSONObject("ext").put("merchantId", miniprogramRelease.getMerchantId());
        return extJson;
    }

    /**
     * 小程序设置域名
     */
    private void setDomain(String appid, Wechat3rdPlatform wechat3rdPlatform) {
        MiniProgramDomainSettings settings = new MiniProgramDomainSettings();
        // Copies the four domain values configured for the platform into the settings. They are
        // sent with the action "set" for the given appid.
        settings.setDownloaddomain(wechat3rdPlatform.getMiniprogram().getDownloadDomain());
        settings.setRequestdomain(wechat3rdPlatform.getMiniprogram().getRequestDomain());
        settings.setUploaddomain(wechat3rdPlatform.getMiniprogram().getUploadDomain());
        settings.setWsrequestdomain(wechat3rdPlatform.getMiniprogram().getWebviewDomain());
        wechat3rdPlatformHandler.miniprogram(appid).domain.miniProgramDomain("set", settings);
    }

    @Override
    public List<MiniprogramRelease> selects() {
        return miniprogramReleaseMapper.selectsAll();
    }

    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public MiniprogramRelease add(MiniprogramRelease miniprogramRelease) {

        // The merchantId is checked before anything is saved, so a missing id writes nothing.
        Assert.notNull(miniprogramRelease.getMerchantId(), "invalid merchantId ");
        wechatMpService.save(miniprogramRelease.getWechatMp());
        // The release row is only created or updated when the saved account is a mini program.
        // Otherwise the input is returned without an mpid being set.
        if (miniprogramRelease.getWechatMp().getIsMiniprogram()) {
            miniprogramRelease.setMpid(miniprogramRelease.getWechatMp().getId());
            miniprogramRelease.setGmtCreate(new Date());
            // Interned so every call for the same mpid locks one shared string. This serialises
            // the select-then-insert only within this JVM, keeping one release row per mpid here.
            // The per-mpid lock is held until the surrounding transaction completes.
            ReentrantLock releaseLock = RELEASE_LOCKS.computeIfAbsent(miniprogramRelease.getMpid(), k -> new ReentrantLock());
            // Acquired before the synchronization is registered, so the unlock in afterCompletion
            // always has a matching lock.
            releaseLock.lock();
            // Inside a Spring-managed transaction, the unlock is deferred until commit or
            // rollback, so another caller cannot read the row before it is visible. Without a
            // transaction, the finally block releases the lock right away.
            boolean heldToCompletion = TransactionSynchronizationManager.isSynchronizationActive();
            if (heldToCompletion) {
                TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronizationAdapter() {
                    @Override
                    public void afterCompletion(int status) {
                        releaseLock.unlock();
                    }
                });
            }
            try {
                // Synchronizes on the interned text for the mpid, for example
                // "miniprogram_release_mpid42", so equal ids share one monitor within this JVM.
                synchronized (("miniprogram_release_mpid" + miniprogramRelease.getWechatMp().getId()).intern()) {
                    MiniprogramRelease release = miniprogramReleaseMapper.selectOne(MiniprogramRelease.builder().mpid(miniprogramRelease.getWechatMp().getId()).build());
                    if (release == null) {
                        // When a row already exists, it is updated in place with its id copied
                        // over. Only non-null fields are written, so fields left null keep their
                        // stored values.
                        miniprogramReleaseMapper.insertSelective(miniprogramRelease);
                    } else {
                        miniprogramRelease.setId(release.getId());
                        miniprogramReleaseMapper.updateByPrimaryKeySelective(miniprogramRelease);
                    }
                }
            } finally {
                if (!heldToCompletion) {
                    releaseLock.unlock();
                }
            }
        }
        return miniprogramRelease;
    }

    /**
     * Looks up the single release row for a merchant. It throws IllegalArgumentException when none
     * is found.
     */
    public MiniprogramRelease getMiniprogramReleaseByMerchantid(Integer merchantId) {

        MiniprogramRelease release = new MiniprogramRelease();
        release.setMerchantId(merchantId);
        MiniprogramRelease currentRelease = miniprogramReleaseMapper.selectOne(release);
        Assert.notNull(currentRelease, "merchantId " + merchantId + " cannot find release record ");
        return currentRelease;

    }

}
