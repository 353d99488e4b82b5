/*
 * Holds the storage account settings bound from lanlania.qiniu as a Spring bean. Each field is a
 * plain string that stays null until configuration sets it.
 */
package com.lanlania.fastboot.autoconfigure.qiniu;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 七牛云存储设置（lanlania.qiniu.*）
 */
@Component
@ConfigurationProperties(prefix = "lanlania.qiniu")
public class QiNiuProperties {

    /**
     * The access and secret keys come only from the bound configuration. The class holds no
     * default for them.
     */
    private String accessKey;

    private String secretKey;

    /**
     * Bucket name. It is null when the key is not configured.
     */
    private String bucket;

    /**
     * 访问文件的域名
     */
    private String domain;

    public String getAccessKey() {
        return accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }
}
