/*
 * Validates and stores the goods of a combination-purchase activity, as the processor the router
 * picks for ActivitySanEnum.COMBINATION. Every hook reads a CombinationActivityVO that the caller
 * must have put in the container under its class name, and takes the ActivityPO from that VO, not
 * from the container. The before-hooks only check the goods list. afterAddActivity writes one
 * ActivityCombinationGoodsPO row per goods. afterUpdateActivity first flags the activity's current
 * valid rows invalid and then writes the new set through the same insert helper. The after-hooks
 * need the activity id to be set already, since it becomes each row's activityId.
 */
package com.lanlania.fastboot.quatatec.activity;

import com.lanlania.fastboot.quatatec.enums.ActivitySanEnum;
import com.lanlania.fastboot.quatatec.exception.MallCommonException;
import com.lanlania.fastboot.quatatec.newmapper.ActivityCombinationGoodsPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.GoodsPOMapper;
import com.lanlania.fastboot.quatatec.po.ActivityCombinationGoodsPO;
import com.lanlania.fastboot.quatatec.po.ActivityCombinationGoodsPOExample;
import com.lanlania.fastboot.quatatec.po.ActivityPO;
import com.lanlania.fastboot.quatatec.po.GoodsPO;
import com.lanlania.fastboot.quatatec.vo.CombinationActivityGoodsVO;
import com.lanlania.fastboot.quatatec.vo.CombinationActivityVO;

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 组合购的后置处理器
 */
@Component
public class CombinationActivityProcessor implements PostActivityProcessor {

    @Autowired
    private GoodsPOMapper goodsPOMapper;
    @Autowired
    private ActivityCombinationGoodsPOMapper activityCombinationGoodsPOMapper;

    /**
     * The router keys its map by this value, so every activity whose type resolves to COMBINATION
     * is handled here.
     */
    @Override
    public ActivitySanEnum processFor() {
        return ActivitySanEnum.COMBINATION;
    }

    @Override
    public void beforeAddActivity(PostActivityDataContainer dataContainer) throws MallCommonException {
        CombinationActivityVO combinationActivityVO = dataContainer.get(CombinationActivityVO.class);
        combinationActivityVO.getActivityPO();
        // 判断活动商品限定数量是否为5个
        List<CombinationActivityGoodsVO> goodsList = combinationActivityVO.getGoodsList();
        validGoods(goodsList);
    }

    private void validGoods(List<CombinationActivityGoodsVO> goodsList) throws MallCommonException {
        // Lists of up to five goods pass; six or more are rejected before any goods is looked up.
        if (goodsList.size() > 5) {
            throw new MallCommonException("组合商品数量不能大于4！");
        }

        // Each goods costs one primary-key query. The first goods that is purchase-limited or
        // pre-sale stops the loop with an exception, so later goods are not checked. Throwing from
        // inside forEach compiles only because MallCommonException is unchecked.
        goodsList.stream().forEach(good -> {
            GoodsPO goodsPO = goodsPOMapper.selectByPrimaryKey(good.getGoodsId());
            // 判断是否是限购商品
            if (goodsPO.getLimitation().intValue() > 0) {
                throw new MallCommonException("该商品为限购商品，暂不支持选择！");
            }
            // 判斷是否为预售商品
            if (goodsPO.getIsPreSale() != null && goodsPO.getIsPreSale()) {
                throw new MallCommonException("该商品为预售商品，暂不支持选择！");
            }
        });
    }

    /**
     * Requires the begin date to be now or later and the end date to be on or after the begin
     * date. A begin and end at the same instant pass both checks.
     */
    private void validActivityTime(ActivityPO activityPO) {
        // 开始时间不能早于当前时间
        Date now = new Date();
        if (now.after(activityPO.getBeginDate())) {
            throw new MallCommonException("开始时间不能小于当前时间");
        }

        // 结束时间不能早于开始时间
        if (activityPO.getBeginDate().after(activityPO.getEndDate())) {
            throw new MallCommonException("结束时间不能小于开始时间");
        }
    }

    @Override
    public void afterAddActivity(PostActivityDataContainer dataContainer) throws MallCommonException {
        CombinationActivityVO combinationActivityVO = dataContainer.get(CombinationActivityVO.class);
        ActivityPO activityPO = combinationActivityVO.getActivityPO();
        List<CombinationActivityGoodsVO> goodsList = combinationActivityVO.getGoodsList();
        insertCombonationActivityGoods(activityPO, goodsList);
    }

