/*
 * Binds the WeChat settings under lanlania.wechat into one bean: the default account id, a test
 * flag, payment text, and a map of callback addresses keyed by name.
 */
package com.lanlania.fastboot.autoconfigure.wechat;

import java.util.HashMap;
import java.util.Map;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 微信设置（lanlania.wechat.*）
 */
@Component
@ConfigurationProperties(prefix = "lanlania.wechat")
public class WechatProperties {

    /**
     * 默认使用的公众号/小程序 ID（wechat_mp.id）
     */
    private Integer activeMpid;

    /**
     * 测试模式：支付金额按测试处理
     */
    private boolean test;

    /**
     * Created eagerly, so getPay() returns an object even when no pay keys are bound. In that case
     * pay.body stays null.
     */
    private Pay pay = new Pay();

    /**
     * 回调地址，如 pay-notify、refund-notify、activity-refund-notify
     */
    private Map<String, String> urls = new HashMap<>();

    /**
     * Boxed, so it returns null when active-mpid is not configured instead of 0.
     */
    public Integer getActiveMpid() {
        return activeMpid;
    }

    public void setActiveMpid(Integer activeMpid) {
        this.activeMpid = activeMpid;
    }

    /**
     * Defaults to false when the key is absent.
     */
    public boolean isTest() {
        return test;
    }

    public void setTest(boolean test) {
        this.test = test;
    }

    public Pay getPay() {
        return pay;
    }

    public void setPay(Pay pay) {
        this.pay = pay;
    }

    /**
     * Keys are kept as written under lanlania.wechat.urls, such as pay-notify. An unconfigured key
     * gives null from get.
     */
    public Map<String, String> getUrls() {
        return urls;
    }

    public void setUrls(Map<String, String> urls) {
        this.urls = urls;
    }

    public static class Pay {

        /**
         * 支付单的商品描述
         */
        private String body;

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }
    }
}
