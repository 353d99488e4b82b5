/*
 * Request body for opening a member card; @Data generates accessors, and Bean Validation, once
 * run, rejects a null company id, brand id or phone.
 */
package com.lanlania.fastboot.quatatec.dto;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 开卡请求参数
 */
@Data
public class MallOpenCardRequestVo {


    @NotNull
    private Long sysCompanyId;
    @NotNull
    private Long brandId;
    private String phoneAreaCode;
    private String countryCode;
    @NotNull
    private String phone;
    private String unionId;
    private String headPortraits;
    private Integer gender;
    private String openId;
    private String name;
    private String memberCode; //社会卡号

    private String sysStoreId;
    private String sysStaffId;

    private Long storeId;
    private Long guideId;

}
