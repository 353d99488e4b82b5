/*
 * Serves seckill activity statistics and records from three mappers: order-record totals and paid
 * orders, activity SKU stock, and stock update history. Each read method follows the same path:
 * PageHelper.startPage, one mapper query, a PageInfo over the result for the total count, then
 * BeanUtils copies each row into a response object that goes back in a Result with that total. The
 * two write methods add an order record or change its pay status by order number, and that status
 * decides which rows the statistics queries count.
 */
package com.lanlania.fastboot.quatatec.service.newseckill.impl;

import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.enums.integral.PayOrderStatusEnum;
import com.lanlania.fastboot.quatatec.newmapper.SeckillActivityOrderRecordMapper;
import com.lanlania.fastboot.quatatec.newmapper.SeckillActivitySkuMapper;
import com.lanlania.fastboot.quatatec.newmapper.SeckillActivityUpdateRecordMapper;
import com.lanlania.fastboot.quatatec.po.SeckillActivityOrderRecordPO;
import com.lanlania.fastboot.quatatec.po.SeckillActivitySkuPO;
import com.lanlania.fastboot.quatatec.po.SeckillActivityStatisticsPO;
import com.lanlania.fastboot.quatatec.po.SeckillActivityUpdateRecordPO;
import com.lanlania.fastboot.quatatec.service.newseckill.SeckillActivityAnalysisService;
import com.lanlania.fastboot.quatatec.service.seckill.vo.SeckillActivityAnalysisDetailDTO;
import com.lanlania.fastboot.quatatec.service.seckill.vo.SeckillActivityAnalysisRequestVO;
import com.lanlania.fastboot.quatatec.service.seckill.vo.SeckillActivityAnalysisResponseVO;
import com.lanlania.fastboot.quatatec.service.seckill.vo.SeckillActivityBaseSearchVO;
import com.lanlania.fastboot.quatatec.service.seckill.vo.SeckillActivityGoodsSkuResponseVO;
import com.lanlania.fastboot.quatatec.service.seckill.vo.StockUpdateRecordResponseVO;
import com.lanlania.fastboot.quatatec.utils.response.Result;

import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.assertj.core.util.Lists;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * @description: 秒杀活动统计分析
 **/
@Service
public class SeckillActivityAnalysisServiceImpl implements SeckillActivityAnalysisService {
    private static final Logger log = LoggerFactory.getLogger(SeckillActivityAnalysisServiceImpl.class);

    @Resource
    SeckillActivityOrderRecordMapper activityOrderRecordMapper;

    @Resource
    SeckillActivitySkuMapper seckillActivitySkuMapper;

    @Resource
    SeckillActivityUpdateRecordMapper seckillActivityUpdateRecordMapper;

    /**
     * 秒杀活动分析统计详情
     *
     * @param analysisSearchVO
     * @return
     */
    @Override
    public Result<SeckillActivityAnalysisResponseVO> listSeckillActivityAnalysis(SeckillActivityBaseSearchVO analysisSearchVO) {
        // 查询统计信息
        SeckillActivityStatisticsPO statisticsPO = activityOrderRecordMapper.selectSeckillActivityTotalStatistics(analysisSearchVO.getActivityCode(),
                Lists.newArrayList(PayOrderStatusEnum.PAY_SUCCESS.getCode(), PayOrderStatusEnum.PAY_REFUND.getCode()));
        // The totals query runs before startPage, so it covers the whole activity and counts both
        // paid and refunded orders. A null result ends early with an empty success.
        if (Objects.isNull(statisticsPO)) {
            return Result.success();
        }
        log.info("listSeckillActivityAnalysis|statisticsPO:{}", JSONObject.toJSONString(statisticsPO));
        SeckillActivityAnalysisResponseVO responseVO = new SeckillActivityAnalysisResponseVO();
        // Totals are copied onto the response by matching property names; the detail list is
        // attached below.
        BeanUtils.copyProperties(statisticsPO, responseVO);

        // 分页查询秒杀活动下的订单信息
        PageHelper.startPage(analysisSearchVO.getPageIndex(), analysisSearchVO.getPageSize());
        // startPage binds only to this next query, so the detail list is paged and lists only
        // successfully paid orders, unlike the totals, which also include refunds.
        List<SeckillActivityStatisticsPO> activityOrderRecordList = activityOrderRecordMapper.selectSeckillActivityStatisticsList(analysisSearchVO.getActivityCode(), Lists.newArrayList(PayOrderStatusEnum.PAY_SUCCESS.getCode()));

        // An empty page returns a bare success, so the totals copied above are not sent in that
        // case.
        if (CollectionUtils.isEmpty(activityOrderRecordList)) {
            return Result.success();
        }

        // PageInfo reads the total row count that PageHelper recorded on the returned list, and
        // Result carries that count beside the page.
        PageInfo<SeckillActivityStatisticsPO> pageInfo = new PageInfo<>(activityOrderRecordList);
        log.info("listSeckillActivityAnalysis|pageInfo:{}", JSONObject.toJSONString(pageInfo));
        List<SeckillActivityAnalysisDetailDTO> detailDTOList = Lists.newArrayList();
        pageInfo.getList().forEach(record -> {
            SeckillActivityAnalysisDetailDTO dto = new SeckillActivityAnalysisDetailDTO();
            BeanUtils.copyProperties(record, dto);
            detailDTOList.add(dto);
        });
        responseVO.setSeckillAnalysisDetailList(detailDTOList);
        return Result.success(responseVO, pageInfo.getTotal());
    }

