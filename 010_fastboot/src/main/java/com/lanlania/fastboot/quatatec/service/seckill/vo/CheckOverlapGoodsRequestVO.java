/*
 * Carries a seckill time window and a list of goods ids as a request body; Lombok @Data generates
 * accessors, and the @NotNull checks apply only when a validator runs.
 */
package com.lanlania.fastboot.quatatec.service.seckill.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

import javax.validation.constraints.NotNull;

@Data
public class CheckOverlapGoodsRequestVO {

    private String activityCode;

    @NotNull(message = "活动类型不能为空")
    private Integer activityType;
    @ApiModelProperty("活动规则 根据类型设置")
    private String activityRule;
    @ApiModelProperty("秒杀开始时间")
    @NotNull(message = "秒杀开始时间不能为空")
    private Long seckillStartTime;
    @ApiModelProperty("秒杀结束时间")
    @NotNull(message = "秒杀结束时间不能为空")
    private Long seckillEndTime;


    /**
     * Not annotated, so a null or empty goods id list passes validation.
     */
    private List<Integer> goodsId;

}
