/*
 * Base for open-API request bodies: subclasses inherit the token field, and the Swagger model
 * hides merchantId.
 */
package com.lanlania.fastboot.quatatec.api.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 开放接口入参的公共字段
 */
@Data
public class ApiBaseVO {

    @ApiModelProperty(name = "token", value = "接入凭证")
    private String token;

    /**
     * 由 token 解析出的商户id，不由调用方传入
     */
    @ApiModelProperty(hidden = true)
    private String merchantId;
}
