/*
 * Lombok data holder. The access_token field keeps its underscore, so the accessors are
 * getAccess_token and setAccess_token.
 */
package com.lanlania.fastboot.quatatec.dto;

import lombok.Data;

/**
 * 商城开卡结果
 */
@Data
public class MallOpenCardResponseVo {

    private Long merchantId;

    /**
     * 会员编号
     */
    private String memberCode;

    /**
     * 服务门店id
     */
    private Long serviceStoreId;

    /**
     * 登录token
     */
    private String access_token;
}
