package com.lanlania.fastboot.quatatec.vo.seckill;

import lombok.Data;

import java.util.List;

/**
 * 秒杀商品信息
 *
 */
@Data
public class MarketActivitySecKillGoodsVO {

    /**
     * 商品id
     */
    private Integer goodsId;

    /**
     * 菩提编码
     */
    private String goodsNo;

    /**
     * 商品名称
     */
    private String marketActivitySecKillGoodsName;

    /**
     * 商品标题
     */
    private String marketActivitySecKillGoodsTitle;

    /**
     * 商品图片
     */
    private String marketActivitySecKillGoodsImage;

    /**
     * 排序号
     */
    private Integer sort;

    /**
     * 商品sku列表
     */
    private List<MarketActivitySecKillGoodsSkuVO> skuList;


    /**
     * 商品秒杀总库存
     */
    private Integer marketActivitySecKillGoodsStock;

    /**
     * 秒杀商品初始销量
     */
    private Integer marketActivityGoodsStartSales;
}
