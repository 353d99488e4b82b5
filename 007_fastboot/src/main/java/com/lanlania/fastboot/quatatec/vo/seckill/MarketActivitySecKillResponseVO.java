package com.lanlania.fastboot.quatatec.vo.seckill;

import com.lanlania.fastboot.quatatec.po.MarketActivityMomentPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityPO;

import lombok.Data;

import java.util.List;

/**
 * 秒杀活动详情
 *
 */
@Data
public class MarketActivitySecKillResponseVO {

    /**
     * 活动
     */
    private MarketActivityPO marketActivityPO;

    /**
     * 场次
     */
    private MarketActivityMomentPO marketActivityMomentPO;

    /**
     * 活动商品列表
     */
    private List<MarketActivityGoodsSecKillVO> marketActivityGoodsSecKillPOList;
}
