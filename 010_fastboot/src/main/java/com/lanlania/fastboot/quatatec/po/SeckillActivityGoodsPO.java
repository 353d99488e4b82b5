package com.lanlania.fastboot.quatatec.po;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * Row of table seckill_activity_goods.
 */
@Data
public class SeckillActivityGoodsPO {

    /** 主键ID */
    private Long id;

    /** 商品id */
    private Integer goodsId;

    /** 商品编号 */
    private String goodsNo;

    /** 商品名称 */
    private String goodsName;

    /** 商品售价(积分) */
    private Long price;

    /** 现金价(商品明细第一个) */
    private BigDecimal cashPrice;

    /** 积分+现金-积分价格 */
    private Long secondPrice;

    /** 积分+现金-现金价格 */
    private BigDecimal secondCashPrice;

    /** 秒杀积分价格 */
    private Long activityPrice;

    /** 秒杀现金价 */
    private BigDecimal activityCashPrice;

    /** 秒杀---积分+现金-积分价格 */
    private Long activitySecondPrice;

    /** 秒杀---积分+现金-现金价格 */
    private BigDecimal activitySecondCashPrice;

    /** 商品排序 */
    private Integer activityGoodsSort;

    /** 价格类型 0积分价 1现金价 2积分+现金 （商品明细第一个） */
    private String priceType;

    /** 活动库存 */
    private Integer activityStock;

    /** 静态秒杀总库存 */
    private Integer staticActivityStock;

    private Integer activitySalesStock;

    private Integer totalStock;

    /** 是否删除：1删除，0未删除 */
    private Integer deleted;

    /** 版本号控制 */
    private Integer version;

    /** 已售数量 */
    private Integer soldNumber;

    /** 封面图片 */
    private String coverImg;

    /** 商品类型 */
    private Integer goodsType;

    /** 修改人 */
    private String modifier;

    /** 修改人id */
    private String modifierId;

    /** 活动编号 */
    private String activityCode;

    /** 创建人id */
    private String creatorId;

    /** 创建人 */
    private String creator;

    /** 商户id */
    private Integer merchantId;

    /** 创建时间 */
    private Date gmtCreate;

    /** 修改时间 */
    private Date gmtModified;
}
