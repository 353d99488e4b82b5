/*
 * Holds a member's profile (member number, WeChat identifiers, merchant, brand, level, store,
 * points and phone) and exposes it to Spring Security as a UserDetails. Lombok generates the
 * accessors, equals and hashCode, toString, a builder and both constructors. The member number
 * serves as the username and the authorities are whatever collection was assigned. The account
 * status checks return fixed values and read no field.
 */
package com.lanlania.fastboot.quatatec.entity;

import java.util.Collection;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * Lombok skips generating getAuthorities because it is written by hand below, but it still adds a
 * setter for authorities and includes that field in equals and hashCode.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class User implements UserDetails {

    private Long userId;

    /**
     * 会员号(标准用户认为是主键)
     */
    private String userNo;


    private Integer wechatUserId;

    /**
     * openid
     */
    private String openid;

    /**
     * 公众号canAppId
     */
    private String appid;

    /**
     * unionid
     */
    private String unionid;

    /**
     * 商户id
     */
    private Integer merchantId;

    /**
     * 品牌id
     */
    private Integer brandId;

    /**
     * 会员等级id
     */
    private Integer levelId;

    /**
     * 姓名
     */
    private String fullName;

    /**
     * 头像url
     */
    private String headImgUrl;

    /**
     * 是否启用佣金功能 true：启用；false：关闭
     */
    private Boolean enabledCommission;

    /**
     * 会员积分
     */
    private Long countIntegral;

    /**
     * 会员等级名称
     */
    private String memberLevelName;

    /**
     * 会员手机号
     */
    private String userPhone;

    /**
     * 企业id
     */
    private Integer sysCompanyId;

    /**
     * 门店ID
     */
    private Long sysStoreId;

    /**
     * 门店号
     */
    private String offlineStoreId;

    /**
     * The roles granted to the member are assigned through the builder, the setter or the all-args
     * constructor, and stay null until one of these sets them.
     */
    private Collection<? extends GrantedAuthority> authorities;

    /**
     * 返回分配给用户的角色列表
     *
     * @return
     */
    @Override
    public Collection<? extends GrantedAuthority> getAuthorities() {
        return this.authorities;
    }

    /**
     * 返回用户的密码
     *
     * @return
     */
    @Override
    public String getPassword() {
        // No password field exists, so the value is always null.
        return null;
    }

    /**
     * 返回用户的用户名
     *
     * @return
     */
    @Override
    public String getUsername() {
        // The member number serves as the login name, so this is null whenever userNo was never
        // set.
        return this.getUserNo();
    }

    /**
     * 账户是否过期
     *
     * @return
     */
    @Override
    public boolean isAccountNonExpired() {
        return false;
    }

    /**
     * 账户是否锁定
     *
     * @return
     */
    @Override
    public boolean isAccountNonLocked() {
        // The value is fixed and does not depend on any field.
        return true;
    }

    /**
     * 凭证是否过期
     *
     * @return
     */
    @Override
    public boolean isCredentialsNonExpired() {
        return true;
    }

    /**
     * 可用性
     *
     * @return
     */
    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * 会员等级名称
     */
    private String levelName;
}
