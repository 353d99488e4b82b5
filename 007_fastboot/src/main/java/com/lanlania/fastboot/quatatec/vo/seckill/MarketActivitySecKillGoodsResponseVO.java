package com.lanlania.fastboot.quatatec.vo.seckill;

import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsSecKillPO;

import lombok.Data;

import java.util.List;

/**
 * 秒杀活动商品详情
 *
 */
@Data
public class MarketActivitySecKillGoodsResponseVO {

    /**
     * 秒杀活动商品
     */
    private MarketActivityGoodsSecKillPO marketActivityGoodsSecKillPO;

    /**
     * 秒杀活动商品sku列表
     */
    private List<MarketActivitySecKillGoodsSkuResponseVO> marketActivitySecKillGoodsSkuResponseVOList;
}
