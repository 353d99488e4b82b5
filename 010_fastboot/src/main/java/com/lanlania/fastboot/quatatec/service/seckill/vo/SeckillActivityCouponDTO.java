/*
 * Holds one coupon entry in a seckill activity. It combines the coupon's own exchange prices and
 * stock with the activity's price, price type, stock and sort order, and nests the coupon
 * definition and gift bag details. Bean Validation annotations constrain priceType, activityStock,
 * staticActivityStock, activityGoodsSort and the scale of activityCashPrice, but only when a
 * validator is run. orderPieceNum starts at 0, while every other wrapper field starts as null.
 */
package com.lanlania.fastboot.quatatec.service.seckill.vo;

import com.lanlania.fastboot.quatatec.vo.Integralstore.activity.CouponDefinitionDTO;
import com.lanlania.fastboot.quatatec.vo.Integralstore.activity.IntegralActivityMktGiftBagDTO;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import javax.validation.constraints.Digits;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class SeckillActivityCouponDTO {

    /**
     * Has no validation constraint, so a null id passes validation.
     */
    private Long id;
    /**
     * 兑换券id
     */
    @ApiModelProperty(value = "兑换券id")
    private Long exchangeId;
    /**
     * 兑换码
     */
    private String exchangeCode;

    /**
     * 券名称
     */
    @ApiModelProperty(value = "券名称")
    private String couponName;

    /**
     * 兑换券积分
     */
    @ApiModelProperty(value = "兑换券积分")
    private Integer exchangePrice;

    /**
     * 兑换券现金
     */
    @ApiModelProperty(value = "兑换券现金")
    private BigDecimal exchangeCashPrice;

    /**
     * 兑换券价格类型
     */
    @ApiModelProperty(value = "兑换券价格类型")
    private String exchangePriceType;

    /**
     * 库存数量
     */
    @ApiModelProperty(value = "库存数量")
    private Integer stockCount;

    /**
     * 已参与下单件数
     */
    private Integer orderPieceNum = 0;

    /**
     * 活动积分价格
     */
    @ApiModelProperty(value = "活动积分价格")
    private Long activityPrice;

    /**
     * 活动现金价
     */
    @ApiModelProperty(value = "活动现金价")
    @Digits(integer = 10, fraction = 2, message = "活动现金价整数位最大为10，小数位最大为2")
    private BigDecimal activityCashPrice;

    /**
     * 价格类型 0积分价 1现金价 2积分+现金 （商品明细第一个）
     */
    @ApiModelProperty(value = "价格类型 0积分价 1现金价 2积分+现金 （商品明细第一个）")
    @NotBlank(message = "价格类型不能为空")
    private String priceType;

    /**
     * 活动库存
     */
    @ApiModelProperty(value = "活动库存")
    @NotNull(message = "活动库存不能为空")
    @Min(value = 0, message = "活动库存仅支持整数，必须小于等于实际库存")
    private Integer activityStock;

    /**
     * 已兑换数量
     */
    private Integer quantityRedeemed;

    /**
     * 静态活动库存
     */
    @ApiModelProperty(value = "静态活动库存")
    @NotNull(message = "静态活动库存不能为空")
    @Min(value = 0, message = "静态活动库存仅支持整数，必须小于等于实际库存")
    private Integer staticActivityStock;

    /**
     * 活动销售库存
     */
    @ApiModelProperty(value = "活动销售库存")
    private Integer activitySalesStock;

    /**
     * 变更库存
     */
    private Integer changeStock;

    /**
     * 商品排序
     */
    @ApiModelProperty(value = "商品排序")
    @NotNull(message = "商品排序不能为空")
    private Integer activityGoodsSort;

    private Integer maxStock;

    /**
     * Being an Integer, this can be null as well as any int value, and nothing here limits its
     * range.
     */
    private Integer deleted;

    /**
     * 优惠券信息
     */
    private CouponDefinitionDTO couponDefinitionPO;

    /**
     * 礼包信息
     */
    private IntegralActivityMktGiftBagDTO giftBagVO;

    /**
     * 商品主图
     */
    private String mainImgUrl;

    /**
     * Has no constraint or default, so it stays null unless set.
     */
    private Integer integralExchangeType;
    /**
     * 已售数量
     */
    private Integer soldNumber;
}
