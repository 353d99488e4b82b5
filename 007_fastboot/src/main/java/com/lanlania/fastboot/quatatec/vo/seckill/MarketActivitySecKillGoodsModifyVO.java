package com.lanlania.fastboot.quatatec.vo.seckill;

import lombok.Data;

/**
 * 秒杀商品修改
 *
 */
@Data
public class MarketActivitySecKillGoodsModifyVO {

    /**
     * 秒杀活动商品id
     */
    private Integer marketActivityGoodsSeckillId;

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
}
