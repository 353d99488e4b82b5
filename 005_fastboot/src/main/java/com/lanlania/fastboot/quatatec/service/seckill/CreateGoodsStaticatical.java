/*
 * Static factories that build seckill goods statistic rows and visit-record rows from a visit
 * request. The statistic row takes its seckill id, merchant id and brand id from the request. It
 * copies its order, quantity, amount, pay and visit counters from an existing statistic row. The
 * visit record is linked to a statistic row through that row's seckill statistical id. Each object
 * created gets the current time as gmtCreate.
 */
package com.lanlania.fastboot.quatatec.service.seckill;

import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsSecKillStatisticalPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsSecKillVisitRecordPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityStatisticalPO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillGoodsStatisticalVisitRequestVO;

import java.util.Date;

public class CreateGoodsStaticatical {


    /**
     * Returns a new object and leaves statisticalPO untouched. The new row's own seckill
     * statistical id is never set here; only the activity statistical id and the counters come
     * from the source row.
     */
    public static MarketActivityGoodsSecKillStatisticalPO createGoodsSecKillStatisticalPO(MarketActivitySecKillGoodsStatisticalVisitRequestVO vo, MarketActivityGoodsSecKillStatisticalPO statisticalPO) {
        MarketActivityGoodsSecKillStatisticalPO goodsSecKillStatisticalPO = new MarketActivityGoodsSecKillStatisticalPO();
        goodsSecKillStatisticalPO.setMarketActivityGoodsSeckillId(vo.getMarketActivityGoodsSeckillId());
        goodsSecKillStatisticalPO.setMarketActivityStatisticalId(statisticalPO.getMarketActivityStatisticalId());
        goodsSecKillStatisticalPO.setMerchantId(vo.getMerchantId());
        goodsSecKillStatisticalPO.setSysBrandId(vo.getSysBrandId());
        goodsSecKillStatisticalPO.setMarketActivityGoodsStatisticalOrderNum(statisticalPO.getMarketActivityGoodsStatisticalOrderNum());
        goodsSecKillStatisticalPO.setMarketActivityGoodsStatisticalSkuQuantity(statisticalPO.getMarketActivityGoodsStatisticalSkuQuantity());
        goodsSecKillStatisticalPO.setMarketActivityGoodsStatisticalOrderAmount(statisticalPO.getMarketActivityGoodsStatisticalOrderAmount());
        goodsSecKillStatisticalPO.setMarketActivityGoodsStatisticalPayNum(statisticalPO.getMarketActivityGoodsStatisticalPayNum());
        goodsSecKillStatisticalPO.setMarketActivityGoodsStatisticalVisitNum(statisticalPO.getMarketActivityGoodsStatisticalVisitNum());
        goodsSecKillStatisticalPO.setGmtCreate(new Date());
        return goodsSecKillStatisticalPO;
    }

    /**
     * The visit record takes the user number and openId from the request, so each record ties one
     * visitor to one seckill goods statistic.
     */
    public static MarketActivityGoodsSecKillVisitRecordPO createGoodsSecKillVisitRecordPO(MarketActivitySecKillGoodsStatisticalVisitRequestVO vo, MarketActivityStatisticalPO statisticalPO, MarketActivityGoodsSecKillStatisticalPO goodsSecKillStatisticalPO) {
        MarketActivityGoodsSecKillVisitRecordPO goodsSecKillVisitRecordPO = new MarketActivityGoodsSecKillVisitRecordPO();
        // goodsSecKillStatisticalPO must already carry its seckill statistical id, otherwise the
        // visit record is linked to null.
        goodsSecKillVisitRecordPO.setMarketActivityGoodsSeckillStatisticalId(goodsSecKillStatisticalPO.getMarketActivityGoodsSeckillStatisticalId());
        goodsSecKillVisitRecordPO.setMarketActivityGoodsSeckillId(vo.getMarketActivityGoodsSeckillId());
        goodsSecKillVisitRecordPO.setMerchantId(vo.getMerchantId());
        goodsSecKillVisitRecordPO.setSysBrandId(vo.getSysBrandId());
        goodsSecKillVisitRecordPO.setUserNo(vo.getUserNo());
        goodsSecKillVisitRecordPO.setOpenId(vo.getOpenId());
        goodsSecKillVisitRecordPO.setGmtCreate(new Date());
        return goodsSecKillVisitRecordPO;
    }
}
