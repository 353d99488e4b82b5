package com.lanlania.fastboot.quatatec.service.newseckill;

import com.lanlania.fastboot.quatatec.service.seckill.vo.SeckillActivityAnalysisRequestVO;
import com.lanlania.fastboot.quatatec.service.seckill.vo.SeckillActivityAnalysisResponseVO;
import com.lanlania.fastboot.quatatec.service.seckill.vo.SeckillActivityBaseSearchVO;
import com.lanlania.fastboot.quatatec.service.seckill.vo.SeckillActivityGoodsSkuResponseVO;
import com.lanlania.fastboot.quatatec.service.seckill.vo.StockUpdateRecordResponseVO;
import com.lanlania.fastboot.quatatec.utils.response.Result;

import java.util.List;

/**
 * @description: 秒杀活动统计分析
 **/
public interface SeckillActivityAnalysisService {

    /**
     * 秒杀活动分析统计详情
     */
    Result<SeckillActivityAnalysisResponseVO> listSeckillActivityAnalysis(SeckillActivityBaseSearchVO analysisSearchVO);

    /**
     * 获取活动下秒杀商品库存详情
     */
    Result<List<SeckillActivityGoodsSkuResponseVO>> getSeckillActivityGoodsStockList(SeckillActivityBaseSearchVO analysisSearchVO);

    /**
     * 获取活动下秒杀商品库存修改记录
     */
    Result<List<StockUpdateRecordResponseVO>> getSeckillActivityStockRecordList(SeckillActivityBaseSearchVO analysisSearchVO);

    /**
     * 统计增加秒杀活动订单记录
     */
    Result<Boolean> saveSeckillActivityOrderRecord(SeckillActivityAnalysisRequestVO analysisRequestVO);

    /**
     * 更新秒杀活动订单记录
     */
    Result<Boolean> updateSeckillActivityOrderRecord(SeckillActivityAnalysisRequestVO analysisRequestVO);
}
