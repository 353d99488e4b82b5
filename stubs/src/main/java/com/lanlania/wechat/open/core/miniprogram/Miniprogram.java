package com.lanlania.wechat.open.core.miniprogram;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.wechat.open.core.miniprogram.model.AuditStatusResponse;
import com.lanlania.wechat.open.core.miniprogram.model.CategoryForVerifyResponse;
import com.lanlania.wechat.open.core.miniprogram.model.CommitCodeRequest;
import com.lanlania.wechat.open.core.miniprogram.model.SubmitAuditRequest;
import com.lanlania.wechat.open.model.MiniProgramDomainSettings;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import me.hao0.wechat.exception.WechatException;

/**
 * Stand-in for the open-platform client's ({@code com.lanlania.wechat}, not served) mini-program API of one
 * authorizer appid ({@code code} and {@code domain}). No WeChat server is reached: it keeps what it is given
 * (the committed code, the domains, the audits) and answers from that. Nobody reviews an audit here, so a
 * submitted audit stays waiting and a release is refused.
 */
public class Miniprogram {

    private static final AtomicInteger AUDIT_IDS = new AtomicInteger();

    private static final int WAITING = 0;
    private static final int PASSED = 1;

    private final String appid;

    public final Code code = new Code();

    public final Domain domain = new Domain();

    public Miniprogram(String appid) {
        this.appid = appid;
    }

    private static WechatException error(int errcode, String errmsg) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("errcode", errcode);
        answer.put("errmsg", errmsg);
        return new WechatException(answer);
    }

    /**
     * Code upload, test QR code, audit and release.
     */
    public class Code {

        private CommitCodeRequest committed;

        private AuditStatusResponse latestAudit;

        public synchronized void commitCode(CommitCodeRequest request) {
            if (request == null || request.getTemplate_id() == null) {
                throw error(85013, "invalid template_id");
            }
            committed = request;
        }

        private CommitCodeRequest committed() {
            if (committed == null) {
                throw error(85085, "no code committed for " + appid);
            }
            return committed;
        }

        /**
         * The test QR code of the committed code; here its content (appid, template, version and page) as
         * bytes, since no image is rendered.
         */
        public synchronized byte[] getTestQrcodeImage(String path) {
            CommitCodeRequest c = committed();
            String content = "appid=" + appid + "&template_id=" + c.getTemplate_id() + "&user_version="
                    + c.getUser_version() + (path == null ? "" : "&path=" + path);
            return content.getBytes(StandardCharsets.UTF_8);
        }

        /**
         * The categories the account may be audited under: none are set on this stand-in.
         */
        public CategoryForVerifyResponse getCategoryForVerify() {
            return new CategoryForVerifyResponse();
        }

        /**
         * The pages of the committed code, as listed under "pages" in its ext.json.
         */
        public synchronized List<String> getPageList() {
            CommitCodeRequest c = committed();
            List<String> pages = new ArrayList<>();
            JSONObject ext = c.getExt_json() == null ? null : JSONObject.parseObject(c.getExt_json());
            JSONArray list = ext == null ? null : ext.getJSONArray("pages");
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    pages.add(list.getString(i));
                }
            }
            return pages;
        }

        /**
         * Submits the committed code for audit and answers the audit id; a version already waiting is
         * refused with errcode 85009.
         */
        public synchronized Integer submitAudit(SubmitAuditRequest request) {
            committed();
            if (latestAudit != null && latestAudit.getStatus() == WAITING) {
                throw error(85009, "a version is already under audit");
            }
            latestAudit = new AuditStatusResponse(AUDIT_IDS.incrementAndGet(), WAITING, "");
            return latestAudit.getAuditid();
        }

        public synchronized AuditStatusResponse getLatestAuditStatus() {
            if (latestAudit == null) {
                throw error(85058, "no audit submitted for " + appid);
            }
            return new AuditStatusResponse(latestAudit.getAuditid(), latestAudit.getStatus(), latestAudit.getReason());
        }

        /**
         * Releases the audited version; only a passed audit can be released.
         */
        public synchronized void release() {
            if (latestAudit == null || latestAudit.getStatus() != PASSED) {
                throw error(85052, "no audited version to release for " + appid);
            }
        }
    }

    /**
     * Server domains of the mini program.
     */
    public class Domain {

        private MiniProgramDomainSettings current = new MiniProgramDomainSettings();

        /**
         * "set" replaces the domains with the given ones, "get" answers them.
         */
        public synchronized MiniProgramDomainSettings miniProgramDomain(String action, MiniProgramDomainSettings settings) {
            if ("set".equals(action)) {
                current = settings == null ? new MiniProgramDomainSettings() : settings;
            } else if (!"get".equals(action)) {
                throw error(40001, "invalid action " + action);
            }
            return current;
        }
    }
}
