/*
 * Manages a merchant's promotional activities: each Activity has ActivityRule rows, and each rule,
 * depending on the activity type, has gift rows (FULL_GIFT) or combination goods rows
 * (COMBINATION), while FULL_REDUCTION activities keep their goods per activity. Reads build an
 * Activity with its rules and their children, and fill in gift goods names from the goods table.
 * Writes run inside Spring transactions. Adding inserts the activity, then each rule, then the
 * rule's children, keyed by the ids the inserts produce. Updating and deleting first remove the
 * valid children and rules, then either insert the submitted rules again or mark the activity
 * invalid. Combination rules are checked against every stored combination rule by an
 * order-insensitive comparison of goods ids, and two helpers filter candidate goods lists.
 */
package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.entity.Activity;
import com.lanlania.fastboot.quatatec.entity.ActivityGoods;
import com.lanlania.fastboot.quatatec.entity.ActivityRule;
import com.lanlania.fastboot.quatatec.entity.ActivityRuleCombination;
import com.lanlania.fastboot.quatatec.entity.ActivityRuleGift;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.enums.ActivitySanEnum;
import com.lanlania.fastboot.quatatec.enums.GoodsIsGift;
import com.lanlania.fastboot.quatatec.mapper.ActivityGiftMapper;
import com.lanlania.fastboot.quatatec.mapper.ActivityGoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.ActivityMapper;
import com.lanlania.fastboot.quatatec.mapper.ActivityRuleCombinationMapper;
import com.lanlania.fastboot.quatatec.mapper.ActivityRuleGiftMapper;
import com.lanlania.fastboot.quatatec.mapper.ActivityRuleMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsMapper;
import com.lanlania.fastboot.quatatec.newmapper.ActivityGoodsPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.ActivityRuleCombinationPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.ActivityRuleGiftPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.ActivityRulePOMapper;
import com.lanlania.fastboot.quatatec.po.ActivityGoodsPOExample;
import com.lanlania.fastboot.quatatec.po.ActivityRuleCombinationPOExample;
import com.lanlania.fastboot.quatatec.po.ActivityRuleGiftPOExample;
import com.lanlania.fastboot.quatatec.po.ActivityRulePOExample;
import com.lanlania.fastboot.core.exception.CustomException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

import tk.mybatis.mapper.entity.Example;

@Service
public class ActivitySanServiceImpl implements ActivitySanService {
    private static final Logger log = LoggerFactory.getLogger(ActivitySanServiceImpl.class);
    /**
     * Mappers queried with tk.mybatis Example criteria or their own custom methods; every read and
     * insert in this class, and the soft-delete update of the activity, goes through them.
     */
    @Autowired
    private ActivityMapper activityMapper;
    @Autowired
    private ActivityRuleMapper activityRuleMapper;
    @Autowired
    private ActivityRuleGiftMapper activityRuleGiftMapper;
    @Autowired
    private GoodsMapper goodsMapper;
    @Autowired
    private ActivityRuleCombinationMapper activityRuleCombinationMapper;
    @Autowired
    private ActivityGoodsMapper activityGoodsMapper;
    @Autowired
    private ActivityGiftMapper activityGiftMapper;

    /**
     * Generated PO mappers with typed criteria, used only for the deletes; each delete here adds
     * valid = true to its condition, so rows already marked invalid are never matched.
     */
    @Autowired private ActivityRuleGiftPOMapper activityRuleGiftPOMapper;
    @Autowired private ActivityRuleCombinationPOMapper activityRuleCombinationPOMapper;
    @Autowired private ActivityGoodsPOMapper activityGoodsPOMapper;
    @Autowired private ActivityRulePOMapper activityRulePOMapper;

