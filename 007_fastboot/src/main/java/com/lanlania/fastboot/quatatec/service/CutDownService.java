/*
 * Computes summary figures for one bargain activity. analysis loads the activity and all of its
 * orders by activity number, and counts every order as an initiator. It then keeps only the valid
 * orders created strictly inside the activity's time window. From those it counts orders in
 * progress and completed deals, and sums the deals' goods amounts with one goods lookup per deal.
 * It also gathers the bargain-helper rows with one lookup per order, and sums their amounts. All
 * figures go back in a map together with the activity itself.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.BargainPlayers;
import com.lanlania.fastboot.quatatec.entity.MarketActivity;
import com.lanlania.fastboot.quatatec.entity.MarketActivityGoods;
import com.lanlania.fastboot.quatatec.entity.MarketActivityOrders;
import com.lanlania.fastboot.quatatec.mapper.BargainPlayersMapper;
import com.lanlania.fastboot.quatatec.mapper.MarketActivityGoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.MarketActivityMapper;
import com.lanlania.fastboot.quatatec.mapper.MarketActivityOrdersMapper;
import com.lanlania.fastboot.core.exception.CustomException;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class CutDownService {
    @Autowired
    private MarketActivityMapper marketActivityMapper;
    @Autowired
    private MarketActivityOrdersMapper marketActivityOrdersMapper;
    @Autowired
    private MarketActivityGoodsMapper marketActivityGoodsMapper;
    @Autowired
    private BargainPlayersMapper bargainPlayersMapper;


    /**
     * 进行中
     * 累计成交单数
     *
     * 累计成交总额
     *
     * 累计砍价总额
     * 发起砍价人数   活动下的全部订单数
     * 参与砍价人数   有效订单中的砍价明细条数
     */
    public Map<String, Object> analysis(String id) {
        Map<String, Object> result = new HashMap<>();
        MarketActivity marketActivity = marketActivityMapper.selectByPrimaryKey(id);
        // A missing activity throws, so a returned map always carries a non-null activity.
        if(marketActivity == null){
            throw new CustomException("活动未找到");
        }

        MarketActivityOrders mao = new MarketActivityOrders();
        /***
         * 基础数据：
         */
        mao.setActivityNo(marketActivity.getActivityNo());
        // select treats the probe's non-null fields as equality conditions, so activityNo is the
        // only filter here.
        List<MarketActivityOrders> select = marketActivityOrdersMapper.select(mao);
        /**
         * 活动生效的时间范围
         */
        Date begin = marketActivity.getActivityBeginTime();
        Date end = marketActivity.getActivityEndTime();

        /**
         * 返回参数
         */
        long jinxingzhong = 0L;

        // Every figure starts at zero, so an activity with no orders, or none in the window, still
        // returns every key.
        long leijichegnjiaodan = 0L;
        BigDecimal leijichegnjiaoe = BigDecimal.ZERO;
        BigDecimal leijikanjiae = BigDecimal.ZERO;

        long faqikanjiarenshu =0L;
        long canyukanjiarenshu =0L;

        if(!CollectionUtils.isEmpty(select)){
            // The initiator count takes every order of the activity, whatever its valid flag or
            // creation time.
            faqikanjiarenshu = select.size();
            List<MarketActivityOrders> timeSatisfiedOders = select.stream()
                                                                    .filter(e -> e.getValid().equals(1))
                                                                    .filter(e -> {
                                                                        // after and before are strict. With begin at
                                                                        // 10:00:00.000, an order created at exactly that
                                                                        // instant is dropped, and the same holds at the end
                                                                        // time.
                                                                        if (e.getGmtCreate().after(begin) && e.getGmtCreate().before(end)) {
                                                                            return true;
                                                                        }
                                                                        return false;
                                                                    })
                    .collect(Collectors.toList());
            if(!CollectionUtils.isEmpty(timeSatisfiedOders)){
                // An order in progress is one whose ordersStatus is "0".
                jinxingzhong = timeSatisfiedOders.stream().filter(e -> "0".equals(e.getOrdersStatus())).count();
                /**
                 * 累计成交单数
                 */
                List<MarketActivityOrders> collect = timeSatisfiedOders.stream()
                                                                            .filter(e -> "1".equals(e.getTradeStatus()) && "1".equals(e.getOrdersStatus()))
                                                                            .collect(Collectors.toList());
                leijichegnjiaodan = collect.size();
                /**
                 * 累计成交总额
                 */
                leijichegnjiaoe = collect.stream()
                                        .map(e -> marketActivityGoodsMapper.selectByPrimaryKey(e.getMarketActivityGoodsId()).getAmount())
                                        .reduce(BigDecimal.ZERO, BigDecimal::add);

                /**
                 * 砍价明细
                 */
                List<BargainPlayers> cutDown = timeSatisfiedOders.stream().map(e -> {
                    BargainPlayers bp = new BargainPlayers();
                    bp.setActivityOrdersNo(e.getActivityOrdersNo());
                    List<BargainPlayers> helps = bargainPlayersMapper.select(bp);
                    return helps.stream();
                }).flatMap(e -> e).collect(Collectors.toList());
                /**
                 * 累计砍价总额
                 */
                leijikanjiae = cutDown.stream().map(f -> f.getAmount()).reduce(BigDecimal.ZERO, BigDecimal::add);
                // The participant figure counts helper rows, not distinct people.
                canyukanjiarenshu = cutDown.size();
            }
        }

        // Callers read the results by these string keys, so renaming a key breaks them.
        result.put("jinxingzhong",jinxingzhong);
        result.put("leijichegnjiaodan",leijichegnjiaodan);
        result.put("leijichegnjiaoe",leijichegnjiaoe);
        result.put("leijikanjiae",leijikanjiae);
        result.put("faqikanjiarenshu",faqikanjiarenshu);
        result.put("canyukanjiarenshu",canyukanjiarenshu);
        result.put("marketActivity",marketActivity);
        return result;
    }



}
