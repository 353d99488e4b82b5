/*
 * Answers storefront queries about a merchant's flash-sale (seckill) activities: today's sessions
 * split into the one running this hour, the others already running, and upcoming days; the goods
 * on a page of sessions with their price and stock; the latest session to show; and the seckill
 * activity linked to one goods item. Each method builds MyBatis Example criteria for the merchant,
 * the seckill activity type and the wanted status codes, then narrows or enriches the rows in
 * memory with streams. Paged lists use PageHelper.startPage just before the mapper call it should
 * limit. queryTheLatestMarketActivity hands the chosen activity to
 * getGoodsListByMarketActivityInfo, which loads its session and a page of its goods. No state is
 * shared between calls apart from the injected mappers.
 */
package com.lanlania.fastboot.quatatec.service.seckill.impl;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.config.QuatatecSecurityContext;
import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.quatatec.enums.MarketActivityEnum;
import com.lanlania.fastboot.quatatec.enums.seckill.MarketActivitySecKillStatusEnum;
import com.lanlania.fastboot.quatatec.newmapper.GoodsSkuDetailPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityGoodsPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityGoodsSecKillPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityMomentPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityOrdersSecKillStockPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.MsgWxSubScribePOMapper;
import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsPOExample;
import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsSecKillPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsSecKillPOExample;
import com.lanlania.fastboot.quatatec.po.MarketActivityMomentPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityMomentPOExample;
import com.lanlania.fastboot.quatatec.po.MarketActivityOrdersSecKillStockPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityOrdersSecKillStockPOExample;
import com.lanlania.fastboot.quatatec.po.MarketActivityPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityPOExample;
import com.lanlania.fastboot.quatatec.po.MsgWxSubScribePO;
import com.lanlania.fastboot.quatatec.po.MsgWxSubScribePOExample;
import com.lanlania.fastboot.quatatec.service.seckill.MarketActivitySecKillService;
import com.lanlania.fastboot.quatatec.utils.DateUtil;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.vo.seckill.GoodsMarketActivityVO;
import com.lanlania.fastboot.quatatec.vo.seckill.GoodsSkuDetailWithSecKillStockVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivityGoodsSecKillConditionVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivityGoodsSecKillRequestVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivityGoodsSecKillResponseVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivityGoodsSecKillVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivityTheLatestRequestVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivityTheLatestResponseVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivityTodayVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MomentHaveNotStartVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MomentOnGoingNowVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MomentOnGoingVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * Stateless Spring service: the only fields are the injected mappers and the logger, so one
 * instance can serve concurrent requests as far as this class is concerned.
 */
@Service
public class MarketActivitySecKillServiceImpl implements MarketActivitySecKillService {

    private static final Logger log = LoggerFactory.getLogger(MarketActivitySecKillServiceImpl.class);

    @Resource
    private MarketActivityPOMapper marketActivityPOMapper;

    @Resource
    private MarketActivityMomentPOMapper marketActivityMomentPOMapper;

    @Resource
    private MarketActivityGoodsSecKillPOMapper marketActivityGoodsSecKillPOMapper;

    /**
     * Order-stock rows are counted rather than summed: each valid row whose status is false stands
     * for one unit still available to buy.
     */
    @Resource
    private MarketActivityOrdersSecKillStockPOMapper marketActivityOrdersSecKillStockPOMapper;

    /**
     * Read only when the request's seckill type is 2, to tell the current user whether they
     * subscribed to a goods item.
     */
    @Resource
    private MsgWxSubScribePOMapper msgWxSubScribePOMapper;

    @Resource
    private MarketActivityGoodsPOMapper marketActivityGoodsPOMapper;

    /**
     * Injected but not read by any method in this class.
     */
    @Resource
    private GoodsSkuDetailPOMapper goodsSkuDetailPOMapper;


    /**
     * @return com.lanlania.fastboot.quatatec.utils.response.ResponseData<com.lanlania.fastboot.quatatec.vo.seckill.MarketActivityTodayVO>
     * @Description 获取营销活动今天的场次(今日秒杀活动进行中的按当前小时区分疯抢中和进行中; 未开始的按日期分组展示场次)
     */
    @Override
    public ResponseData<MarketActivityTodayVO> queryMarketActivityMomentToday(Integer merchantId) {

        // Returned even when nothing is found, so callers get an object whose onGoingNow, onGoing
        // and haveNotStart stay unset instead of a null body.
        MarketActivityTodayVO marketActivityTodayVO = new MarketActivityTodayVO();

        //今日时间
        Date date = new Date();
        // Midnight at the start of the current day, used as the lower bound for today's running
        // activities.
        Calendar start = Calendar.getInstance();
        start.setTime(date);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MILLISECOND, 0);
        Date startDateOfDay = start.getTime();