    //查询活动
    @Override
    public List<Activity> getActivitySanList(String type, Integer merchantId) {
        // Only valid activities of the given merchant and type are listed, newest id first.
        Example example = new Example(Activity.class);
        example.setOrderByClause("id desc");
        example.createCriteria().andEqualTo("merchantId", merchantId).andEqualTo("type", type).andEqualTo("valid",true);
        List<Activity> list = activityMapper.selectByExample(example);
        // Rules and their children are fetched with one query per activity and one per rule, so
        // the number of queries grows with the rule count.
        if (list.size() > 0) {
            for (Activity activity : list) { //循环每个活动
                Example example1 = new Example(ActivityRule.class);
                example1.createCriteria().andEqualTo("activityId", activity.getId());
                List<ActivityRule> rlist = activityRuleMapper.selectByExample(example1); //根据活动ID查询该活动的规则
                activity.setActivityRuleList(rlist);
                // For type "3" only the bare rule list is attached; its rules get no gift or
                // combination children.
                if (!"3".equals(type)) {
                    for (ActivityRule rule : rlist) { //循环每个规则
                        // The stored type of each row equals the requested type because of the
                        // filter above, so the branch taken is the same for every activity in the
                        // list.
                        if (activity.getType().equals(ActivitySanEnum.FULL_GIFT.getCode())) {
                            Example example2 = new Example(ActivityRuleGift.class);
                            example2.createCriteria().andEqualTo("ruleId", rule.getId());
                            List<ActivityRuleGift> rglist = activityRuleGiftMapper.selectByExample(example2); //当活动是满赠，查询出所有礼品
                            for (ActivityRuleGift rg : rglist){
                                Example example3 = new Example(Goods.class);
                                // A gift whose goods row is missing keeps a null name instead of
                                // failing the whole listing.
                                Goods goods = goodsMapper.selectByPrimaryKey(rg.getGoodsId());
                               rg.setGoodsName(goods != null ? goods.getGoodsName() : null );
                            }
                            rule.setActivityRuleGiftList(rglist);
                        } else if (activity.getType().equals(ActivitySanEnum.COMBINATION.getCode())) {
                            Example combiantionExample = new Example(ActivityRuleCombination.class);
                            combiantionExample.createCriteria().andEqualTo("ruleId", rule.getId());
                            List<ActivityRuleCombination> communationList = activityRuleCombinationMapper.selectByExample(combiantionExample);//当活动是组合活动，查询出所有的组合商品
                            rule.setCombinations(communationList);
                        }
                    }
                }
            }
        }
        // An empty list is returned when nothing matches; the size check above only skips the
        // loop.
        return list;
    }

