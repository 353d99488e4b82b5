/*
 * Spring service that works out cart promotions for a merchant through tk.mybatis mappers: tiered
 * discounts for cart goods, the gift goods of a full-gift activity reached by a cart total, and
 * active activities of a given type. For discounts, cart quantities are summed per activity,
 * matched to a stipulation tier, and each good keeps the lowest discount among its activities. For
 * gifts, active activities are read newest first, their rules are flattened, and the first rule
 * the total reaches supplies the in-stock gift goods. The methods share no state besides the
 * injected mappers and can be called in any order.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.Activity;
import com.lanlania.fastboot.quatatec.entity.ActivityRule;
import com.lanlania.fastboot.quatatec.entity.ActivityRuleGift;
import com.lanlania.fastboot.quatatec.entity.ActivityStipulation;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.entity.GoodsSkuDetail;
import com.lanlania.fastboot.quatatec.enums.ActivitySanEnum;
import com.lanlania.fastboot.quatatec.mapper.ActivityGiftMapper;
import com.lanlania.fastboot.quatatec.mapper.ActivityGoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.ActivityMapper;
import com.lanlania.fastboot.quatatec.mapper.ActivityRuleGiftMapper;
import com.lanlania.fastboot.quatatec.mapper.ActivityRuleMapper;
import com.lanlania.fastboot.quatatec.mapper.ActivityStipulationMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsSkuDetailMapper;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import tk.mybatis.mapper.entity.Example;

/**
 * activity活动
 */
@Service
public class ActivityServiceImpl implements ActivityService {

    /**
     * 活动商品
     */
    @Autowired
    private ActivityGoodsMapper activityGoodsMapper;


    /**
     * 阶梯价
     */
    @Autowired
    private ActivityStipulationMapper activityStipulationMapper;


    /**
     * Used for the Activity queries built with Example criteria in the gift and condition lookups.
     */
    @Resource
    private ActivityMapper activityMapper;


    @Resource
    private ActivityGiftMapper activityGiftMapper;

    /**
     * 满赠规则
     */
    @Autowired
    private ActivityRuleMapper activityRuleMapper;


    /**
     * 满赠规则和商品关联
     */
    @Autowired
    private ActivityRuleGiftMapper activityRuleGiftMapper;


    /**
     * Loads each gift good by primary key; a missing row just drops that gift.
     */
    @Autowired
    private GoodsMapper goodsMapper;

    /**
     * Supplies SKU rows whose stock decides whether a gift good can be offered.
     */
    @Autowired
    private GoodsSkuDetailMapper goodsSkuDetailMapper;

    /**
     * 查询商品是否有阶梯价
     *
     * @param merchantId
     * @return
     */
    @Override
    public List<Goods> queryDiscountByShopCartGoods(Integer merchantId, List<Goods> queryDiscountGoods) {
        // Distinct activity ids linked to any of the passed goods for this merchant; when there
        // are none, every good gets the neutral discount 1 and the same list is returned.
        List<Integer> activityIds = activityGoodsMapper.selectDistinctActivityIds(queryDiscountGoods,merchantId);
        //没有参与阶梯价的商品
        if (null == activityIds || activityIds.isEmpty()) {
            queryDiscountGoods.forEach(x -> {
                x.setDiscount(new BigDecimal("1"));
            });
            return queryDiscountGoods;
        }
        Map<Integer, ActivityStipulation> goodsmap = new HashMap<>();
        Map<Integer, TreeSet<BigDecimal>> mapGoodsids = new HashMap<>();
        for (Integer activityId : activityIds) {
            Set<Integer> goodsids = new HashSet<Integer>();
            // The quantity is the sum of counts of all cart goods in this activity, so tiers apply
            // to the activity as a whole, not to each good.
            List<Integer> goodsIds = activityGoodsMapper.selectActivityGoodsIdsByActivityId(activityId);
            Integer quantity = 0;
            for (Goods goods : queryDiscountGoods) {
                if (goodsIds.contains(goods.getId())) {
                    quantity = quantity + goods.getCount();
                    goodsids.add(goods.getId());
                }
            }
            //查询阶梯价
            ActivityStipulation activityStipulation = new ActivityStipulation();
            activityStipulation.setActivityId(activityId);
            activityStipulation.setTotal(quantity);
            // Probes with activity id and summed total; a null result means no tier matches, and
            // those goods get no discount from this activity.
            activityStipulation = activityStipulationMapper.selectStipulationByCondition(activityStipulation);
            if (null != activityStipulation) {
                goodsmap.put(activityId, activityStipulation);
                for (Integer goodsid : goodsids) {
                    TreeSet<BigDecimal> bigDecimals = null;
                    // A good in several activities collects one discount per matching activity;
                    // the TreeSet keeps them ascending without duplicates, e.g. activities giving
                    // 0.9 and 0.85 leave {0.85, 0.9}.
                    if (mapGoodsids.containsKey(goodsid)) {
                        bigDecimals = mapGoodsids.get(goodsid);
                        bigDecimals.add(activityStipulation.getDiscount());
                    } else {
                        bigDecimals = new TreeSet<>();
                        bigDecimals.add(activityStipulation.getDiscount());
                    }
                    mapGoodsids.put(goodsid, bigDecimals);
                }
            }
        }
        //根据折扣从小到大排序
        for (Goods goods : queryDiscountGoods) {
            if (mapGoodsids.containsKey(goods.getId())) {
                TreeSet<BigDecimal> bigDecimals = mapGoodsids.get(goods.getId());
                // first() is the smallest value, so the best discount wins (0.85 in the example
                // above).
                goods.setDiscount(bigDecimals.first());
                continue;
            }
            //折扣设为1
            goods.setDiscount(new BigDecimal("1"));
        }
        return queryDiscountGoods;

    }

