/*
 * Builds and signs the parameters for a WeChat Pay merchant transfer to a user's balance, then
 * posts XML over TLS with the merchant's client certificate. prepareTransfer returns the signed
 * map. The caller must turn that map into XML before payPost sends it.
 */
package com.lanlania.fastboot.quatatec;

import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Map;
import java.util.TreeMap;

import javax.net.ssl.SSLContext;

import com.lanlania.fastboot.quatatec.utils.MD5Util;

import me.hao0.wechat.model.base.WechatMch;
import me.hao0.wechat.model.base.WechatMp;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.ssl.SSLContexts;
import org.apache.http.util.EntityUtils;

/**
 * 微信支付企业付款（零钱提现）的请求组装与带商户证书的提交
 */
public class HttpHelper {

    private HttpHelper() {
    }

    /**
     * 组装企业付款到零钱的请求参数并签名（MD5）。money 单位为分
     */
    public static Map<String, String> prepareTransfer(WechatMch wechatMch, WechatMp wechatMp, String openid,
                                                      String money, String ip, String orderNo) {
        // The TreeMap keeps keys in ascending order, which sign() needs for its string. sign()
        // runs before its own put, so the sign field is never part of its own input.
        Map<String, String> params = new TreeMap<>();
        params.put("mch_appid", wechatMp.getAppid());
        params.put("mchid", wechatMch.getMchNo());
        // 130 random bits written in base 32 give a nonce of at most 26 characters.
        params.put("nonce_str", new BigInteger(130, new SecureRandom()).toString(32));
        params.put("partner_trade_no", orderNo);
        params.put("openid", openid);
        params.put("check_name", "NO_CHECK");
        // The amount is passed through unchanged, so it must already be a whole number of fen;
        // "100" is one yuan.
        params.put("amount", money);
        params.put("desc", "佣金提现");
        params.put("spbill_create_ip", ip);
        params.put("sign", sign(params, wechatMch.getMchKey()));
        return params;
    }

    /**
     * 用商户证书（PKCS12，密码为商户号）提交 xml，返回响应内容
     */
    public static String payPost(WechatMch wechatMch, String url, String xml, InputStream p12) {
        try {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            // The merchant number opens both the PKCS12 file and the private key inside it.
            char[] password = wechatMch.getMchNo().toCharArray();
            keyStore.load(p12, password);
            SSLContext sslContext = SSLContexts.custom().loadKeyMaterial(keyStore, password).build();
            // Each call builds a new SSL context and client. The try-with-resources blocks close
            // both the client and the response.
            try (CloseableHttpClient client = HttpClients.custom().setSSLContext(sslContext).build()) {
                HttpPost post = new HttpPost(url);
                post.setEntity(new StringEntity(xml, StandardCharsets.UTF_8));
                try (CloseableHttpResponse response = client.execute(post)) {
                    return EntityUtils.toString(response.getEntity(), StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            // Certificate, password and I/O failures are rethrown unchecked with their cause. A
            // non-2xx status is not checked, and its body is returned like any other.
            throw new IllegalStateException("微信企业付款请求失败:" + e.getMessage(), e);
        }
    }

    /**
     * 非空参数按键名排序拼成 k=v&amp;...&amp;key=商户密钥，取 MD5 大写
     */
    private static String sign(Map<String, String> sorted, String mchKey) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            // For example, {amount=100, desc=x, mchid=M} with key K is signed over
            // "amount=100&desc=x&mchid=M&key=K".
            if (entry.getValue() != null && !entry.getValue().isEmpty()) {
                sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        sb.append("key=").append(mchKey);
        return MD5Util.getMD5Str32(sb.toString()).toUpperCase();
    }
}
