/*
 * Stand-in for me.hao0.wechat.model.base.WechatUser, which no served version of me.hao0:wechat holds:
 * a WeChat user of one official account / mini program as the framework stores it (table wechat_user).
 * Fields only.
 */
package me.hao0.wechat.model.base;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

@Data
@Table(name = "wechat_user")
public class WechatUser implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /** wechat_mp.id */
    private Integer mpid;

    private String appid;

    private String openid;

    private String unionid;

    private String nickname;

    private String headimgurl;

    private Integer sex;

    private String country;

    private String province;

    private String city;

    private Date createdAt;

    private Date updatedAt;
}
