/*
 * Request body for a paged, brand-scoped activity list query; validation rejects it when page
 * number, page size or brand id is null, while the status, name, creator and time filters stay
 * optional.
 */
package com.lanlania.fastboot.quatatec.vo.Integralstore.activity;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class IntegralActivityFindListRequestVO {
    @ApiModelProperty(name = "分页页数")
    @NotNull(message = "分页页数不能为空")
    private Integer pageNum;
    @ApiModelProperty(name = "分页大小")
    @NotNull(message = "分页大小不能为空")
    private Integer pageSize;
    @ApiModelProperty(name = "品牌id")
    @NotNull(message = "品牌不能为空")
    private Long sysBrandId;
    private Boolean activityStatus;
    private String activityName;
    private String createUserName;
    /**
     * Bounds of a creation-time range; either may be null.
     */
    private Date createBeginTime;
    private Date createEndTime;
}
