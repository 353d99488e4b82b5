/*
 * Builds the bargain-price analysis for a market activity: a page of its goods, each with its
 * stock summed from enabled SKU rows and sorted by that stock, plus activity-wide totals.
 * queryActivityGoodAnalysis pages the goods query. getAvailaleStock then replaces each row's stock
 * with the summed SKU stock, and convertResult copies the rows into response objects and sorts
 * them. queryAnalysisResult combines the first page, sorted descending, with the summary that
 * analysisActivity builds from the activity row and four aggregate mapper queries.
 */
package com.lanlania.fastboot.quatatec.service;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.dto.AnalysisQuerySkuRes;
import com.lanlania.fastboot.quatatec.dto.ReducePriceAnalysisRes;
import com.lanlania.fastboot.quatatec.entity.GoodsSkuDetail;
import com.lanlania.fastboot.quatatec.entity.MarketActivity;
import com.lanlania.fastboot.quatatec.entity.MarketActivityGoods;
import com.lanlania.fastboot.quatatec.mapper.GoodsSkuDetailMapper;
import com.lanlania.fastboot.quatatec.mapper.MarketActivityGoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.MarketActivityMapper;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class ReducePriceAnalysisService {

    private static final Logger log = LoggerFactory
            .getLogger(ReducePriceAnalysisService.class);

    @Autowired
    private MarketActivityGoodsMapper marketActivityGoodsMapper;

    @Autowired
    private StringRedisTemplate stringRedisTemplate;

    @Autowired
    private MarketActivityMapper marketActivityMapper;

    public static String REDIS_FREEZE_STOCK_KEY = "wx_reducePrice_freeze_stock_";

    @Autowired
    private GoodsSkuDetailMapper goodsSkuDetailMapper;

    /**
     * Returns null instead of an empty page when the query finds no goods. pageNum and pageSize
     * must be numeric strings, or Integer.parseInt throws NumberFormatException.
     */
    public PageInfo<AnalysisQuerySkuRes> queryActivityGoodAnalysis(
            MarketActivityGoods marketActivityGoods, String orderBySign,
            String pageNum, String pageSize) {
        // PageHelper applies paging to the next query run on this thread, so startPage must come
        // directly before getGoodsDetail.
        PageHelper.startPage(Integer.parseInt(pageNum),
                Integer.parseInt(pageSize));

        List<MarketActivityGoods> goodsDetail = marketActivityGoodsMapper
                .getGoodsDetail(marketActivityGoods.getMarketActivityNo(),
                        marketActivityGoods.getSkuNo(),
                        marketActivityGoods.getGoodsNo(), null,
                        marketActivityGoods.getGoodsName());
        if (CollectionUtils.isEmpty(goodsDetail)) {
            return null;
        }
        // Wrapping the query result in PageInfo captures the total and page counts before the list
        // is converted.
        PageInfo<MarketActivityGoods> pageInfo = new PageInfo<>(goodsDetail);
        return getAvailableAndConvertResult(pageInfo, orderBySign);//用于组织数据和排序
    }

    /**
     * 计算可用库存后转换并排序结果
     * @param pageInfo
     * @param orderBySign
     * @return
     */
    private PageInfo<AnalysisQuerySkuRes> getAvailableAndConvertResult(
            PageInfo<MarketActivityGoods> pageInfo, String orderBySign) {
        List<MarketActivityGoods> list = pageInfo.getList();
        list = getAvailaleStock(list);
        return convertResult(list, pageInfo, orderBySign);
    }

    /**
     * Sorting happens after paging, so only the rows of the current page are reordered. The page
     * metadata is copied unchanged from the original PageInfo.
     */
    private PageInfo<AnalysisQuerySkuRes> convertResult(
            List<MarketActivityGoods> list,
            PageInfo<MarketActivityGoods> pageInfo, String orderBySign) {
        List<AnalysisQuerySkuRes> aqslist = list.stream().map(e -> {
            AnalysisQuerySkuRes aqs = new AnalysisQuerySkuRes();
            BeanUtils.copyProperties(e, aqs);
            aqs.setAvailableStock(e.getStock());
            return aqs;
        }).collect(Collectors.toList());
        Stream<AnalysisQuerySkuRes> sorted = null;
        // Any orderBySign other than exactly "desc", including null, sorts ascending by available
        // stock.
        if ("desc".equals(orderBySign)) {
            sorted = aqslist.stream().sorted(
                    Comparator.comparing(AnalysisQuerySkuRes::getAvailableStock).reversed());
        } else {
            sorted = aqslist.stream().sorted(
                    Comparator.comparing(AnalysisQuerySkuRes::getAvailableStock));

        }
        List<AnalysisQuerySkuRes> collect = sorted.collect(Collectors.toList());
        PageInfo<AnalysisQuerySkuRes> result = new PageInfo<>();
        BeanUtils.copyProperties(pageInfo, result);
        result.setList(collect);
        return result;

    }

    /**
     * Runs one SKU query per goods row and changes each row in place, writing into stock the sum
     * of stock over its enabled SKUs.
     */
    private List<MarketActivityGoods> getAvailaleStock(
            List<MarketActivityGoods> list) {
        List<MarketActivityGoods> collect = list.stream().map(e -> {
            GoodsSkuDetail gsd = new GoodsSkuDetail();
            gsd.setGoodsId(e.getGoodsId());
            gsd.setIsEnabled(true);
            // Sums from a zero seed: enabled SKUs with stock 3 and 5 give 8, and no enabled SKUs
            // give 0.
            Integer reduce = goodsSkuDetailMapper.select(gsd).stream().map(f -> {return f.getStock();})
                    .reduce(0, (x, y) -> {return y += x;});;
            e.setStock(reduce);
            return e;
        }).collect(Collectors.toList());
        return collect;
    }

    /**
     * Both entries are always put, but either may be null. pageResult is null when the activity
     * has no goods, and analysisResult is null when the activity is missing or has not yet
     * started.
     */
    public Map<String, Object> queryAnalysisResult(String activityNo) {
        Map<String, Object> result = new HashMap<>();
        MarketActivityGoods marketActivityGoods = new MarketActivityGoods();
        marketActivityGoods.setMarketActivityNo(activityNo);
        PageInfo<AnalysisQuerySkuRes> pageInfo = queryActivityGoodAnalysis(
                marketActivityGoods, "desc", "0", "20");//默认显示前20条数据
        result.put("pageResult", pageInfo);
        ReducePriceAnalysisRes res = analysisActivity(activityNo);
        result.put("analysisResult", res);
        return result;
    }

    /**
     * Starts from the bargain-order count result and copies the activity fields onto it. It then
     * overlays totals from the other aggregate queries, defaulting null counts to 0 and null
     * amounts to zero.
     */
    private ReducePriceAnalysisRes analysisActivity(String activityNo) {
        MarketActivity ma=new MarketActivity();
        ma.setActivityNo(activityNo);
        ma=marketActivityMapper.selectOne(ma);
        if (ma == null) {
            return null;
        }
        ReducePriceAnalysisRes sum = marketActivityGoodsMapper.selectSumInfo(activityNo);
        ReducePriceAnalysisRes bp =  marketActivityGoodsMapper.selectAboutBarginAndOrders(activityNo);
        ReducePriceAnalysisRes bms = marketActivityGoodsMapper.selectCountBargainOrders(activityNo);
        ReducePriceAnalysisRes processingOrders = marketActivityGoodsMapper.selectCountProcessingOrders(activityNo);
        BeanUtils.copyProperties(ma, bms);
        bms.setCompleteDealNum(sum.getCompleteDealNum()==null?0:sum.getCompleteDealNum());
        bms.setCompleteDealAmount(sum.getCompleteDealAmount()==null? BigDecimal.ZERO:sum.getCompleteDealAmount());
        bms.setCompleteReduceAmount(bp.getCompleteReduceAmount()==null? BigDecimal.ZERO:bp.getCompleteReduceAmount());
        // Players are the bargain participants plus the initiators, so 12 participants and 3
        // initiators give 15.
        int players =  bp.getPlayers()==null?0:bp.getPlayers();
        int i =  bms.getInitiator()==null?0:bms.getInitiator();
        bms.setPlayers(players+i);
        Date beginTime = ma.getActivityBeginTime();
        Date eEndTime = ma.getActivityEndTime();
        // Begin and end times are sent as epoch milliseconds in string form.
        bms.setStartTime(beginTime.getTime()+"");
        bms.setEndTime(eEndTime.getTime()+"");
        bms.setActivityName(ma.getActivityName());
        Date current = new Date();
        bms.setProcessingOrdersNum(processingOrders.getProcessingOrdersNum());
        // The status label comes from comparing the current time with the activity window. Before
        // the begin time the method returns null.
        if(current.before(beginTime)){
            bms.setSign("未开始");
            return null;
        } else if(current.before(eEndTime)){
            bms.setSign("进行中");
        } else {
            bms.setSign("结束");
        }
        // A false activity status replaces the time-based label with the disabled label.
        if(!ma.getActivityStatus()){
            bms.setSign("禁用");
        }
        return bms;
    }

}