    private void insertCombonationActivityGoods(ActivityPO activityPO, List<CombinationActivityGoodsVO> goodsList) {
        Integer activityId = activityPO.getId();
        // One Date instance is shared, so all rows written in one call carry the same creation
        // time.
        Date date = new Date();
        // Takes the goods id of the first goods flagged as main, in list order. If none is
        // flagged, get(0) throws IndexOutOfBoundsException before any row is written.
        Integer mainGoodsId = goodsList.stream().filter(CombinationActivityGoodsVO::getIsMainGoods).map(CombinationActivityGoodsVO::getGoodsId).collect(Collectors.toList()).get(0);

        goodsList.stream().forEach(e -> {
            ActivityCombinationGoodsPO activityCombinationGoodsPO = new ActivityCombinationGoodsPO();
            activityCombinationGoodsPO.setActivityId(activityId);
            activityCombinationGoodsPO.setGmtCreate(date);
            activityCombinationGoodsPO.setGoodsId(e.getGoodsId());
            activityCombinationGoodsPO.setMerchantId(activityPO.getMerchantId());
            activityCombinationGoodsPO.setSalePrice(e.getCombinationPrice());
            activityCombinationGoodsPO.setIsDel(Boolean.FALSE);
            activityCombinationGoodsPO.setValid(Boolean.TRUE);
            activityCombinationGoodsPO.setActivityType(ActivitySanEnum.COMBINATION.getCode());
            activityCombinationGoodsPO.setIsMustBuy(e.getIsMustSale());
            // Non-main rows point at the main goods through pid and keep their submitted must-buy
            // flag and combination price.
            activityCombinationGoodsPO.setPid(mainGoodsId);
            activityCombinationGoodsPO.setIsMainGoods(Boolean.FALSE);
            // The main goods overrides the defaults: it is must-buy, marked as main and given pid
            // 0. For example, with goods 7 (main) and 9, goods 7 gets pid 0 and goods 9 gets pid
            // 7.
            if (e.getIsMainGoods()) {
//                为主goodsId
                activityCombinationGoodsPO.setIsMustBuy(Boolean.TRUE);
                activityCombinationGoodsPO.setIsMainGoods(Boolean.TRUE);
                activityCombinationGoodsPO.setPid(0);
            }
            activityCombinationGoodsPOMapper.insert(activityCombinationGoodsPO);
        });

    }

    @Override
    public void beforeUpdateActivity(PostActivityDataContainer dataContainer) throws MallCommonException {
        CombinationActivityVO combinationActivityVO = dataContainer.get(CombinationActivityVO.class);
        combinationActivityVO.getActivityPO();

        // 判断活动商品限定数量是否为5个
        List<CombinationActivityGoodsVO> goodsList = combinationActivityVO.getGoodsList();
        validGoods(goodsList);
    }

    @Override
    public void afterUpdateActivity(PostActivityDataContainer dataContainer) throws MallCommonException {
        CombinationActivityVO combinationActivityVO = dataContainer.get(CombinationActivityVO.class);
        ActivityPO activityPO = combinationActivityVO.getActivityPO();
        Date date = new Date();
        List<CombinationActivityGoodsVO> goodsList = combinationActivityVO.getGoodsList();

        // Matches the rows of this activity and merchant that are still valid.
        ActivityCombinationGoodsPOExample activityCombinationGoodsPOExample = new ActivityCombinationGoodsPOExample();
        activityCombinationGoodsPOExample.createCriteria()
                .andMerchantIdEqualTo(activityPO.getMerchantId())
                .andValidEqualTo(Boolean.TRUE)
                .andActivityIdEqualTo(activityPO.getId());

        ActivityCombinationGoodsPO activityCombinationGoodsPO = new ActivityCombinationGoodsPO();
        activityCombinationGoodsPO.setValid(Boolean.FALSE);
        activityCombinationGoodsPO.setGmtModified(date);
        // The selective update writes only the non-null fields, valid=false and gmtModified, so
        // the old rows stay as invalid records instead of being deleted. It must run before the
        // insert; otherwise the new rows would match the criteria and be invalidated too.
        activityCombinationGoodsPOMapper.updateByExampleSelective(activityCombinationGoodsPO, activityCombinationGoodsPOExample);
        insertCombonationActivityGoods(activityPO, goodsList);
    }
}