    //添加活动
    @Override
    @Transactional
    public void addActivitySan(Activity activity) {
        // Names are unique per merchant and type, and this query has no valid filter, so the name
        // of an activity soft-deleted by deleteActivity is still rejected.
        Example example = new Example(Activity.class);
        example.createCriteria().andEqualTo("name", activity.getName())
                .andEqualTo("type", activity.getType())
                .andEqualTo("merchantId", activity.getMerchantId());
        List<Activity> cfList = activityMapper.selectByExample(example);
        if (cfList.size() > 0) {
            // CustomException is thrown from methods with no throws clause, so it is unchecked
            // and, under @Transactional, rolls back whatever this call has already written.
            throw new CustomException("此活动名称已经存在，请更换名称！");
        }

        if (!activity.getType().equals(ActivitySanEnum.COMBINATION.getCode())) {
            Example example2 = new Example(Activity.class);
            // Non-combination types allow only one valid, status-true activity per merchant and
            // type whose begin_date..end_date window holds the current database time. Both sides
            // are formatted as zero-padded 'Y-m-d H:i:S' text, so the string BETWEEN follows time
            // order and includes both ends. Combination activities skip this check and may
            // overlap.
            example2.createCriteria().andEqualTo("valid", true).
                    andEqualTo("merchantId", activity.getMerchantId())
                    .andEqualTo("type", activity.getType()).
                    andCondition("DATE_FORMAT(NOW(),'%Y-%m-%d %H:%i:%S') BETWEEN DATE_FORMAT(begin_date,'%Y-%m-%d %H:%i:%S') AND DATE_FORMAT(end_date,'%Y-%m-%d %H:%i:%S')").
                    andEqualTo("status", true);
            List<Activity> activities = activityMapper.selectByExample(example2);
            if (activities.size() > 0) {
                throw new CustomException("此活动在有效时间内已存在一个，您可以在已有的活动中添加策略！");
            }
        }

        // Rules below are linked with activity.getId() read after this insert, so the id must be
        // on the entity once insertSelective returns.
        activityMapper.insertSelective(activity);
        // activityRuleList must be non-null; an empty list stores the activity alone and, for
        // FULL_REDUCTION, also skips the goods insert, which sits inside this loop.
        List<ActivityRule> list = activity.getActivityRuleList();
        for (ActivityRule rule : list) {
            rule.setActivityId(activity.getId());
            // The rule stores the type as text and how many combination entries it carries, 0 when
            // combinations is null; two entries give combinationNum 2.
            rule.setActivityType(activity.getType().toString());
            rule.setCombinationNum(rule.getCombinations() == null ? 0 : rule.getCombinations().size());
            activityRuleMapper.insertSelective(rule);
            if (activity.getType().equals(ActivitySanEnum.FULL_GIFT.getCode())) {
                // For FULL_GIFT every rule's gift list must be non-null; each gift is keyed by the
                // rule id produced by the insert just above.
                List<ActivityRuleGift> giftList = rule.getActivityRuleGiftList();
                for (ActivityRuleGift activityRuleGift : giftList) {
                    activityRuleGift.setRuleId(rule.getId());
                    activityRuleGiftMapper.insertSelective(activityRuleGift);
                }
            } else if (activity.getType().equals(ActivitySanEnum.COMBINATION.getCode())) {
                List<ActivityRuleCombination> getComRules = rule.getCombinations();
                // The duplicate check runs before this rule's own combination rows are written,
                // comparing the submitted goods ids with the combinations stored under every
                // activityType "4" rule, whatever the merchant.
                if (getComRules(getComRules)) throw new CustomException("此组合商品已存在，请更换商品");
                for (ActivityRuleCombination activityRuleCombination : getComRules) {
                    activityRuleCombination.setRuleId(rule.getId());
                    activityRuleCombinationMapper.insertSelective(activityRuleCombination);
                }
            } else {
                if(activity.getType().equals(ActivitySanEnum.FULL_REDUCTION.getCode())){
                    // Goods are attached once, on the first rule only (identity comparison with
                    // list.get(0)), and only when goodsList is non-empty.
                    if(activity.getGoodsList() != null && !activity.getGoodsList().isEmpty() && rule == list.get(0)){
                        // Re-reads through the name/type/merchant example of the uniqueness check;
                        // since that check found nothing, the row found now is the one inserted in
                        // this transaction, and its id is copied onto every goods row before the
                        // batch insert.
                        List<Activity> finishedAddActivity = activityMapper.selectByExample(example);
                        if(finishedAddActivity.isEmpty()){
                            throw new CustomException("此活动插入失败，请联系管理员查看日志处理！");
                        }
                        Integer activityId = finishedAddActivity.get(0).getId();
                        log.info("进行满减商品插入操作 param:{}", JSON.toJSON(activity.getGoodsList()));
                        for (ActivityGoods activityGoods : activity.getGoodsList()) {
                            activityGoods.setActivityId(activityId);
                        }
                        log.info("param:{}",JSON.toJSON(activity.getGoodsList()));
                        Integer insertResult = activityGoodsMapper.insertGoodsByActivity(activity.getGoodsList());
                        log.info("添加后的结果数据 param:{}",insertResult);
                    }
                }
            }
        }
    }

