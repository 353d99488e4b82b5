/*
 * Records a visit to a seckill product inside one READ_COMMITTED transaction. It finds the
 * activity's single valid statistics row and bumps its visit counters. It then either inserts a
 * per-product statistics row or bumps the existing one, and finally writes a visit record. The
 * activity row must already exist, because this service never creates it. A separate read-only
 * check reports whether a valid visit record already exists for a given product, merchant and
 * openId.
 */
package com.lanlania.fastboot.quatatec.service.seckill.impl;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityGoodsSecKillStatisticalByDesignerPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityGoodsSecKillVisitRecordPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityStatisticalByDesignerPOMapper;
import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsSecKillStatisticalPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsSecKillStatisticalPOExample;
import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsSecKillVisitRecordPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsSecKillVisitRecordPOExample;
import com.lanlania.fastboot.quatatec.po.MarketActivityStatisticalPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityStatisticalPOExample;
import com.lanlania.fastboot.quatatec.service.seckill.CreateGoodsStaticatical;
import com.lanlania.fastboot.quatatec.service.seckill.MarketActivitySecKillStatisticalService;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillGoodsStatisticalVisitRequestVO;

import java.util.List;

import javax.annotation.Resource;

import me.hao0.wechat.exception.WechatException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class MarketActivitySecKillStatisticalServiceImpl implements MarketActivitySecKillStatisticalService {

    private static final Logger log = LoggerFactory.getLogger(MarketActivitySecKillStatisticalServiceImpl.class);

    /**
     * Reads and updates the activity-level statistics rows, whose id the per-product rows are
     * filtered by.
     */
    @Resource
    private MarketActivityStatisticalByDesignerPOMapper marketActivityStatisticalByDesignerPOMapper;

    /**
     * Per-product seckill statistics, matched by the product seckill id together with the activity
     * statistics id.
     */
    @Resource
    private MarketActivityGoodsSecKillStatisticalByDesignerPOMapper goodsSecKillStatisticalByDesignerPOMapper;

    /**
     * Individual visit records, written by goodsSecKillVisit and queried by checkGoodsVisitRecord.
     */
    @Resource
    private MarketActivityGoodsSecKillVisitRecordPOMapper goodsSecKillVisitRecordPOMapper;


    @Override
    @Transactional(isolation = Isolation.READ_COMMITTED)
    public ResponseData goodsSecKillVisit(MarketActivitySecKillGoodsStatisticalVisitRequestVO vo) {
        log.info("MarketActivitySecKillStatisticalServiceImpl activitySecKillVisit:{}", JSON.toJSON(vo));
        //查询是否存在统计总表数据
        MarketActivityStatisticalPOExample checkExample = new MarketActivityStatisticalPOExample();
        // Only valid rows of the requested activity are matched, so a statistics row marked
        // invalid counts as absent.
        checkExample.createCriteria().andValidEqualTo(true).andMarketActivityIdEqualTo(vo.getMarketActivityId());
        List<MarketActivityStatisticalPO> statisticalPOS = marketActivityStatisticalByDesignerPOMapper.selectByExample(checkExample);
        log.info("查询出的活动的统计总数据:{}", JSON.toJSON(statisticalPOS));
        // With zero rows nothing is written, and control falls through to the same success
        // response as a recorded visit. With more than one row the method returns a failure before
        // any update.
        if (statisticalPOS == null || statisticalPOS.size() == 0) {
            //统计记录不存在,返回数据
            log.info("统计总表数据未创建,返回错误");
        } else if (statisticalPOS.size() == 1) {
            //存在统计总表数据
            MarketActivityStatisticalPO statisticalPO = statisticalPOS.get(0);
            log.info("统计总表数据已创建,开始更新 更新数据：{}", statisticalPO.getMarketActivityStatisticalId());
            //更新总表的总浏览量，和总浏览人数
            int i = marketActivityStatisticalByDesignerPOMapper.updateActivityVisitNum(statisticalPO.getMarketActivityStatisticalId());
            // Zero affected rows means the statistics row was not updated. The method declares no
            // throws clause, so WechatException must be unchecked, and Spring's default rule rolls
            // the transaction back.
            if (i < 1) {
                throw new WechatException("更新统计总表失败");
            }
            //判断是否存在商品的统计数据
            MarketActivityGoodsSecKillStatisticalPOExample checkGoodsExample = new MarketActivityGoodsSecKillStatisticalPOExample();
            // The product row is looked up under this activity's statistics id, so the same
            // product under another statistics row is counted separately.
            checkGoodsExample.createCriteria().andValidEqualTo(true).andMarketActivityGoodsSeckillIdEqualTo(vo.getMarketActivityGoodsSeckillId())
                .andMarketActivityStatisticalIdEqualTo(statisticalPO.getMarketActivityStatisticalId());
            List<MarketActivityGoodsSecKillStatisticalPO> goodsStatisticalPOS = goodsSecKillStatisticalByDesignerPOMapper.selectByExample(checkGoodsExample);
            // This carrier holds only the parent statistics id and a starting visit count of 1 for
            // the factory below. The factory's result is built on every path because the
            // visit-record factory also receives it, even when the existing product row is updated
            // instead.
            MarketActivityGoodsSecKillStatisticalPO statisticalPO1 = new MarketActivityGoodsSecKillStatisticalPO();
            statisticalPO1.setMarketActivityStatisticalId(statisticalPO.getMarketActivityStatisticalId());
            statisticalPO1.setMarketActivityGoodsStatisticalVisitNum(1);
            // 商品统计表插入条目
            MarketActivityGoodsSecKillStatisticalPO goodsSecKillStatisticalCreatePO = CreateGoodsStaticatical.createGoodsSecKillStatisticalPO(vo, statisticalPO1);
            if (goodsStatisticalPOS == null || goodsStatisticalPOS.size() == 0) {
                // 插入商品数据
                log.info("商品统计记录不存在或失效，重新创建 PO:{}", JSON.toJSON(goodsSecKillStatisticalCreatePO));
                // insertSelective writes only the non-null fields, and the next line logs the id
                // from that same object.
                goodsSecKillStatisticalByDesignerPOMapper.insertSelective(goodsSecKillStatisticalCreatePO);
                log.info("插入的秒杀商品统计id：{}",goodsSecKillStatisticalCreatePO.getMarketActivityGoodsSeckillStatisticalId());
            } else if (goodsStatisticalPOS.size() == 1) {
                // 更新商品数据
                log.info("商品统计存在，进行更新 po：{}", JSON.toJSON(goodsStatisticalPOS.get(0)));
                MarketActivityGoodsSecKillStatisticalPO goodsSecKillStatisticalUpdatePO = goodsStatisticalPOS.get(0);
                goodsSecKillStatisticalByDesignerPOMapper.updateGoodsVisitNum(goodsSecKillStatisticalUpdatePO.getMarketActivityGoodsSeckillStatisticalId());
            } else {
                // Two or more valid rows for one product and activity abort the visit, and the
                // rollback also undoes the activity counter already bumped above.
                throw new WechatException("商品记录存在多个");
            }
            // 插入商品浏览记录
            MarketActivityGoodsSecKillVisitRecordPO goodsSecKillVisitRecordPO = CreateGoodsStaticatical.createGoodsSecKillVisitRecordPO(vo, statisticalPO, goodsSecKillStatisticalCreatePO);
            log.info("插入商品浏览记录:{}", JSON.toJSON(goodsSecKillVisitRecordPO));
            // A visit record is inserted whether the product row was created or updated, so every
            // call that reaches this point adds one record.
            goodsSecKillVisitRecordPOMapper.insertSelective(goodsSecKillVisitRecordPO);
        } else {
            log.info("查询出多个统计总表数据");
            return ResponseUtil.getFailedMsg("查询出多个统计总表数据");
        }
        return ResponseUtil.getSuccessData("统计完成");
    }

    /**
     * Returns true when at least one valid visit record matches the product seckill id, merchant
     * id and openId together. It has no transaction annotation of its own and writes nothing.
     */
    @Override
    public boolean checkGoodsVisitRecord(MarketActivitySecKillGoodsStatisticalVisitRequestVO vo) {
        log.info("MarketActivitySecKillStatisticalServiceImpl checkGoodsVisitRecord:{}", JSON.toJSON(vo));
        MarketActivityGoodsSecKillVisitRecordPOExample recordPOExample = new MarketActivityGoodsSecKillVisitRecordPOExample();
        recordPOExample.createCriteria().andValidEqualTo(true).andMarketActivityGoodsSeckillIdEqualTo(vo.getMarketActivityGoodsSeckillId())
                .andMerchantIdEqualTo(vo.getMerchantId()).andOpenIdEqualTo(vo.getOpenId());
        List<MarketActivityGoodsSecKillVisitRecordPO> recordPOS = goodsSecKillVisitRecordPOMapper.selectByExample(recordPOExample);
        // A null result and an empty result both give false, for example for an openId that has
        // never been recorded.
        if(recordPOS == null || recordPOS.size() == 0){
            return false;
        }else{
            return true;
        }
    }
}
