package com.lanlania.fastboot.quatatec.vo.qw;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

import javax.validation.constraints.NotBlank;

/**
 * The builder keeps the field defaults, so pageIndex and pageSize left unset on it come out 1
 * and 20.
 */
@ApiModel(value = "企微代客下单-查询会员订单列表请求对象")
@Builder
public class QwWorkbenchMemberOrderListRequestVO {

    /**
     * Checked only when validation runs.
     */
    @NotBlank(message = "会员Code不允许为空")
    @ApiModelProperty(name = "memberCode", value = "会员Code", required = true, example = "")
    @Getter
    @Setter
    private String memberCode;
    @Getter
    @Setter
    @Builder.Default
    private Integer pageIndex = 1;
    @Getter
    @Setter
    @Builder.Default
    private Integer pageSize = 20;

}
