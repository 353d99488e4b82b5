/*
 * Reads sec-kill statistics for display. One path returns the single statistics row of an
 * activity, labelled with the activity's current status text and a visit-to-pay rate in percent.
 * The other lists per-goods statistics for a statistics id, optionally paged and sorted. It then
 * caps each row's stock at the goods' real stock and scales its rate to a whole percent. Neither
 * path issues any write through its mappers.
 */
package com.lanlania.fastboot.quatatec.service.seckill.impl;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.enums.seckill.MarketActivitySecKillStatusEnum;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityGoodsSecKillStatisticalByDesignerPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityGoodsSecKillVisitRecordPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityStatisticalByDesignerPOMapper;
import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsSecKillStatisticalListPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityPO;
import com.lanlania.fastboot.quatatec.po.MarketActivitySecKillStatisticalDetailSearchPO;
import com.lanlania.fastboot.quatatec.service.seckill.MarketActivitySecKillStatisticalService;
import com.lanlania.fastboot.quatatec.utils.StringChangeChar;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillGoodsStatisticalListSearchRequestVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillStatisticalDetailSearchRequestVO;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

import tk.mybatis.mapper.util.StringUtil;

@Service
public class MarketActivitySecKillStatisticalServiceImpl implements MarketActivitySecKillStatisticalService {

    private static final Logger log = LoggerFactory.getLogger(MarketActivitySecKillStatisticalServiceImpl.class);

    /**
     * Source of the activity-level statistics rows read by the detail query.
     */
    @Resource
    private MarketActivityStatisticalByDesignerPOMapper marketActivityStatisticalByDesignerPOMapper;

    /**
     * Serves both the per-goods statistics list and the real goods stock lookup.
     */
    @Resource
    private MarketActivityGoodsSecKillStatisticalByDesignerPOMapper goodsSecKillStatisticalByDesignerPOMapper;

    @Resource
    private MarketActivityGoodsSecKillVisitRecordPOMapper goodsSecKillVisitRecordPOMapper;

    @Resource
    private MarketActivityPOMapper marketActivityPOMapper;

    @Override
    public ResponseData findStatisticalDetail(MarketActivitySecKillStatisticalDetailSearchRequestVO vo) {
        log.info("MarketActivitySecKillStatisticalServiceImpl findStatisticalDetail:{}", JSON.toJSON(vo));
        // Failures return early via ResponseUtil; only the success path fills this response with
        // data.
        ResponseData<MarketActivitySecKillStatisticalDetailSearchPO> responseData = new ResponseData();

        // The statistics query is keyed by activity id and must yield exactly one row; none or
        // several return a failure message instead.
        List<MarketActivitySecKillStatisticalDetailSearchPO> detailSearchPOS = marketActivityStatisticalByDesignerPOMapper.selectMarketActivitySecKillStatistical(vo.getMarketActivityId());

        if (null == detailSearchPOS || detailSearchPOS.size() == 0) {
            log.info("统计数据未创建");
            return ResponseUtil.getFailedMsg("统计数据未创建");
        }

        if (detailSearchPOS.size() > 1) {
            log.info("该活动存在多个统计数据");
            return ResponseUtil.getFailedMsg("该活动存在多个统计数据");
        }

        // After the size checks this loop runs over exactly one row, which is then returned at the
        // end.
        detailSearchPOS.forEach(x -> {
            Date now = new Date();
            // The activity is re-read to take its status from the activity table. The four known
            // codes map to the enum's message, and any other code gets a fixed fallback label.
            MarketActivityPO marketActivityPo = marketActivityPOMapper.selectByPrimaryKey(x.getMarketActivityId());

            if (MarketActivitySecKillStatusEnum.HAVE_NOT_START.getCode().equals(marketActivityPo.getActivityStatusValue())) {
                x.setActivityStatusStr(MarketActivitySecKillStatusEnum.HAVE_NOT_START.getMessage());
            } else if (MarketActivitySecKillStatusEnum.ON_GOING.getCode().equals(marketActivityPo.getActivityStatusValue())) {
                x.setActivityStatusStr(MarketActivitySecKillStatusEnum.ON_GOING.getMessage());
            } else if (MarketActivitySecKillStatusEnum.HAS_BEEN_STOP.getCode().equals(marketActivityPo.getActivityStatusValue())) {
                x.setActivityStatusStr(MarketActivitySecKillStatusEnum.HAS_BEEN_STOP.getMessage());
            } else if (MarketActivitySecKillStatusEnum.HAS_ENDED.getCode().equals(marketActivityPo.getActivityStatusValue())) {
                x.setActivityStatusStr(MarketActivitySecKillStatusEnum.HAS_ENDED.getMessage());
            } else {
                x.setActivityStatusStr("非正常状态");
            }
            // The rate is zero when either count is null or zero, which also keeps the division
            // below from dividing by zero.
            if (x.getMarketActivityStatisticalPayNum() == null || x.getMarketActivityStatisticalPayNum() == 0
                    || x.getMarketActivityStatisticalVisitNum() == null || x.getMarketActivityStatisticalVisitNum() == 0) {
                x.setSearchPayRate(BigDecimal.ZERO);
            } else {
                BigDecimal payNum = new BigDecimal(x.getMarketActivityStatisticalPayNum());

                BigDecimal visNum = new BigDecimal(x.getMarketActivityStatisticalVisitNum() == null ? 0 : x.getMarketActivityStatisticalVisitNum());
                // The quotient is rounded to two decimals before scaling: 1 payment over 3 visits
                // gives 0.33 then 33.00, and 2 over 3 gives 0.67 then 67.00. HALF_DOWN matters
                // only on an exact half: 1 over 8 gives 0.125, then 0.12, then 12.00.
                x.setSearchPayRate(payNum.divide(visNum, 2, RoundingMode.HALF_DOWN).multiply(new BigDecimal(100)));
            }

        });

        responseData.setData(detailSearchPOS.get(0));

        return responseData;
    }

