package com.lanlania.fastboot.quatatec.service.seckill;

import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.vo.seckill.GoodsMarketActivityVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivityGoodsSecKillRequestVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivityGoodsSecKillResponseVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivityTheLatestRequestVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivityTheLatestResponseVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivityTodayVO;

/**
 * Read side of seckill activities for one merchant: today's time slots, the goods in a slot, the
 * latest slot, and whether a goods item takes part.
 */
public interface MarketActivitySecKillService {
    /**
     * 查询营销活动下所有秒杀时段
     * @param merchantId merchantId
     * @return ResponseData {@link ResponseData<MarketActivityTodayVO>}
     */
    ResponseData<MarketActivityTodayVO> queryMarketActivityMomentToday(Integer merchantId);

    /**
     * 根据营销秒杀活动时段id查询秒杀商品
     * @param request {@link MarketActivityGoodsSecKillRequestVO}
     * @param merchantId merchantId
     * @return ResponseData {@link ResponseData<MarketActivityGoodsSecKillResponseVO>}
     */
    ResponseData<MarketActivityGoodsSecKillResponseVO> queryMarketActivityGoodsSecKillByMomentId(MarketActivityGoodsSecKillRequestVO request, Integer merchantId);

    /**
     * 查询最近一次的秒杀时段
     * @param request {@link MarketActivityTheLatestRequestVO}
     * @param merchantId merchantId
     * @return ResponseData {@link ResponseData<MarketActivityTheLatestResponseVO>}
     */
    ResponseData<MarketActivityTheLatestResponseVO> queryTheLatestMarketActivity(MarketActivityTheLatestRequestVO request, Integer merchantId);

    /**
     * 根据商品id和门店id 查询商品是否参与秒杀
     * @param goodsId goodsId
     * @param merchantId merchantId
     * @return GoodsMarketActivityVO
     */
    GoodsMarketActivityVO queryMarketActivityByGoodsId(Integer goodsId, Integer merchantId);
}