    //根据活动ID查询活动
    @Override
    public Activity getActivityById(Integer id) {
        // An unknown id returns null rather than throwing.
        Activity activity = activityMapper.selectByPrimaryKey(id); //根据活动ID查询活动
        if (activity == null) {
            return null;
        }
        Example ruleExample = new Example(ActivityRule.class);
        ruleExample.createCriteria().andEqualTo("activityId", id);
        List<ActivityRule> list = activityRuleMapper.selectByExample(ruleExample);
        activity.setActivityRuleList(list);
        // The branch follows the activity's stored type; types other than FULL_GIFT, COMBINATION
        // and FULL_REDUCTION get only the bare rule list.
        for (ActivityRule rule : list) { //循环每个规则
            if (activity.getType().equals(ActivitySanEnum.FULL_GIFT.getCode())) {
                Example giftExample = new Example(ActivityRuleGift.class);
                giftExample.createCriteria().andEqualTo("ruleId", rule.getId());
                List<ActivityRuleGift> glist = activityRuleGiftMapper.selectByExample(giftExample);//当活动是满赠，查询出所有礼品
                for (ActivityRuleGift rg : glist){
                    Goods goods = goodsMapper.selectByPrimaryKey(rg.getGoodsId());
                    rg.setGoodsName(goods != null ? goods.getGoodsName() : null );
                }
                rule.setActivityRuleGiftList(glist);
            } else if (activity.getType().equals(ActivitySanEnum.COMBINATION.getCode())) {
                Example combinationExample = new Example(ActivityRuleCombination.class);
                combinationExample.createCriteria().andEqualTo("ruleId", rule.getId());
                List<ActivityRuleCombination> clist = activityRuleCombinationMapper.selectByExample(combinationExample);//当活动是组合活动，查询出所有的组合商品
                rule.setCombinations(clist);
            } else {
                if(activity.getType().equals(ActivitySanEnum.FULL_REDUCTION.getCode())){
                    // FULL_REDUCTION goods belong to the activity, not to a rule, so this lookup
                    // repeats for each rule with the same result, and an activity with no rules
                    // comes back without goods.
                    List<Integer> goodIds = activityGoodsMapper.selectActivityGoodsIdsByActivityId(id);//选中商品的ID
                    log.info("参与活动的商品List:{}",goodIds);
                    // setGoods is skipped when no goods ids are found.
                    if(goodIds.size() > 0 ){
                        List<Goods> goods = goodsMapper.selectGoodListByGoodIds(goodIds);
                        activity.setGoods(goods);
                    }
                }
            }
        }
        return activity;
    }

    @Override
    @Transactional
    public int deleteActivity(Integer activityId) {
        log.info("ActivitySanServiceImpl#deleteActivity activityId:{}", JSON.toJSONString(activityId));
        int i  = 0;
        // Children are removed according to this stored type; the activity row itself is only
        // soft-deleted at the end by setting valid to false.
        Activity activity = activityMapper.selectByPrimaryKey(activityId);
        Example paramEx = new Example(ActivityRule.class);
        paramEx.createCriteria().andEqualTo("activityId", activityId);

        List<ActivityRule> rules = activityRuleMapper.selectByExample(paramEx);
        for (ActivityRule rule : rules) {//遍历规则
            // A rule without an id cannot key child rows, so it is skipped.
            if (rule.getId() == null) {
                continue;
            }

            if (ActivitySanEnum.FULL_GIFT.getCode().equals(activity.getType())) {
                ActivityRuleGiftPOExample activityRuleGiftPOExample = new ActivityRuleGiftPOExample();
                activityRuleGiftPOExample.createCriteria().andValidEqualTo(true).andRuleIdEqualTo(rule.getId());
                i = i + activityRuleGiftPOMapper.deleteByExample(activityRuleGiftPOExample);
            } else if (ActivitySanEnum.COMBINATION.getCode().equals(activity.getType())) {
                ActivityRuleCombinationPOExample activityRuleCombinationPOExample = new ActivityRuleCombinationPOExample();
                activityRuleCombinationPOExample.createCriteria().andValidEqualTo(true).andRuleIdEqualTo(rule.getId());
                i = i + activityRuleCombinationPOMapper.deleteByExample(activityRuleCombinationPOExample);
            } else if (ActivitySanEnum.FULL_REDUCTION.getCode().equals(activity.getType())) {
                log.info("满减活动删除商品");
                ActivityGoodsPOExample activityGoodsPOExample = new ActivityGoodsPOExample();
                // Goods are matched by activity id, so this delete runs once per rule and finds
                // nothing after the first pass.
                activityGoodsPOExample.createCriteria().andValidEqualTo(true).andActivityIdEqualTo(activityId);
                activityGoodsPOMapper.deleteByExample(activityGoodsPOExample);
            }
        }
        // Rules are deleted only after their ids have been used above to find the child rows.
        ActivityRulePOExample activityRulePOExample = new ActivityRulePOExample();
        activityRulePOExample.createCriteria().andValidEqualTo(true).andActivityIdEqualTo(activityId);
        activityRulePOMapper.deleteByExample(activityRulePOExample);
        // A fresh entity with only id and valid set makes the selective update change just the
        // valid column.
        Activity deleteActivity = new Activity();
        deleteActivity.setValid(false);
        deleteActivity.setId(activityId);
        // The returned count is that of this update and replaces the child delete counts summed
        // into i above; it is 1 when the activity row exists.
        i = activityMapper.updateByPrimaryKeySelective(deleteActivity);
        return i;
    }

