-- Tables of the framework starters (011_security: starter.common; 012_wechat: starter.wechat), MariaDB.
-- Loaded by db/create.sh into the database `mall` before the mall's own schema.

-- 公众号 / 小程序 / 企业微信应用（me.hao0.wechat.model.base.WechatMp）
CREATE TABLE IF NOT EXISTS wechat_mp (
    id                       INT          NOT NULL AUTO_INCREMENT,
    appid                    VARCHAR(64)  NOT NULL,
    appsecret                VARCHAR(128) NULL,
    auth_scope               VARCHAR(32)  NULL,
    component_appid          VARCHAR(64)  NULL,
    authorizer_refresh_token VARCHAR(512) NULL,
    nick_name                VARCHAR(64)  NULL,
    head_img                 VARCHAR(2048) NULL,
    qrcode_url               VARCHAR(2048) NULL,
    principal_name           VARCHAR(128) NULL,
    ghid                     VARCHAR(64)  NULL,
    signature                TEXT         NULL,
    verify_type_info         TEXT         NULL,
    business_info            TEXT         NULL,
    is_miniprogram           TINYINT(1)   NULL,
    created_at               DATETIME     NULL,
    updated_at               DATETIME     NULL,
    PRIMARY KEY (id),
    KEY idx_wechat_mp_appid (appid)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

-- 公众号 / 小程序的用户（me.hao0.wechat.model.base.WechatUser）
CREATE TABLE IF NOT EXISTS wechat_user (
    id         INT          NOT NULL AUTO_INCREMENT,
    mpid       INT          NULL,
    appid      VARCHAR(64)  NULL,
    openid     VARCHAR(64)  NOT NULL,
    unionid    VARCHAR(64)  NULL,
    nickname   VARCHAR(128) NULL,
    headimgurl VARCHAR(1024) NULL,
    sex        INT          NULL,
    country    VARCHAR(64)  NULL,
    province   VARCHAR(64)  NULL,
    city       VARCHAR(64)  NULL,
    created_at DATETIME     NULL,
    updated_at DATETIME     NULL,
    PRIMARY KEY (id),
    UNIQUE KEY uk_wechat_user_mpid_openid (mpid, openid)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

-- 微信支付商户（me.hao0.wechat.model.base.WechatMch; the mall's WechatMchPO and WechatMchNew read the same table)
CREATE TABLE IF NOT EXISTS wechat_mch (
    wechat_mch_id INT          NOT NULL AUTO_INCREMENT,
    app_id        VARCHAR(64)  NULL,
    mch_no        VARCHAR(64)  NULL,
    mch_key       VARCHAR(128) NULL,
    p12           BLOB         NULL,
    p12_set_flag  TINYINT(1)   NULL,
    p12_file_name VARCHAR(255) NULL,
    p12_file_url  VARCHAR(1024) NULL,
    merchant_id   INT          NULL,
    valid         TINYINT(1)   NULL DEFAULT 1,
    PRIMARY KEY (wechat_mch_id),
    KEY idx_wechat_mch_app_id (app_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

-- 省市区（com.lanlania.fastboot.starter.common.entity.CityInfo）：type 0 省、1 市、2 区县
CREATE TABLE IF NOT EXISTS city_info (
    id   INT         NOT NULL AUTO_INCREMENT,
    pid  INT         NULL,
    name VARCHAR(64) NOT NULL,
    type VARCHAR(8)  NOT NULL,
    PRIMARY KEY (id),
    KEY idx_city_info_type_pid (type, pid)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

-- 富文本（com.lanlania.fastboot.starter.common.entity.RichText）
CREATE TABLE IF NOT EXISTS rich_text (
    id      INT      NOT NULL AUTO_INCREMENT,
    content LONGTEXT NULL,
    PRIMARY KEY (id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;
