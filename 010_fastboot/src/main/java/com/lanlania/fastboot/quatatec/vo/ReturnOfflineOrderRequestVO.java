/*
 * Request body for returning an offline order, identified by brand id and refund order number.
 */
package com.lanlania.fastboot.quatatec.vo;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * Validation rejects a null merchantId and a refundOrderNo that is null, empty or whitespace only.
 */
@Data
public class ReturnOfflineOrderRequestVO {
    /**
     * 品牌id
     */
    @ApiModelProperty(name = "merchantId", value = "品牌id")
    @NotNull(message = "品牌id不能为空")
    private Integer merchantId;
    /**
     * 退单编号
     */
    @ApiModelProperty(name = "refundOrderNo", value = "退单编号")
    @NotBlank(message = "退单编号不能为空")
    private String refundOrderNo;

}
