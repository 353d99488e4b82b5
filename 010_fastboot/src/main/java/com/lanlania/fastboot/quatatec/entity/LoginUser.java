/*
 * Carries the signed-in user's brand, merchant, company and account identifiers plus a token, with
 * no table mapping. @Builder needs an all-args constructor, and because @NoArgsConstructor is
 * present Lombok does not add one implicitly, hence the explicit @AllArgsConstructor.
 */
package com.lanlania.fastboot.quatatec.entity;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 中台登录用户
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class LoginUser implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer brandId;

    private Integer merchantId;

    private String nickName;

    private Integer companyId;

    private String companyName;

    private String companyCode;

    private String merchantName;

    private String merchantCode;

    private String accountCode;

    private String onlineOrgCode;

    private Long sysAccountId;

    private Boolean openOrderAccount;

    private String token;
}
