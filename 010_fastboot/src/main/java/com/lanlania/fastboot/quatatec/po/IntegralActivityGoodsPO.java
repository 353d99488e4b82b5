/*
 * Holds one goods or coupon entry of a points activity as a serializable record; Lombok's @Data
 * generates accessors, equals, hashCode and toString, and the Swagger annotations describe fields
 * for generated API docs.
 */
package com.lanlania.fastboot.quatatec.po;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

@ApiModel(value="generate.IntegralActivityGoods活动商品表")
@Data
public class IntegralActivityGoodsPO implements Serializable {
    private Long id;

    @ApiModelProperty(value="活动编号")
    private Long activityId;

    @ApiModelProperty(value="商品id")
    private Integer goodsId;

    @ApiModelProperty(value="商品编号")
    private String goodsNo;

    @ApiModelProperty(value="商品名称")
    private String goodsName;

    /**
     * The points price is a whole-number Long, while cash prices use BigDecimal to keep exact
     * decimal amounts.
     */
    @ApiModelProperty(value="活动积分价格")
    private Long activityPrice;

    @ApiModelProperty(value="活动现金价(商品明细第一个)")
    private BigDecimal activityCashPrice;

    /**
     * Held as a String code, not a number: per its annotation "0" is points, "1" cash, "2" points
     * plus cash, taken from the first goods detail.
     */
    @ApiModelProperty(value="活动价格类型 0积分价 1现金价 2积分+现金 （商品明细第一个）")
    private String priceType;

    @ApiModelProperty(value="活动库存")
    private Integer activityStock;

    @ApiModelProperty(value="活动商品排序")
    private Integer activityGoodsSort;

    @ApiModelProperty(value="商品图片地址")
    private String goodsImgUrl;

    @ApiModelProperty(value="创建人id")
    private String creatorId;

    @ApiModelProperty(value="创建人")
    private String creator;

    @ApiModelProperty(value="修改人id")
    private String modifierId;

    @ApiModelProperty(value="修改人")
    private String modifier;

    @ApiModelProperty(value="创建时间")
    private Date gmtCreate;

    @ApiModelProperty(value="修改时间")
    private Date gmtModified;

    @ApiModelProperty(value="类型 0商品 1券")
    private Integer goodsType;

    @ApiModelProperty(value="是否删除：1删除，0未删除")
    private Integer isDeleted;

    /**
     * A Boolean wrapper, so it stays null when unset.
     */
    private Boolean displayInNotActivity;

    /**
     * Each price mode keeps its own stock count beside activityStock.
     */
    @ApiModelProperty(value="现金库存")
    private Integer cashPriceActivityStock;

    @ApiModelProperty(value="现金积分库存")
    private Integer cashBonusActivityStock;

    /**
     * Together with secondActivityPrice this gives the points-plus-cash price.
     */
    @ApiModelProperty(name="",value = "积分+现金-现金价格")
    private BigDecimal secondCashActivityPrice;

    @ApiModelProperty(value = "积分+现金-积分价格")
    private Long secondActivityPrice;

    /**
     * A fixed version id keeps serialized instances readable across builds.
     */
    private static final long serialVersionUID = 1L;

}