    @Override
    public PageInfo<MarketActivityGoodsSecKillStatisticalListPO> findSecKillGoodsStatisticalListByStatisticalId(MarketActivitySecKillGoodsStatisticalListSearchRequestVO vo, Boolean pageJudge) {
        log.info("MarketActivitySecKillStatisticalServiceImpl findSecKillGoodsStatisticalListByStatisticalId:{}", JSON.toJSON(vo));

        // This value is placed on searchPo while still null; an accepted sort is applied only
        // through PageHelper.orderBy below.
        String orderByClause = null;
        MarketActivityGoodsSecKillStatisticalListPO searchPo = new MarketActivityGoodsSecKillStatisticalListPO();

        searchPo.setGoodsName(vo.getGoodsName());
        searchPo.setGoodsNo(vo.getGoodsNo());
        searchPo.setOrderByClause(orderByClause);
        searchPo.setMarketActivityStatisticalId(vo.getMarketActivityStatisticalId());

        PageInfo<MarketActivityGoodsSecKillStatisticalListPO> pageInfo = new PageInfo();
        // pageJudge must be non-null; true pages and may sort. False returns every matching row in
        // a PageInfo with only its list set, so totals and page numbers keep their defaults.
        if (pageJudge.equals(Boolean.TRUE)) {
            // startPage must come before orderBy and the query, since both apply to the next query
            // run on this thread.
            PageHelper.startPage(vo.getPageIndex(), vo.getPageSize());
            if (!StringUtil.isEmpty(vo.getOrderStr())) {
                // The requested sort name is converted by StringChangeChar into an underscore
                // column name and joined to the direction with two spaces.
                String underLinedStr = StringChangeChar.camelToUnderline(vo.getOrderStr(), 1);
                // orderType is stringified, so a null becomes "null" and fails the direction
                // check, leaving the query unsorted.
                String orderType = String.valueOf(vo.getOrderType());
                // 排序字段和排序方向只接受安全取值, 防止 SQL 注入
                if (underLinedStr != null && underLinedStr.matches("[A-Za-z0-9_.]+")
                        && ("asc".equalsIgnoreCase(orderType) || "desc".equalsIgnoreCase(orderType))) {
                    orderByClause = underLinedStr + "  " + orderType;
                    PageHelper.orderBy(orderByClause);
                }
            }

            List<MarketActivityGoodsSecKillStatisticalListPO> marketActivityGoodsSecKillStatisticalListPOS = goodsSecKillStatisticalByDesignerPOMapper.selectGoodsSecKillStatisticalByMainStatisticalId(searchPo);

            pageInfo = new PageInfo<>(marketActivityGoodsSecKillStatisticalListPOS);
        } else {
            List<MarketActivityGoodsSecKillStatisticalListPO> marketActivityGoodsSecKillStatisticalListPOS = goodsSecKillStatisticalByDesignerPOMapper.selectGoodsSecKillStatisticalByMainStatisticalId(searchPo);
            pageInfo.setList(marketActivityGoodsSecKillStatisticalListPOS);
        }

        // Post-processing runs on whichever list was produced, paged or not.
        for (MarketActivityGoodsSecKillStatisticalListPO po : pageInfo.getList()) {
            // Real stock is looked up per row by its goods statistics id; a null result is treated
            // as 0.
            Integer goodsStock = goodsSecKillStatisticalByDesignerPOMapper.selectGoodsStockFromGoods(po.getMarketActivityGoodsSeckillStatisticalId());

            if (null == goodsStock) {
                goodsStock = 0;
            }
            log.info("商品统计id:{} 秒杀库存:{} 实际商品库存:{}", po.getMarketActivityGoodsSeckillStatisticalId(), po.getActuallyStock(), goodsStock);
            // The shown stock never exceeds the goods' real stock: a sec-kill stock of 50 against
            // 30 in stock shows 30, while 20 against 30 stays 20.
            if (po.getActuallyStock() > goodsStock) {
                po.setActuallyStock(goodsStock);
            }
            if (po.getVisitPayRate() != null) {
                // The stored rate is a fraction turned into a whole percent: 0.125 becomes 12.5
                // and rounds HALF_UP to 13, and a null rate becomes 0.
                po.setVisitPayRate(po.getVisitPayRate().multiply(new BigDecimal(100)).setScale(0, RoundingMode.HALF_UP));
            } else {
                po.setVisitPayRate(BigDecimal.ZERO);
            }
        }

        return pageInfo;
    }
}