    @Override
    @Transactional
    public void updateActivity(Activity activity) {
        log.info("ActivitySanServiceImpl#updateActivity activity:{}", JSON.toJSONString(activity));
        // Same uniqueness rule as on insert, but the activity's own id is excluded, so keeping the
        // current name passes.
        Example cfExample = new Example(Activity.class);
        cfExample.createCriteria().andEqualTo("name", activity.getName())
                .andEqualTo("type", activity.getType())
                .andEqualTo("merchantId", activity.getMerchantId())
                .andNotEqualTo("id",activity.getId());

        List<Activity> cfList = activityMapper.selectByExample(cfExample);

        if (cfList.size() > 0) {
            throw new CustomException("此活动名称已经存在，请更换名称！");
        }

        // Selective update: fields left null in the input keep their stored column values.
        activityMapper.updateByPrimaryKeySelective(activity);
        Example paramEx = new Example(ActivityRule.class);
        paramEx.createCriteria().andEqualTo("activityId", activity.getId());
        // Children of the stored rules are cleared according to the incoming type, not the stored
        // one, and all rules are then rebuilt from the input.
        List<ActivityRule> rules = activityRuleMapper.selectByExample(paramEx);
        for (ActivityRule rule : rules) {//遍历规则
            if (rule.getId() == null) {
                continue;
            }
            if (ActivitySanEnum.FULL_GIFT.getCode().equals(activity.getType())) {
                ActivityRuleGiftPOExample activityRuleGiftPOExample = new ActivityRuleGiftPOExample();
                activityRuleGiftPOExample.createCriteria().andValidEqualTo(true).andRuleIdEqualTo(rule.getId());
                activityRuleGiftPOMapper.deleteByExample(activityRuleGiftPOExample);
            } else if (ActivitySanEnum.COMBINATION.getCode().equals(activity.getType())) {
                ActivityRuleCombinationPOExample activityRuleCombinationPOExample = new ActivityRuleCombinationPOExample();
                activityRuleCombinationPOExample.createCriteria().andValidEqualTo(true).andRuleIdEqualTo(rule.getId());
                activityRuleCombinationPOMapper.deleteByExample(activityRuleCombinationPOExample);
            } else if (ActivitySanEnum.FULL_REDUCTION.getCode().equals(activity.getType())) {
                log.info("满减活动修改商品");
                ActivityGoodsPOExample activityGoodsPOExample = new ActivityGoodsPOExample();
                // Existing goods are deleted before the conflict check below, so this activity's
                // previous goods no longer count as a conflict.
                activityGoodsPOExample.createCriteria().andValidEqualTo(true).andActivityIdEqualTo(activity.getId());
                activityGoodsPOMapper.deleteByExample(activityGoodsPOExample);
                // Goods handling sits in the rule loop: it runs once per stored rule, and not at
                // all if the activity had no stored rules.
                if(!CollectionUtils.isEmpty(activity.getGoodsList())){
                    for(ActivityGoods goods : activity.getGoodsList()){
                        // A FULL_REDUCTION activity that still holds any submitted goods aborts
                        // the whole update and rolls back the deletes above.
                        List<Activity> activityGoods = activityGoodsMapper.selectActivityByGoodId(goods.getGoodsId(), ActivitySanEnum.FULL_REDUCTION.getCode());
                        if(activityGoods.size() > 0 ){
                            throw new CustomException("活动商品添加失败，该商品参与其他活动!");
                        }
                    }
                    // Unlike addActivitySan, no activityId is set on the goods here; each row is
                    // inserted with the activityId it already carries.
                    activityGoodsMapper.insertGoodsByActivity(activity.getGoodsList());
                }
            }
        }

        // Every valid rule is then deleted and the submitted rules are inserted again, so rule ids
        // change on each update.
        ActivityRulePOExample activityRulePOExample = new ActivityRulePOExample();
        activityRulePOExample.createCriteria().andValidEqualTo(true).andActivityIdEqualTo(activity.getId());
        activityRulePOMapper.deleteByExample(activityRulePOExample);

        List<ActivityRule> list = activity.getActivityRuleList();
        // Same rule and child insertion as addActivitySan, except that FULL_REDUCTION goods were
        // handled above.
        for (ActivityRule rule : list) {
            rule.setActivityId(activity.getId());
            rule.setActivityType(activity.getType().toString());
            rule.setCombinationNum(rule.getCombinations() == null ? 0 : rule.getCombinations().size());
            activityRuleMapper.insertSelective(rule);
            if (ActivitySanEnum.FULL_GIFT.getCode().equals(activity.getType())) {
                List<ActivityRuleGift> giftList = rule.getActivityRuleGiftList();
                for (ActivityRuleGift activityRuleGift : giftList) {
                    activityRuleGift.setRuleId(rule.getId());
                    activityRuleGiftMapper.insertSelective(activityRuleGift);
                }
            } else if (activity.getType().equals(ActivitySanEnum.COMBINATION.getCode())) {
                List<ActivityRuleCombination> getComRules = rule.getCombinations();
                // The activity's own previous valid rules and combination rows were deleted above,
                // so resubmitting an unchanged combination does not match itself.
                if (getComRules(getComRules)) throw new CustomException("此组合商品已存在，请更换商品");
                for (ActivityRuleCombination activityRuleCombination : getComRules) {
                    activityRuleCombination.setRuleId(rule.getId());
                    activityRuleCombinationMapper.insertSelective(activityRuleCombination);
                }
            }
        }
    }

