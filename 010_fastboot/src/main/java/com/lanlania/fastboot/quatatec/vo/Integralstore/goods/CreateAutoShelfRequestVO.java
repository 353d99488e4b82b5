/*
 * Holds a request to schedule automatic shelving of a points-store item: which item, whether to
 * list it, delist it or both, what kind of item it is, and when each change happens. Callers build
 * it through the Lombok builder, because the all-args constructor is package-private and the
 * no-args constructor is private. @Data supplies the getters and setters.
 */
package com.lanlania.fastboot.quatatec.vo.Integralstore.goods;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import javax.validation.constraints.NotNull;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@NoArgsConstructor(access = AccessLevel.PRIVATE)
@Data
public class CreateAutoShelfRequestVO {

    @ApiModelProperty(name = "integralGoodsId", value = "积分商品id")
    @NotNull(message = "integralGoodsId：积分商品id不能为空")
    private Long integralGoodsId;

    @ApiModelProperty(name = "integralGoodsType", value = "定时器类型：未知0  1上架  2下架 3上下架")
    private Integer goodsShelfType;

    /**
     * The builder sets this to 0, the points-store goods kind, when the caller never sets it.
     */
    @ApiModelProperty(name = "integralGoodsType", value = "定时器类型：0积分商城商品 1优惠券")
    @Builder.Default
    private Integer goodsType = 0;

    @ApiModelProperty(name = "upShelfTime", value = "自动上架时间")
    private Date upShelfTime;

    @ApiModelProperty(name = "downShelfTime", value = "自动下架时间")
    private Date downShelfTime;
}
