/*
 * Request body for adding goods and coupons to an existing seckill activity, identified by
 * activityId.
 */
package com.lanlania.fastboot.quatatec.service.seckill.vo;

import com.lanlania.fastboot.quatatec.entity.LoginUser;
import com.lanlania.fastboot.quatatec.vo.Integralstore.activity.IntegralActivityCouponDTO;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.Valid;

import lombok.Data;

/**
 * 秒杀活动追加商品
 **/
@Data
public class AppendSecKillActivityGoodsRequestVO {

    @ApiModelProperty(value = "活动id")
    private Long activityId;

    @Valid
    private List<SeckillActivityGoodsDTO> goodses;

    /**
     * Coupons get the same cascaded validation.
     */
    @Valid
    private List<IntegralActivityCouponDTO> coupons;

    private LoginUser loginUser;
}
