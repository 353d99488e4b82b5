package com.lanlania.fastboot.quatatec.vo.seckill;

import com.lanlania.fastboot.quatatec.po.GoodsSkuDetailPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsPO;

import lombok.Data;

/**
 * 秒杀活动商品sku详情
 *
 */
@Data
public class MarketActivitySecKillGoodsSkuResponseVO {

    /**
     * 活动商品sku
     */
    private MarketActivityGoodsPO marketActivityGoodsPO;

    /**
     * 商品sku
     */
    private GoodsSkuDetailPO goodsSkuDetailPO;
}