        Calendar end = Calendar.getInstance();
        end.setTime(date);
        end.set(Calendar.SECOND, 59);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.MILLISECOND, 999);
        Date endDateOfDay = end.getTime();

        //yyyy-MM-dd
        String formatDate = DateUtil.format(date, DateUtil.ymd);

        // The enum's type is turned into a string because the activity_type column is compared as
        // text in every query here.
        String marketActivityType = MarketActivityEnum.SEC_KILL.getType().toString();

        //查询当前商户进行中的活动(无则跳过)
        MarketActivityPOExample marketActivityPOExample = new MarketActivityPOExample();
        marketActivityPOExample.createCriteria().andMerchantIdEqualTo(merchantId)
                .andActivityTypeEqualTo(marketActivityType)
                .andActivityStatusValueEqualTo(MarketActivitySecKillStatusEnum.ON_GOING.getCode())
                .andActivityBeginTimeBetween(startDateOfDay, endDateOfDay);
        // Running activities whose begin time falls in the window between startDateOfDay and
        // endDateOfDay, which are computed above.
        List<MarketActivityPO> marketActivityPOS = marketActivityPOMapper.selectByExample(marketActivityPOExample);

        if (CollectionUtils.isEmpty(marketActivityPOS)) {
            log.info("商户:{}日期:{}不存在进行中的秒杀活动", merchantId, formatDate);
        } else {
            // Keeps the running activities whose begin time has the same DateUtil.getCurrentHour
            // value as now; these form the "grabbing now" session.
            List<MarketActivityPO> currentList = marketActivityPOS.stream().
                    filter(marketActivityPO -> DateUtil.getCurrentHour().equals(DateUtil.getCurrentHour(marketActivityPO.getActivityBeginTime())))
                    .collect(Collectors.toList());
            if (!CollectionUtils.isEmpty(currentList)) {
                // If several activities start in the current hour, only the first returned row
                // decides the onGoingNow session.
                MarketActivityPO marketActivityPO = currentList.get(0);
                MarketActivityMomentPO marketActivityMomentPO = marketActivityMomentPOMapper.selectByPrimaryKey(marketActivityPO.getMarketActivityMomentId());

                //设置抢购中的场次
                MomentOnGoingNowVO momentOnGoingNowVO = new MomentOnGoingNowVO();
                // Copies the session's matching properties into the view and stamps it with the
                // request time, not the activity's own begin time.
                BeanUtils.copyProperties(marketActivityMomentPO, momentOnGoingNowVO);
                momentOnGoingNowVO.setMarketActivityBeginDate(date);
                marketActivityTodayVO.setOnGoingNow(momentOnGoingNowVO);
                // Drops every current-hour activity from the list, so the "ongoing" section below
                // shows only sessions other than the one being grabbed now. removeAll matches the
                // same instances that the filter took from this list.
                marketActivityPOS.removeAll(currentList);
                log.info("疯抢中:{}", JSON.toJSONString(momentOnGoingNowVO));
            }

            //设置进行中的场次
            if (!CollectionUtils.isEmpty(marketActivityPOS)) {
                //疯抢中场次之外的进行中的场次
                List<Integer> momentId = marketActivityPOS.stream().map(MarketActivityPO::getMarketActivityMomentId).distinct().collect(Collectors.toList());
                MarketActivityMomentPOExample marketActivityMomentPOExample = new MarketActivityMomentPOExample();
                //valid用来标记删除
                marketActivityMomentPOExample.createCriteria().andMarketActivityMomentIdIn(momentId).andValidEqualTo(Boolean.TRUE);
                // Sessions flagged invalid are left out, so onGoing can have fewer entries than
                // momentId has ids.
                List<MarketActivityMomentPO> marketActivityMomentPOS = marketActivityMomentPOMapper.selectByExample(marketActivityMomentPOExample);

                ArrayList<MomentOnGoingVO> momentOnGoingVOS = new ArrayList<>();
                for (MarketActivityMomentPO marketActivityMomentPO : marketActivityMomentPOS) {
                    MomentOnGoingVO momentOnGoingVO = new MomentOnGoingVO();
                    BeanUtils.copyProperties(marketActivityMomentPO, momentOnGoingVO);
                    momentOnGoingVO.setMarketActivityBeginDate(date);
                    momentOnGoingVOS.add(momentOnGoingVO);
                }
                marketActivityTodayVO.setOnGoing(momentOnGoingVOS);
                log.info("进行中:{}", JSON.toJSONString(momentOnGoingVOS));
            }
        }
        //设置未开始的场次
        marketActivityPOExample = new MarketActivityPOExample();
        // Upcoming activities: status "not started" and beginning after endDateOfDay, earliest
        // first.
        marketActivityPOExample.setOrderByClause("activity_begin_time asc");
        marketActivityPOExample.createCriteria().andMerchantIdEqualTo(merchantId)
                .andActivityTypeEqualTo(marketActivityType)
                .andActivityStatusValueEqualTo(MarketActivitySecKillStatusEnum.HAVE_NOT_START.getCode())
                .andActivityBeginTimeGreaterThan(endDateOfDay);

        // The Example is round-tripped through JSON into a plain Map so that an extra groupBy key
        // can be passed to the custom grouped query. The Map carries the criteria and the order
        // clause set above.
        Map map = JSON.parseObject(JSON.toJSONString(marketActivityPOExample), Map.class);
        //按日期和场次分组
        map.put("groupBy", "DATE_FORMAT(activity_begin_time,\"%Y%m%d\"),market_activity_moment_id");
        // PageHelper limits only the next query on this thread, so the grouped select returns at
        // most 10 day-and-session groups (page 1).
        PageHelper.startPage(1, 10);
        List<MarketActivityPO> marketActivityNotStartPOS = marketActivityPOMapper.selectByExampleGroupByCondition(map);
        PageInfo<MarketActivityPO> marketActivityPOPageInfo = new PageInfo<>(marketActivityNotStartPOS);
        // Each row stands for one distinct (day, session) pair among the first 10 groups; only
        // these sessions can appear in haveNotStart.
        List<MarketActivityPO> notStartList = marketActivityPOPageInfo.getList();
        if (!CollectionUtils.isEmpty(notStartList)) {
            // Ids are not de-duplicated here; the same session on two days appears twice, which
            // the IN query tolerates.
            List<Integer> notStartMomentIds = notStartList.stream().map(MarketActivityPO::getMarketActivityMomentId).collect(Collectors.toList());
            //没开始的场次
            MarketActivityMomentPOExample marketActivityMomentPOExample = new MarketActivityMomentPOExample();
            marketActivityMomentPOExample.createCriteria().andMarketActivityMomentIdIn(notStartMomentIds).andValidEqualTo(Boolean.TRUE);
            List<MarketActivityMomentPO> marketActivityMomentPOS = marketActivityMomentPOMapper.selectByExample(marketActivityMomentPOExample);
            // Lookup from session id to session. Collectors.toMap throws IllegalStateException if
            // two returned sessions share an id.
            Map<Integer, MarketActivityMomentPO> momentPOMap = marketActivityMomentPOS.stream().collect(Collectors.toMap(MarketActivityMomentPO::getMarketActivityMomentId, marketActivityMomentPO -> marketActivityMomentPO));
            // Distinct day keys in the order of notStartList. Two activities on the same day yield
            // one key, so each upcoming day gets one view at most.
            List<String> collect = notStartList.stream().map(marketActivityPO -> DateUtil.format(marketActivityPO.getActivityBeginTime(), DateUtil.yyyyMMdd_yd)).distinct().collect(Collectors.toList());

            ArrayList<MomentHaveNotStartVO> momentHaveNotStartVOS = new ArrayList<>();
            // For each upcoming day, re-queries every not-started activity of that whole day (not
            // only the paged groups) to collect its sessions.
            for (String yyyyMMdd : collect) {
                MomentHaveNotStartVO momentHaveNotStartVO = new MomentHaveNotStartVO();

                // Bounds of the parsed day run from 00:00:00.000 to 23:59:59.999, both inclusive
                // in the BETWEEN query below. For example, a key for the 5th gives the 5th
                // 00:00:00.000 up to the 5th 23:59:59.999.
                Date parse = DateUtil.parse(yyyyMMdd, DateUtil.yyyyMMdd_yd);
                start = Calendar.getInstance();
                start.setTime(parse);
                start.set(Calendar.SECOND, 0);
                start.set(Calendar.MINUTE, 0);
                start.set(Calendar.HOUR_OF_DAY, 0);
                start.set(Calendar.MILLISECOND, 0);
                startDateOfDay = start.getTime();

                end = Calendar.getInstance();
                end.setTime(parse);
                end.set(Calendar.HOUR_OF_DAY, 23);
                end.set(Calendar.SECOND, 59);
                end.set(Calendar.MINUTE, 59);
                end.set(Calendar.MILLISECOND, 999);
                endDateOfDay = end.getTime();
                marketActivityPOExample = new MarketActivityPOExample();
                marketActivityPOExample.createCriteria().andMerchantIdEqualTo(merchantId)
                        .andActivityTypeEqualTo(marketActivityType)
                        .andActivityStatusValueEqualTo(MarketActivitySecKillStatusEnum.HAVE_NOT_START.getCode())
                        .andActivityBeginTimeBetween(startDateOfDay, endDateOfDay);

                //活动列表
                List<MarketActivityPO> marketActivityPOList = marketActivityPOMapper.selectByExample(marketActivityPOExample);

                // A day whose activities changed status between the two queries produces no view,
                // so the list can be shorter than collect.
                if (!CollectionUtils.isEmpty(marketActivityPOList)) {
                    List<Integer> momentIds = marketActivityPOList.stream().map(MarketActivityPO::getMarketActivityMomentId).distinct().collect(Collectors.toList());

                    //设置场次信息
                    ArrayList<MarketActivityMomentPO> marketActivityMomentPOArrayList = new ArrayList<>();
                    // A session is kept only if it is in momentPOMap, meaning valid and among the
                    // first page of groups. Sessions of that day beyond the page are silently
                    // skipped.
                    for (Integer momentId : momentIds) {
                        MarketActivityMomentPO marketActivityMomentPO = momentPOMap.get(momentId);
                        if (marketActivityMomentPO != null) {
                            marketActivityMomentPOArrayList.add(marketActivityMomentPO);
                        }
                    }

                    // The latest begin time on this day among the paged rows. The Optional is
                    // always present because yyyyMMdd was built from those same rows.
                    Date beginDate = notStartList.stream()
                            .filter(marketActivityPO -> DateUtil.format(marketActivityPO.getActivityBeginTime(), DateUtil.yyyyMMdd_yd).equals(yyyyMMdd))
                            .map(MarketActivityPO::getActivityBeginTime).max(Date::compareTo).get();

                    //按照时间从小到大排序
                    List<MarketActivityMomentPO> marketActivityMomentList = marketActivityMomentPOArrayList.stream()
                            .sorted(Comparator.comparing(marketActivityMomentPO -> Integer.valueOf(marketActivityMomentPO.getMarketActivityMomentDate())))
                            .collect(Collectors.toList());
                    momentHaveNotStartVO.setMarketActivityBeginDate(beginDate);
                    momentHaveNotStartVO.setList(marketActivityMomentList);
                    momentHaveNotStartVOS.add(momentHaveNotStartVO);
                }
            }
            if (!CollectionUtils.isEmpty(momentHaveNotStartVOS)) {
                // Days are sorted by their chosen begin timestamp, ascending, which puts the
                // nearest upcoming day first regardless of the grouped query's order.
                List<MomentHaveNotStartVO> notStartVOList = momentHaveNotStartVOS.stream().sorted(Comparator.comparing(momentHaveNotStartVO -> momentHaveNotStartVO.getMarketActivityBeginDate().getTime())).collect(Collectors.toList());
                marketActivityTodayVO.setHaveNotStart(notStartVOList);
                log.info("未开始的场次:{}", JSON.toJSONString(notStartVOList));
            }
        }
        return ResponseUtil.getSuccessData(marketActivityTodayVO);
    }


    /**
     * @return com.lanlania.fastboot.quatatec.utils.response.ResponseData<com.lanlania.fastboot.quatatec.vo.seckill.MarketActivityGoodsSecKillResponseVO>
     * @Description 根据场次id集合和秒杀状态 当天进行中的活动/今日秒杀未开始的商品活动
     */
    @Override
    public ResponseData<MarketActivityGoodsSecKillResponseVO> queryMarketActivityGoodsSecKillByMomentId(MarketActivityGoodsSecKillRequestVO requestVO, Integer merchantId) {
        //今日时间
        Date date = new Date();
        // The caller may ask about another day; without a date, the request time decides which day
        // is used.
        Date marketActivityDate = requestVO.getMarketActivityDate();
        if (marketActivityDate != null) {
            date = marketActivityDate;
        }
        Calendar start = Calendar.getInstance();
        start.setTime(date);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MILLISECOND, 0);
        Date startDateOfDay = start.getTime();

        // After the add, start is the next midnight, used as an exclusive upper bound. For
        // example, a request on the 5th gives the range from the 5th 00:00 to the 6th 00:00.
        start.add(Calendar.DATE, 1);
        Date endDateOfDay = start.getTime();

        //yyyy-MM-dd
        String formatDate = DateUtil.format(date, DateUtil.ymd);

        List<Integer> marketActivityMomentIds = requestVO.getMarketActivityMomentIds();
        // Checked before any query; a null or empty id list returns a failure message instead of
        // data.
        if (CollectionUtils.isEmpty(marketActivityMomentIds)) {
            return ResponseUtil.getFailedMsg("营销活动场次id不能为空!");
        }

        String marketActivityType = MarketActivityEnum.SEC_KILL.getType().toString();

        List<Integer> activityStatusValidList = new ArrayList<>();
        activityStatusValidList.add(MarketActivitySecKillStatusEnum.HAVE_NOT_START.getCode());
        activityStatusValidList.add(MarketActivitySecKillStatusEnum.ON_GOING.getCode());

        //查询当前商户进行中的活动(无则跳过)
        MarketActivityPOExample marketActivityPOExample = new MarketActivityPOExample();
        // Only activities in the requested sessions that start on or after this day's midnight and
        // end before the next midnight, so activities running past midnight are not matched.
        marketActivityPOExample.createCriteria().andMerchantIdEqualTo(merchantId)
                .andActivityTypeEqualTo(marketActivityType)
                .andActivityStatusValueIn(activityStatusValidList)
                .andActivityBeginTimeGreaterThanOrEqualTo(startDateOfDay).andMarketActivityMomentIdIn(marketActivityMomentIds)
                .andActivityEndTimeLessThan(endDateOfDay);
        List<MarketActivityPO> marketActivityPOS = marketActivityPOMapper.selectByExample(marketActivityPOExample);

        // When no activity matches, the response is a success with null data, not an empty page;
        // callers must handle both.
        if (CollectionUtils.isEmpty(marketActivityPOS)) {
            log.info("商户id:{},场次id:{},不存在进行中的活动", merchantId, JSON.toJSONString(marketActivityMomentIds));
            return ResponseUtil.getSuccessData(null);
        }

        // secKillType is passed to the mapper unchanged, and a value of 2 also switches on the
        // subscription lookup below.
        Integer secKillType = requestVO.getSecKillType();
        MarketActivityGoodsSecKillConditionVO conditionVO = new MarketActivityGoodsSecKillConditionVO();
        conditionVO.setSecKillType(secKillType);
        conditionVO.setMomentIds(marketActivityMomentIds);
        conditionVO.setTimeSearch(Boolean.TRUE);
        conditionVO.setBeginTime(startDateOfDay);
        conditionVO.setEndTime(endDateOfDay);
        // Pagination takes effect on the very next mapper call only, so nothing may query between
        // this line and the goods query.
        PageHelper.startPage(requestVO.getPageNum(), requestVO.getPageSize());
        List<MarketActivityGoodsSecKillVO> marketActivityGoodsSecKillVOS = marketActivityGoodsSecKillPOMapper.queryMarketActivityVOByMomentId(conditionVO);
        PageInfo<MarketActivityGoodsSecKillVO> marketActivityGoodsSecKillVOPageInfo = new PageInfo<>(marketActivityGoodsSecKillVOS);
        // Only the current page's rows are enriched below; each row costs three or four extra
        // queries.
        List<MarketActivityGoodsSecKillVO> list = marketActivityGoodsSecKillVOPageInfo.getList();
        //当前页的活动
        log.info("当前list:{}", list.size());
        if (!CollectionUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                MarketActivityGoodsSecKillVO marketActivityGoodsSecKillVO = list.get(i);

                //秒杀商品sku及秒杀库存
                List<GoodsSkuDetailWithSecKillStockVO> goodsSkuDetailWithSecKillStockVOS = marketActivityGoodsPOMapper.queryMarketActivityGoodsWithStock(marketActivityGoodsSecKillVO.getMarketActivityGoodsSeckillId());

                //保证商品库存>=秒杀库存
                int goodsStock = 0;
                if (CollectionUtils.isEmpty(goodsSkuDetailWithSecKillStockVOS)) {
                    log.warn("goods_id:{}下都是无效商品", marketActivityGoodsSecKillVO.getGoodsId());
                } else {
                    //sku市场价最高
                    BigDecimal maxMarketPrice = goodsSkuDetailWithSecKillStockVOS.stream()
                            .map(goodsSkuDetailPO -> goodsSkuDetailPO.getMarketPrice()).max(BigDecimal::compareTo).get();
                    marketActivityGoodsSecKillVO.setMarketPrice(maxMarketPrice);
                    //实际可以抢购的数量库存
                    goodsStock = goodsSkuDetailWithSecKillStockVOS.stream()
                            .map(goodsSkuDetailPO -> Math.min(goodsSkuDetailPO.getStock(), goodsSkuDetailPO.getSecKillStock()))
                            .mapToInt(stock -> stock).sum();
                }

                //最优惠的价格展示
                MarketActivityGoodsPOExample marketActivityGoodsPOExample = new MarketActivityGoodsPOExample();
                marketActivityGoodsPOExample.createCriteria().andMerchantIdEqualTo(merchantId)
                        .andMarketActivityGoodsSeckillIdEqualTo(marketActivityGoodsSecKillVO.getMarketActivityGoodsSeckillId())
                        .andValidEqualTo(Boolean.TRUE);
                List<MarketActivityGoodsPO> marketActivityGoodsPOList = marketActivityGoodsPOMapper.selectByExample(marketActivityGoodsPOExample);
                if (CollectionUtils.isEmpty(marketActivityGoodsPOList)) {
                    log.warn("goods_id:{}下都是无效商品,不存在sku信息", marketActivityGoodsSecKillVO.getGoodsId());
                } else {
                    // The lowest amount among the valid goods rows is shown as the seckill price.
                    // If there are no rows, the price set by the query above stays unchanged.
                    BigDecimal secKillPrice = marketActivityGoodsPOList.stream()
                            .map(MarketActivityGoodsPO::getAmount).min(BigDecimal::compareTo).get();
                    marketActivityGoodsSecKillVO.setSecKillPrice(secKillPrice);
                }


                //设置秒杀库存(商品库存和秒杀定义的限量库存 都满足时才能秒杀)
                MarketActivityOrdersSecKillStockPOExample marketActivityOrdersSecKillStockPOExample = new MarketActivityOrdersSecKillStockPOExample();
                marketActivityOrdersSecKillStockPOExample.createCriteria().andMerchantIdEqualTo(merchantId)
                        .andMarketActivityIdEqualTo(marketActivityGoodsSecKillVO.getMarketActivityId())
                        .andMarketActivityGoodsSeckillIdEqualTo(marketActivityGoodsSecKillVO.getMarketActivityGoodsSeckillId())
                        .andValidEqualTo(Boolean.TRUE).andStatusEqualTo(Boolean.FALSE);
                // Each valid row with status false counts as one unit that can still be bought;
                // the count is the remaining quota for this activity and goods entry.
                List<MarketActivityOrdersSecKillStockPO> marketActivityOrdersSecKillStockPOList = marketActivityOrdersSecKillStockPOMapper.selectByExample(marketActivityOrdersSecKillStockPOExample);
                int goodsSecKillStock = 0;
                if (!CollectionUtils.isEmpty(marketActivityOrdersSecKillStockPOList)) {
                    goodsSecKillStock = marketActivityOrdersSecKillStockPOList.size();
                }

                /**
                 * 实际秒杀库存取两者中较小值
                 */
                if (goodsStock > goodsSecKillStock) {
                    marketActivityGoodsSecKillVO.setStocks(goodsSecKillStock);
                } else {
                    marketActivityGoodsSecKillVO.setStocks(goodsStock);
                }


                if (secKillType == 2) {
                    //设置是否订阅
                    User user = QuatatecSecurityContext.getUser();
                    MsgWxSubScribePOExample msgWxSubScribePOExample = new MsgWxSubScribePOExample();
                    msgWxSubScribePOExample.createCriteria().andMerchantIdEqualTo(merchantId)
                            .andTouserEqualTo(user.getOpenid())
                            .andMarketActivityGoodsSeckillIdEqualTo(marketActivityGoodsSecKillVO.getMarketActivityGoodsSeckillId())
                            .andValidEqualTo(Boolean.TRUE);
                    List<MsgWxSubScribePO> msgWxSubScribePOS = msgWxSubScribePOMapper.selectByExample(msgWxSubScribePOExample);
                    if (!CollectionUtils.isEmpty(msgWxSubScribePOS)) {
                        // 1 when at least one valid subscription exists for this user and goods
                        // entry, otherwise 0.
                        marketActivityGoodsSecKillVO.setSubScribe(1);
                    } else {
                        marketActivityGoodsSecKillVO.setSubScribe(0);
                    }
                }
            }

            // The elements were changed in place, so setting the list back keeps the PageInfo's
            // totals from the paged query while holding the enriched rows.
            marketActivityGoodsSecKillVOPageInfo.setList(list);
        }
        MarketActivityGoodsSecKillResponseVO marketActivityGoodsSecKillResponseVO = new MarketActivityGoodsSecKillResponseVO();
        marketActivityGoodsSecKillResponseVO.setPageInfo(marketActivityGoodsSecKillVOPageInfo);
        return ResponseUtil.getSuccessData(marketActivityGoodsSecKillResponseVO);
    }

    /**
     * @Description 获取当天最新一场秒杀活动 如果是疯抢中则展示当前 ;  如果是还未开始则展示当前(如果有疯抢中的场次 给出下一场即将开抢的时间)
     */
    @Override
    public ResponseData<MarketActivityTheLatestResponseVO> queryTheLatestMarketActivity(MarketActivityTheLatestRequestVO requestVO, Integer merchantId) {
        //今日时间
        Date date = new Date();
        Calendar theDayHourStart = Calendar.getInstance();
        theDayHourStart.setTime(date);
        Integer hourOfDay = theDayHourStart.get(Calendar.HOUR_OF_DAY);
        theDayHourStart.set(Calendar.SECOND, 0);
        theDayHourStart.set(Calendar.MINUTE, 0);
        theDayHourStart.set(Calendar.MILLISECOND, 0);
        Date theDayHourStartDate = theDayHourStart.getTime();

        // Today's bounds come from DateUtil; the begin-time filter below uses them for both
        // running and not-started activities.
        Date startDateOfDay = DateUtil.getStartDateOfDay(date);
        Date endDateOfDay = DateUtil.getEndDateOfDay(date);

        String marketActivityType = MarketActivityEnum.SEC_KILL.getType().toString();

        List<Integer> activityStatusValidList = new ArrayList<>();
        activityStatusValidList.add(MarketActivitySecKillStatusEnum.HAVE_NOT_START.getCode());
        activityStatusValidList.add(MarketActivitySecKillStatusEnum.ON_GOING.getCode());

        //查询当前商户今日进行中和未开始的活动
        MarketActivityPOExample marketActivityPOExample = new MarketActivityPOExample();
        marketActivityPOExample.createCriteria().andMerchantIdEqualTo(merchantId)
                .andActivityTypeEqualTo(marketActivityType)
                .andActivityStatusValueIn(activityStatusValidList)
                .andActivityBeginTimeBetween(startDateOfDay, endDateOfDay);

        // Every running or not-started seckill activity of this merchant that begins today.
        List<MarketActivityPO> marketActivityPOS = marketActivityPOMapper.selectByExample(marketActivityPOExample);


        //今日是否有有效的活动
        if (!CollectionUtils.isEmpty(marketActivityPOS)) {
            //疯抢中
            List<MarketActivityPO> collectOnGoing = marketActivityPOS.stream()
                    .filter(marketActivityPO -> MarketActivitySecKillStatusEnum.ON_GOING.getCode()
                            .equals(marketActivityPO.getActivityStatusValue()))
                    .sorted(Comparator.comparing(MarketActivityPO::getActivityBeginTime).reversed())
                    .collect(Collectors.toList());
            //未开始
            List<MarketActivityPO> collectNotStart = marketActivityPOS.stream()
                    .filter(marketActivityPO -> MarketActivitySecKillStatusEnum.HAVE_NOT_START.getCode()
                            .equals(marketActivityPO.getActivityStatusValue()))
                    .sorted(Comparator.comparing(MarketActivityPO::getActivityBeginTime))
                    .collect(Collectors.toList());

            //当前有疯抢中的场次
            if (!CollectionUtils.isEmpty(collectOnGoing)) {
                // The most recently started running activity is compared by DateUtil.getCurrentDay
                // with the current date to choose between the two branches.
                MarketActivityPO marketActivityPO = collectOnGoing.get(0);
                if (DateUtil.getCurrentDay(marketActivityPO.getActivityBeginTime()).equals(DateUtil.getCurrentDay(date))) {
                    //非跨天的有效场次 看当前的商品
                    MarketActivityTheLatestResponseVO goodsListByMarketActivityInfo =
                            getGoodsListByMarketActivityInfo(requestVO, marketActivityPO);
                    goodsListByMarketActivityInfo.setMarketActivityPO(marketActivityPO);
                    //未开始的场次
                    if (!CollectionUtils.isEmpty(collectNotStart)) {
                        //返回下一场次
                        MarketActivityPO marketActivityPONext = collectNotStart.get(0);
                        goodsListByMarketActivityInfo.setNextMarketActivityPO(marketActivityPONext);
                    }
                    return ResponseUtil.getSuccessData(goodsListByMarketActivityInfo);
                } else {
                    //跨天的场次
                    marketActivityPO = collectOnGoing.stream().sorted(Comparator.comparing(MarketActivityPO::getActivityEndTime).reversed())
                            .collect(Collectors.toList()).get(0);
                    MarketActivityTheLatestResponseVO goodsListByMarketActivityInfo =
                            getGoodsListByMarketActivityInfo(requestVO, marketActivityPO);
                    return ResponseUtil.getSuccessData(goodsListByMarketActivityInfo);

                }
            } else {
                //只有未开始的场次
                MarketActivityPO marketActivityPO = collectNotStart.get(0);
                MarketActivityTheLatestResponseVO goodsListByMarketActivityInfo =
                        getGoodsListByMarketActivityInfo(requestVO, marketActivityPO);
                goodsListByMarketActivityInfo.setMarketActivityPO(marketActivityPO);
                // The second earliest not-started activity, if there is one, becomes the "next"
                // session after the one shown.
                if (collectNotStart.size() > 1) {
                    //返回未开始的下一场次
                    MarketActivityPO marketActivityPONext = collectNotStart.get(1);
                    goodsListByMarketActivityInfo.setNextMarketActivityPO(marketActivityPONext);
                }
                return ResponseUtil.getSuccessData(goodsListByMarketActivityInfo);
            }
        } else {
            // 今日没有有效的场次
            // 找出今日之后即将进行的下一场次
            MarketActivityPOExample marketActivityPOExample2 = new MarketActivityPOExample();
            // No valid activity today, so the search moves to activities beginning at or after
            // today's end bound, on later days.
            marketActivityPOExample2.createCriteria().andMerchantIdEqualTo(merchantId)
                    .andActivityTypeEqualTo(marketActivityType)
                    .andActivityStatusValueIn(activityStatusValidList)
                    .andActivityBeginTimeGreaterThanOrEqualTo(endDateOfDay);

            List<MarketActivityPO> collectOnGoing2 = marketActivityPOMapper.selectByExample(marketActivityPOExample2);

            if (CollectionUtils.isEmpty(collectOnGoing2)) {
                log.info("当前没有进行中的秒杀活动");
                // Success with null data plus a message, so the client gets no activity rather
                // than an error.
                return ResponseUtil.getSuccessData(null, "当前商户没有有效的秒杀活动");
            } else {
                // Sorting by begin time makes index 0 the nearest future activity and index 1 the
                // one after it.
                List<MarketActivityPO> collectNotStart2 = collectOnGoing2.stream()
                        .sorted(Comparator.comparing(MarketActivityPO::getActivityBeginTime))
                        .collect(Collectors.toList());
                MarketActivityPO marketActivityPO = collectNotStart2.get(0);
                MarketActivityTheLatestResponseVO goodsListByMarketActivityInfo =
                        getGoodsListByMarketActivityInfo(requestVO, marketActivityPO);
                //未开始的场次
                if (collectNotStart2.size() > 1) {
                    //返回未开始的下一场次
                    MarketActivityPO marketActivityPONotStart = collectNotStart2.get(1);
                    goodsListByMarketActivityInfo.setNextMarketActivityPO(marketActivityPONotStart);
                }
                return ResponseUtil.getSuccessData(goodsListByMarketActivityInfo);
            }

        }
    }

    /**
     * @return com.lanlania.fastboot.quatatec.vo.seckill.GoodsMarketActivityVO
     * @Description 根据商品查询当前关联的秒杀活动(用于商品详情判断是否秒杀以及秒杀商品的最新场次)
     */
    @Override
    public GoodsMarketActivityVO queryMarketActivityByGoodsId(Integer merchantId, Integer goodsId) {
        GoodsMarketActivityVO goodsMarketActivityVO = new GoodsMarketActivityVO();
        //获取进行中的活动或即将开始的活动中符合要求的商品
        MarketActivityGoodsPOExample marketActivityGoodsPOExample = new MarketActivityGoodsPOExample();
        // Valid activity-goods links for this goods item and merchant; with no link the method
        // returns null rather than an empty view.
        marketActivityGoodsPOExample.createCriteria().andMerchantIdEqualTo(merchantId).andGoodsIdEqualTo(goodsId).andValidEqualTo(Boolean.TRUE);
        List<MarketActivityGoodsPO> marketActivityGoodsPOList = marketActivityGoodsPOMapper.selectByExample(marketActivityGoodsPOExample);
        if (CollectionUtils.isEmpty(marketActivityGoodsPOList)) {
            return null;
        }

        // Links are matched to activities by activity number, each number queried once.
        List<String> activityNoList = marketActivityGoodsPOList.stream().map(MarketActivityGoodsPO::getMarketActivityNo).distinct().collect(Collectors.toList());
        List<Integer> integers = new ArrayList<>();
        integers.add(MarketActivitySecKillStatusEnum.HAVE_NOT_START.getCode());
        integers.add(MarketActivitySecKillStatusEnum.ON_GOING.getCode());
        MarketActivityPOExample marketActivityPOExample = new MarketActivityPOExample();
        // The merchant is not repeated here; activities are tied to it only through the activity
        // numbers of the merchant's goods links.
        marketActivityPOExample.createCriteria()
                .andActivityNoIn(activityNoList)
                .andActivityTypeEqualTo(MarketActivityEnum.SEC_KILL.getType().toString())
                .andActivityStatusValueIn(integers)
                .andValidEqualTo(Boolean.TRUE);
        //与活动关联的商品数据,有多个活动就去最早的开始的活动信息
        List<MarketActivityPO> marketActivityPOList = marketActivityPOMapper.selectByExample(marketActivityPOExample);
        if (CollectionUtils.isEmpty(marketActivityPOList)) {
            return null;
        }

        // When several activities qualify, the one with the earliest begin time wins, whether it
        // is running or not yet started.
        MarketActivityPO marketActivityPO = marketActivityPOList.stream().sorted(Comparator.comparing(MarketActivityPO::getActivityBeginTime)).findFirst().get();
        goodsMarketActivityVO.setMarketActivityPO(marketActivityPO);

        MarketActivityGoodsSecKillPOExample marketActivityGoodsSecKillPOExample = new MarketActivityGoodsSecKillPOExample();
        // Links the chosen activity back to this goods item's seckill entry; if there is none, the
        // whole result is null even though an activity was found.
        marketActivityGoodsSecKillPOExample.createCriteria().andMarketActivityIdEqualTo(marketActivityPO.getId())
                .andGoodsIdEqualTo(goodsId).andValidEqualTo(Boolean.TRUE);
        List<MarketActivityGoodsSecKillPO> marketActivityGoodsSecKillPOList = marketActivityGoodsSecKillPOMapper.selectByExample(marketActivityGoodsSecKillPOExample);
        if (CollectionUtils.isEmpty(marketActivityGoodsSecKillPOList)) {
            return null;
        }
        // Only the first matching seckill entry is returned.
        MarketActivityGoodsSecKillPO marketActivityGoodsSecKillPO = marketActivityGoodsSecKillPOList.get(0);
        goodsMarketActivityVO.setMarketActivityGoodsSecKillPO(marketActivityGoodsSecKillPO);
        return goodsMarketActivityVO;
    }


    /**
     * @return com.lanlania.fastboot.quatatec.vo.seckill.MarketActivityTheLatestResponseVO
     * @Description 根据场次去出商品集合和场次信息
     */
    private MarketActivityTheLatestResponseVO getGoodsListByMarketActivityInfo(MarketActivityTheLatestRequestVO requestVO, MarketActivityPO marketActivityPONext) {
        // Marks the given activity as the one shown; callers may set the same activity again or
        // add a next session.
        MarketActivityTheLatestResponseVO marketActivityTheLatestResponseVO = new MarketActivityTheLatestResponseVO();
        marketActivityTheLatestResponseVO.setMarketActivityPO(marketActivityPONext);
        List<Integer> momentIds = new ArrayList<>();
        momentIds.add(marketActivityPONext.getMarketActivityMomentId());
        MarketActivityGoodsSecKillConditionVO conditionVO = new MarketActivityGoodsSecKillConditionVO();
        conditionVO.setMomentIds(momentIds);
        Date activityBeginTime = marketActivityPONext.getActivityBeginTime();
        Integer activityPONextId = marketActivityPONext.getId();

        // The goods query is limited to the calendar day of the activity's begin time and to this
        // single activity and session.
        Date startDateOfDay = DateUtil.getStartDateOfDay(activityBeginTime);
        Date endDateOfDay = DateUtil.getEndDateOfDay(activityBeginTime);
        conditionVO.setTimeSearch(Boolean.TRUE);
        conditionVO.setBeginTime(startDateOfDay);
        conditionVO.setEndTime(endDateOfDay);
        conditionVO.setMarketActivityId(activityPONextId);
        //查询该场次
        MarketActivityMomentPO marketActivityMomentPO = marketActivityMomentPOMapper.selectByPrimaryKey(marketActivityPONext.getMarketActivityMomentId());
        marketActivityTheLatestResponseVO.setMarketActivityMomentPO(marketActivityMomentPO);
        // Paging comes from the request and applies only to the goods query on the next line; the
        // session lookup above stays unpaged by being called first.
        PageHelper.startPage(requestVO.getPageNum(), requestVO.getPageSize());
        List<MarketActivityGoodsSecKillVO> marketActivityGoodsSecKillVOS = marketActivityGoodsSecKillPOMapper.queryMarketActivityVOByMomentId(conditionVO);
        PageInfo<MarketActivityGoodsSecKillVO> marketActivityGoodsSecKillVOPageInfo = new PageInfo<>(marketActivityGoodsSecKillVOS);
        marketActivityTheLatestResponseVO.setPageInfo(marketActivityGoodsSecKillVOPageInfo);
        return marketActivityTheLatestResponseVO;
    }

    /**
     * Prints DateUtil's current hour to standard output when run on its own.
     */
    public static void main(String[] args) {
        System.out.println(DateUtil.getCurrentHour());
    }
}
