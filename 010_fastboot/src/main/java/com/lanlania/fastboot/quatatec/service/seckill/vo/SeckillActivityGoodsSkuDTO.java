/*
 * Carries one SKU's seckill data as a Lombok-generated bean: the original point, cash and
 * point-plus-cash prices, their seckill counterparts, and the original, seckill and static stock
 * for each of the three price modes. It also holds change amounts for each mode's stock. The
 * @NotBlank constraints on skuNo, goodsName and priceType are enforced only when Bean Validation
 * runs on an instance.
 */
package com.lanlania.fastboot.quatatec.service.seckill.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

import javax.validation.constraints.NotBlank;

@Data
public class SeckillActivityGoodsSkuDTO {
    private Long id;
    private Integer goodsId;
    @ApiModelProperty("商品编号")
    private String goodsNo;
    @ApiModelProperty("sku编号")
    @NotBlank(message = "sku编号不能为空")
    private String skuNo;
    @ApiModelProperty("商品名称")
    @NotBlank(message = "sku商品名称不能为空")
    private String goodsName;
    @ApiModelProperty("规格名称")
    private String specName;
    @ApiModelProperty("商品原始 售价(积分)")
    private Long price;
    @ApiModelProperty("商品原始 现金价(商品明细第一个)")
    private BigDecimal cashPrice;
    @ApiModelProperty("商品原始 积分+现金-积分价格")
    private Long secondPrice;
    @ApiModelProperty("商品原始 积分+现金-现金价格")
    private BigDecimal secondCashPrice;

    @ApiModelProperty("秒杀积分价格")
    private Long activityPrice;
    @ApiModelProperty("秒杀现金价")
    private BigDecimal activityCashPrice;
    @ApiModelProperty("秒杀---积分+现金-积分价格")
    private Long activitySecondPrice;
    @ApiModelProperty("秒杀---积分+现金-现金价格")
    private BigDecimal activitySecondCashPrice;

    @ApiModelProperty("商品原始 积分库存")
    private Integer priceStock;
    @ApiModelProperty("商品原始 现金库存")
    private Integer cashPriceStock;
    @ApiModelProperty("商品原始 现金积分库存")
    private Integer cashBonusStock;

    @ApiModelProperty("秒杀商品积分库存")
    private Integer activityPriceStock;
    @ApiModelProperty("秒杀商品现金库存")
    private Integer activityCashPriceStock;
    @ApiModelProperty("秒杀商品现金积分库存")
    private Integer activityCashBonusStock;

    @ApiModelProperty("价格类型 0积分价 1现金价 2积分+现金 （商品明细第一个）")
    @NotBlank(message = "价格类型不能为空")
    private String priceType;

    @ApiModelProperty("对应sku的秒杀总库存")
    private Integer activityStock;

    @ApiModelProperty("静态秒杀库存")
    private Integer staticActivityStock;

    @ApiModelProperty("静态秒杀积分库存")
    private Integer staticActivityPriceStock;

    @ApiModelProperty("静态秒杀现金库存")
    private Integer staticActivityCashPriceStock;

    @ApiModelProperty("静态秒杀积分-现金库存")
    private Integer staticActivityCashBonusStock;

    /**
     * Each add flag defaults to true and pairs with the change amount on the next line; the
     * amounts default to null, so unboxing one that was never set throws NullPointerException.
     */
    private  Boolean addPriceStockFlag = true;
    private  Integer changePriceStock ;
    private  Boolean addCashStockFlag = true;
    private  Integer changeCashStock ;
    private  Boolean addCashBonusStockFlag = true;
    private  Integer changeCashBonusStock ;

    private Integer skuId;

    @ApiModelProperty("实际库存")
    private Integer actualStock;
    @ApiModelProperty("本次秒杀库存的变动量，用于同步扣减/恢复商品实际库存")
    private Integer stock;
    private Integer version;
    private Integer deleted;
}
