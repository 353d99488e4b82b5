/*
 * Flat record of one activity-to-goods link, pairing the activity and goods identifiers with the
 * link record's own id.
 */
package com.lanlania.fastboot.quatatec.vo.Integralstore.activity;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@Data
public class IntegralActivityGetActivityGoodsResponseVO {
    @ApiModelProperty(name = "活动id")
    private Long integralActivityId;
    /**
     * An Integer, unlike the Long activity and link ids.
     */
    @ApiModelProperty(name = "商品id")
    private Integer goodId;
    @ApiModelProperty(name = "商品编号")
    private String goodsNo;
    @ApiModelProperty(name = "活动名字")
    private String goodsName;
    @ApiModelProperty(name = "关联关系id")
    private Long integralActivityGoodRelId;

}
