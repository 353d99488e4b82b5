package com.lanlania.fastboot.quatatec.service.seckill;

import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillGoodsStatisticalVisitRequestVO;

/**
 * Visit statistics for seckill goods. checkGoodsVisitRecord tells a first visit from a repeat one.
 */
public interface MarketActivitySecKillStatisticalService {
    /**
     * 秒杀商品访问统计
     * @param vo {@link MarketActivitySecKillGoodsStatisticalVisitRequestVO}
     */
    ResponseData goodsSecKillVisit(MarketActivitySecKillGoodsStatisticalVisitRequestVO vo);

    /**
     * 验证商品是否第一次访问
     * @param vo {@link MarketActivitySecKillGoodsStatisticalVisitRequestVO}
     * @return true:是第一次访问  false 不是第一次访问
     */
    boolean checkGoodsVisitRecord(MarketActivitySecKillGoodsStatisticalVisitRequestVO vo);
}
