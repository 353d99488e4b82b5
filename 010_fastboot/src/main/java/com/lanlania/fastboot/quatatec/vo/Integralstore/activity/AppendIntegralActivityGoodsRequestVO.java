/*
 * Request data object holding an activity id, creator code and name, and lists of goods and
 * coupons, with Lombok @Data generating its accessors, equals, hashCode and toString.
 */
package com.lanlania.fastboot.quatatec.vo.Integralstore.activity;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.Valid;

import lombok.Data;

@Data
public class AppendIntegralActivityGoodsRequestVO {

    private Long activityId; //活动id

    @ApiModelProperty(name = "创建人id")
    private String createUserCode;

    @ApiModelProperty(name = "创建人姓名")
    private String createUserName;

    @Valid
    private List<IntegralActivityGoodsDTO> goodses; //装载商品列表

    @Valid
    private List<IntegralActivityCouponDTO> coupons; //装载礼券列表


}
