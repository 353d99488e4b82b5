package com.lanlania.fastboot.quatatec.vo.seckill;

import com.lanlania.fastboot.quatatec.po.MarketActivityMomentPO;

/**
 * 秒杀品牌时刻新增
 *
 */
public class MarketActivitySecKillMomentSaveRequestVO extends MarketActivityMomentPO {

}
