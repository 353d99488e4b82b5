/*
 * Refund request body: the common fields from ApiBaseVO plus the refund order number.
 */
package com.lanlania.fastboot.quatatec.api.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class ApiOrderRefundRequestVO extends ApiBaseVO {
    @ApiModelProperty(name = "refundNo",value = "退单编号")
    private String refundNo;
}