    /**
     * 查看要添加的商品是否已经在某个活动中（满赠，满折，组合商品），或是礼品，或已被删除
     *
     * @param goodsList 要添加的商品
     * @return 不能添加的商品
     */
    @Override
    public List<ActivityGoods> checkGoodInActivity(ArrayList<ActivityGoods> goodsList) {
        // Each submitted goods is returned at most once, for the first reason that applies: it
        // appears in any activity's goods, gifts or combinations, it is flagged as a gift, or it
        // is deleted.
        Iterator<ActivityGoods> goodsIterator = goodsList.iterator();
        List<ActivityGoods> result = new ArrayList<>();
        while (goodsIterator.hasNext()) {
            ActivityGoods good = goodsIterator.next(); //要添加的商品
            List<Activity> activityGoods = activityGoodsMapper.selectActivityByGoodId(good.getGoodsId(), null);//商品是否参与某个活动？
            List<Activity> activityGifts = activityGiftMapper.selectActivityByGoodId(good.getGoodsId(), null);//商品是否参与某个活动？
            List<Activity> activityRuleCombinationIds = activityRuleCombinationMapper.selectActivityByGoodId(good.getGoodsId(), null);//商品是否参与某个活动？
            // One goods-table hit and no gift or combination hits give sum 1, so the goods is
            // rejected without its gift or delete flags being checked.
            Integer sum = activityGoods.size() + activityGifts.size() +activityRuleCombinationIds.size();
            log.info("该商品参与的活动有 满减折扣：{}，满赠：{}，组合商品：{}",JSON.toJSON(activityGoods),JSON.toJSON(activityGifts),JSON.toJSON(activityRuleCombinationIds));
            Goods good1 = goodsMapper.selectById(good.getGoodsId());
            // The name is copied onto every input element, including those not returned, so the
            // caller's original list also carries the names.
            good.setGoodsName(good1.getGoodsName());
            if (sum > 0) {
                log.info("活动商品表中有数据");
                result.add(good);
                continue;
            }
            if (GoodsIsGift.GIFT.getCode().equals(good1.getIsGift())) {
                log.info("该商品是礼品");
                result.add(good);
                continue;
            }
            // Boolean.TRUE.equals treats a null isDel as not deleted.
            if(Boolean.TRUE.equals(good1.getIsDel())){
                log.info("该商品已经被删除");
                result.add(good);
            }
        }
        // An empty result means every submitted goods may be added.
        return result;
    }

    /**
     * 查询出 在b中但不在a中的商品，并设置活动ID
     *
     * @param a 已有的商品
     * @param b 要比较的商品
     * @param activityId 活动ID
     * @return b中不在a中的商品
     */
    public List<ActivityGoods> compare(List<ActivityGoods> a, List<ActivityGoods> b,Integer activityId) {
        // Keys are the goods ids of a; the value only marks presence.
        Map<Integer, Integer> test = new HashMap<Integer, Integer>();
        List<ActivityGoods> result = new ArrayList<>();

        for (ActivityGoods good : a) {
            if(good.getGoodsId() != null){
                test.put(good.getGoodsId(), 1);
            }
        }

        // Entries with a null goodsId are ignored on both sides. For a with ids {1, 2} and b with
        // ids {2, 3, null}, the result is [3] with its activityId set; elements of b are changed
        // in place, and duplicates within b are all kept.
        for (ActivityGoods good : b) {
            if (good.getGoodsId() != null && test.get(good.getGoodsId()) == null) {
                good.setActivityId(activityId);//补充这个数据
                result.add(good);
            }
        }
        return result;
    }

