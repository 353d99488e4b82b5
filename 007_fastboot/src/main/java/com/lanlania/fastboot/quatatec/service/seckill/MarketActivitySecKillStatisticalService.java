package com.lanlania.fastboot.quatatec.service.seckill;

import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsSecKillStatisticalListPO;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillGoodsStatisticalListSearchRequestVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillStatisticalDetailSearchRequestVO;

/**
 * 秒杀活动统计
 */
public interface MarketActivitySecKillStatisticalService {


    /**
     * 统计详情
     * @param marketActivitySecKillStatisticalDetailSearchRequestVO
     * @return
     */
    ResponseData findStatisticalDetail(MarketActivitySecKillStatisticalDetailSearchRequestVO marketActivitySecKillStatisticalDetailSearchRequestVO);

    /**
     * 根据秒杀活动商品统计id，查询统计信息
     * @return
     */
    PageInfo<MarketActivityGoodsSecKillStatisticalListPO> findSecKillGoodsStatisticalListByStatisticalId(MarketActivitySecKillGoodsStatisticalListSearchRequestVO marketActivitySecKillGoodsStatisticalListSearchRequestVO, Boolean needPage);
}