    /**
     * 根据购总金额查询对应的赠品
     * @param totalAmount
     * @return
     */
    @Override
    public List<Goods> queryCurrentGiftGoodsByAmount(Integer merchantId,BigDecimal totalAmount) {
        List<ActivityRule> result=new ArrayList<>();
        Example example = new Example(Activity.class);
        // Newest activities first, so their rules come first in the flattened list that is scanned
        // below.
        example.orderBy("gmtCreate").desc();
        example.createCriteria().andEqualTo("merchantId", merchantId)
                .andEqualTo("status", Boolean.TRUE)
                .andEqualTo("type", ActivitySanEnum.FULL_GIFT.getCode())
                .andCondition("DATE_FORMAT(NOW(),'%Y-%m-%d %H:%i:%S') BETWEEN DATE_FORMAT(begin_date,'%Y-%m-%d %H:%i:%S') AND DATE_FORMAT(end_date,'%Y-%m-%d %H:%i:%S')");
        List<Activity> activities=activityMapper.selectByExample(example);
        for (Activity activity : activities) {
            //查询该活动下的规则
          Example ruleExample=new Example(ActivityRule.class);
            // Within an activity, higher thresholds come first, so the scan meets the largest
            // reachable rule of the newest activity before smaller ones.
            ruleExample.setOrderByClause("amount DESC,sort ASC");
            ruleExample.createCriteria()
                  .andEqualTo("activityId",activity.getId());
            List<ActivityRule> rules=activityRuleMapper.selectByExample(ruleExample);
            result.addAll(rules);
        }
        List<Goods> goodsList=new ArrayList<>();
        for (ActivityRule rule : result) {
            // Rule amount is cut to an integer before comparing: an amount of 99.5 becomes 99, so
            // a total of 99.2 already qualifies; totals below it skip the rule.
            if(totalAmount.compareTo(new BigDecimal(rule.getAmount().intValue()))<=-1){
                continue;
            }
            //返回匹配上规则下的赠品
            Example giftExample=new Example(ActivityRuleGift.class);
            giftExample.createCriteria().andEqualTo("ruleId",rule.getId());
            List<ActivityRuleGift> ruleGifts=activityRuleGiftMapper.selectByExample(giftExample);
            //返回商品信息
            for (ActivityRuleGift gift : ruleGifts) {
               Goods goods= goodsMapper.selectByPrimaryKey(gift.getGoodsId());
                // Gifts whose goods row no longer exists are dropped silently.
                if(goods==null){
                    continue;
                }
                Example skuQuery = new Example(GoodsSkuDetail.class);
                 skuQuery.createCriteria()
                        .andEqualTo("goodsId",goods.getId());
                List<GoodsSkuDetail> details = goodsSkuDetailMapper.selectByExample(skuQuery);
                // allMatch is true for an empty list, so a good with no SKU rows is skipped just
                // like one whose every SKU has stock 0.
                if(details.stream().allMatch(detail -> detail.getStock()==0)){
                    continue;
                }
                // Count is overwritten with the rule's gift quantity, not any cart quantity.
                goods.setCount(gift.getGoodsNumber());
                goodsList.add(goods);
            }
            // Only the first qualifying rule is used, even if all its gifts were filtered out,
            // which then yields an empty list.
            break;
        }
        return goodsList;
    }


    /**
     * 根据类型和时间查询活动
     *
     * @param param
     * @return
     */
    @Override
    public List<Activity> findByCondition(Activity param) {
        // Unlike the gift query, the window uses the application's local clock, formatted as a
        // string and compared inclusively to beginDate and endDate.
        String nowDate = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        Example example = new Example(Activity.class);
        // Only status and the type from param filter the rows; other fields of param, including
        // any merchant, are ignored.
        example.createCriteria()
                .andEqualTo("status", true)
                .andEqualTo("type", param.getType())
                .andLessThanOrEqualTo("beginDate", nowDate)
                .andGreaterThanOrEqualTo("endDate", nowDate);
        return activityMapper.selectByExample(example);
    }


}