    //判断添加的组合策略的组合商品是否存在于已有的组合策略中
    private boolean getComRules(List<ActivityRuleCombination> combinationList) {
        boolean flag = false;
        // Joins the submitted goods ids with commas in list order, so ids 5 and 12 give "5,12"; a
        // null id is appended as "null" and an empty list gives "".
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < combinationList.size(); i++) {
            if (i != combinationList.size() - 1) {
                stringBuffer.append(combinationList.get(i).getGoodsId()).append(",");
            } else {
                stringBuffer.append(combinationList.get(i).getGoodsId());
            }
        }
        Example example = new Example(ActivityRule.class);
        // Scans every rule stored with activityType "4", across all merchants and activities,
        // loading each rule's combination rows with one query per rule.
        example.createCriteria().andEqualTo("activityType", "4");
        List<ActivityRule> rules = activityRuleMapper.selectByExample(example);//查询所有的组合策略
        for (ActivityRule rule : rules) { //循环每个组合策略
            Example example1 = new Example(ActivityRuleCombination.class);
            example1.createCriteria().andEqualTo("ruleId", rule.getId());
            List<ActivityRuleCombination> combinations = activityRuleCombinationMapper.selectByExample(example1);
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < combinations.size(); i++) {
                if (i != combinations.size() - 1) {
                    sb.append(combinations.get(i).getGoodsId()).append(",");
                } else {
                    sb.append(combinations.get(i).getGoodsId());
                }
            }
            // The first stored rule with the same set of ids ends the scan with true; order is
            // ignored, so "12,5" matches "5,12". An empty submission matches any such rule that
            // has no combination rows.
            boolean flag1 = isScrambledString(stringBuffer.toString(), sb.toString());
            if (flag1) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    //判断前端添加的商品组合是否已经添加过
    private boolean isScrambledString(String source, String target) {
        // Strings of different length cannot hold the same ids; the message goes to standard
        // output, not to the logger.
        if (source.length() != target.length()) {
            System.out.println("target string's length is not equal to source length.");
            return false;
        }
        int length = source.length();
        Map<Character, Integer> targetCount = new HashMap<Character, Integer>();
        // Character counting is a quick filter: each character of target must occur in source, and
        // the counts are compared below.
        for (int i = 0; i < length; i++) {
            char c = target.charAt(i);
            int indexOfSource = source.indexOf(c);
            if (indexOfSource == -1) {
                return false;
            }
            if (targetCount.get(c) == null) {
                targetCount.put(c, 1);
            } else {
                Integer count = targetCount.get(c);
                targetCount.put(c, ++count);
            }
        }
        Map<Character, Integer> sourceCount = new HashMap<Character, Integer>();
        for (int i = 0; i < length; i++) {
            char c = source.charAt(i);
            if (sourceCount.get(c) == null) {
                sourceCount.put(c, 1);
            } else {
                Integer count = sourceCount.get(c);
                sourceCount.put(c, ++count);
            }
        }
        // Checking only target's keys is enough because the lengths are equal: if every target
        // character has the same count in source, those counts use up all of source.
        for (Map.Entry<Character, Integer> entry : targetCount.entrySet()) {
            Character key = entry.getKey();
            if (!entry.getValue().equals(sourceCount.get(key))) {
                return false;
            }
        }
        // Equal character counts are not enough: "15,2" and "12,5" share the same characters but
        // hold different ids. The tokens are therefore sorted as strings and compared, so
        // ["15","2"] against ["12","5"] gives false, while "5,12" against "12,5" gives true.
        String[] sourceIds = source.split(",");
        String[] targetIds = target.split(",");
        Arrays.sort(sourceIds);
        Arrays.sort(targetIds);
        return Arrays.equals(sourceIds, targetIds);
    }

}
