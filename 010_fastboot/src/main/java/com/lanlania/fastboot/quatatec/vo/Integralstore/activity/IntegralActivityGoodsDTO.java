/*
 * Carries one goods item of a points-store activity, with its regular and activity prices in three
 * pricing forms (points only, cash only, points plus cash), its stock, sort order and nested SKU
 * list. Lombok @Data generates the accessors, equals, hashCode and toString. Bean Validation
 * requires goodsId, goodsNo, goodsName and priceType.
 */
package com.lanlania.fastboot.quatatec.vo.Integralstore.activity;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class IntegralActivityGoodsDTO {
    private Long id;

    @ApiModelProperty(value = "商品id")
    @NotNull(message = "商品id不能为空")
    private Integer goodsId;

    @ApiModelProperty(value = "商品编号")
    @NotBlank(message = "商品编号不能为空")
    private String goodsNo;

    @ApiModelProperty(value = "商品名称")
    @NotBlank(message = "商品名称不能为空")
    private String goodsName;

    @ApiModelProperty(name = "price", value = "积分价格")
    private Long price;

    @ApiModelProperty(name = "cash_price", value = "现金价格")
    private BigDecimal cashPrice;

    @ApiModelProperty(value = "积分+现金-积分价格")
    private Long secondPrice;

    @ApiModelProperty(value = "积分+现金-现金价格")
    private BigDecimal secondCashPrice;

    @ApiModelProperty(value = "活动积分价格")
    private Long activityPrice;

    @ApiModelProperty(name = "cash_price", value = "现金价格")
    private BigDecimal activityCashPrice;

    @ApiModelProperty(value = "积分+现金-积分价格")
    private Long activitySecondPrice;

    @ApiModelProperty(value = "积分+现金-现金价格")
    private BigDecimal activitySecondCashPrice;

    @ApiModelProperty(value = "价格类型 0积分价 1现金价 2积分+现金 （商品明细第一个）")
    @NotBlank(message = "价格类型不能为空")
    private String priceType;

    @ApiModelProperty(name = "coverImg", value = "列表缩略图地址")
    private String coverImg;

    @ApiModelProperty(value = "活动商品排序")
    private Integer activityGoodsSort;

    @ApiModelProperty(value = "活动库存")
    private Integer activityStock;

    private Integer totalStock;

    /**
     * Starts at 0 for a new instance, but a setter or deserializer can still set it to null.
     */
    private Integer orderPieceNum = 0;

    @Valid
    private List<IntegralActivitySkuDTO> skus;

    private Integer deleted;

    private Boolean displayInNotActivity;
}
