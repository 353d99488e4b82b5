/*
 * Builds a Qiniu upload token from the access key, secret key and bucket held in the injected
 * QiNiuProperties.
 */
package com.lanlania.fastboot.quatatec.config;

import com.lanlania.fastboot.autoconfigure.qiniu.QiNiuProperties;
import com.qiniu.util.Auth;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

/**
 * 七牛云上传凭证
 */
@Component
public class QiNiuTokenUtils {

    @Resource
    private QiNiuProperties qiNiuProperties;

    /**
     * 获取七牛云上传到配置空间的鉴权token
     */
    public String getToken() {
        // Only the bucket is passed, so the token is scoped to the whole bucket, not to one file
        // key.
        return Auth.create(qiNiuProperties.getAccessKey(), qiNiuProperties.getSecretKey())
                .uploadToken(qiNiuProperties.getBucket());
    }
}
