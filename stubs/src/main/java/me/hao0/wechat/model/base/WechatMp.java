/*
 * Stand-in for me.hao0.wechat.model.base.WechatMp, which no served version of me.hao0:wechat holds:
 * a WeChat official account / mini program as the framework stores it (table wechat_mp).
 * Written from its callers; fields only.
 */
package me.hao0.wechat.model.base;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

@Data
@Table(name = "wechat_mp")
public class WechatMp implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    private String appid;

    private String appsecret;

    /** 网页授权作用域：snsapi_base 或 snsapi_userinfo */
    private String authScope;

    /** 第三方平台 appid */
    private String componentAppid;

    private String authorizerRefreshToken;

    private String nickName;

    private String headImg;

    private String qrcodeUrl;

    private String principalName;

    /** 原始 ID */
    private String ghid;

    private String signature;

    @Column(name = "verify_type_info")
    private JSONObject verifyTypeInfo;

    @Column(name = "business_info")
    private JSONObject businessInfo;

    private Boolean isMiniprogram;

    private Date createdAt;

    private Date updatedAt;
}
