/*
 * Request body for cancelling a refund application, carrying the application id and the reason.
 * Lombok generates accessors and a builder, and bean validation rejects a request when either
 * field is null.
 */
package com.lanlania.fastboot.quatatec.vo.userapplyrefund;

import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import javax.validation.constraints.NotNull;

/**
 * @Description 用户取消申请vo
 */
@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@NoArgsConstructor(access = AccessLevel.PRIVATE)
@Data
public class CancelUserRefundRequestVO {
    /**
     * Only null is rejected, so zero or negative ids pass validation.
     */
    @ApiModelProperty(name = "serviceType", notes = "售后申请id")
    @NotNull(message = "userApplyRefundId：售后申请id为空")
    private Long userApplyRefundId;
    @ApiModelProperty(name = "cancelReason", notes = "取消理由")
    @NotNull(message = "cancelReason：取消理由为空")
    private String cancelReason;
}