    /**
     * 获取活动下秒杀商品库存详情
     *
     * @param analysisSearchVO
     * @return
     */
    @Override
    public Result<List<SeckillActivityGoodsSkuResponseVO>> getSeckillActivityGoodsStockList(SeckillActivityBaseSearchVO analysisSearchVO) {

        // 分页查询秒杀活动下的商品库存信息
        PageHelper.startPage(analysisSearchVO.getPageIndex(), analysisSearchVO.getPageSize());
        // The single goodsId is wrapped in a one-element list; a null goodsId still gives a list
        // holding null.
        List<SeckillActivitySkuPO> skuPOList = seckillActivitySkuMapper.selectActivitySkuList(analysisSearchVO.getActivityCode(),
                Lists.newArrayList(analysisSearchVO.getGoodsId()));
        if (CollectionUtils.isEmpty(skuPOList)) {
            // An empty page returns an empty list with no total.
            return Result.success(Lists.emptyList());
        }

        PageInfo<SeckillActivitySkuPO> pageInfo = new PageInfo<>(skuPOList);
        List<SeckillActivityGoodsSkuResponseVO> responseVOList = Lists.newArrayList();
        pageInfo.getList().forEach(sku -> {
            SeckillActivityGoodsSkuResponseVO responseVO = new SeckillActivityGoodsSkuResponseVO();
            BeanUtils.copyProperties(sku, responseVO);
            responseVOList.add(responseVO);
        });
        return Result.success(responseVOList, pageInfo.getTotal());
    }

    /**
     * 获取活动下秒杀商品库存修改记录
     *
     * @param analysisSearchVO
     * @return
     */
    @Override
    public Result<List<StockUpdateRecordResponseVO>> getSeckillActivityStockRecordList(SeckillActivityBaseSearchVO analysisSearchVO) {
        // 分页查询秒杀活动修改库存记录
        PageHelper.startPage(analysisSearchVO.getPageIndex(), analysisSearchVO.getPageSize());
        // Here goodsId goes to the mapper as a single value rather than a list, and the page index
        // and size again apply only to this query.
        List<SeckillActivityUpdateRecordPO> activityUpdateRecordList = seckillActivityUpdateRecordMapper.selectUpdateRecordList(analysisSearchVO.getActivityCode(),
                analysisSearchVO.getGoodsId());
        if (CollectionUtils.isEmpty(activityUpdateRecordList)) {
            return Result.success(Lists.emptyList());
        }

        PageInfo<SeckillActivityUpdateRecordPO> pageInfo = new PageInfo<>(activityUpdateRecordList);
        List<StockUpdateRecordResponseVO> responseVOList = Lists.newArrayList();
        pageInfo.getList().forEach(record -> {
            StockUpdateRecordResponseVO responseVO = new StockUpdateRecordResponseVO();
            BeanUtils.copyProperties(record, responseVO);
            responseVOList.add(responseVO);
        });
        return Result.success(responseVOList, pageInfo.getTotal());
    }

    /**
     * 统计增加秒杀活动订单记录
     *
     * @param analysisRequestVO
     * @return
     */
    @Override
    public Result<Boolean> saveSeckillActivityOrderRecord(SeckillActivityAnalysisRequestVO analysisRequestVO) {
        // Fields are copied by name from the request, so any request property without a matching
        // record property is dropped.
        SeckillActivityOrderRecordPO orderRecord = new SeckillActivityOrderRecordPO();
        BeanUtils.copyProperties(analysisRequestVO, orderRecord);
        // The insert result is not checked; the method reports true whenever the mapper call
        // returns without throwing.
        activityOrderRecordMapper.insertSelective(orderRecord);
        return Result.success(true);
    }

    /**
     * 更新秒杀活动订单记录
     *
     * @param analysisRequestVO
     * @return
     */
    @Override
    public Result<Boolean> updateSeckillActivityOrderRecord(SeckillActivityAnalysisRequestVO analysisRequestVO) {
        // Only the pay status changes, matched by order number. Moving a record to PAY_SUCCESS or
        // PAY_REFUND makes it count in the totals above, and only PAY_SUCCESS puts it in the
        // detail list.
        activityOrderRecordMapper.updateByOrderNo(analysisRequestVO.getOrderNo(), analysisRequestVO.getOrderPayStatus());
        return Result.success(true);
    }
}
