/*
 * Builds the combination-price activity views for one goods item by reading activity,
 * combination-goods, goods and SKU rows through four mappers. Both public methods start the same
 * way. They find the merchant's valid combination rows in which the given goods is the main goods.
 * They then load each row's activity and keep it only when its activity status value equals the
 * ON_GOING code and its status flag is true. getPackages sums combination and regular prices per
 * activity into a total and a discount. getMorePackagesList loads every goods row of the activity
 * and adds goods details, the lowest SKU price and a stock flag. No state is kept between calls
 * apart from the injected mappers.
 */
package com.lanlania.fastboot.quatatec.service.activity.impl;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.entity.GoodsSkuDetail;
import com.lanlania.fastboot.quatatec.enums.seckill.MarketActivitySecKillStatusEnum;
import com.lanlania.fastboot.quatatec.mapper.GoodsSkuDetailMapper;
import com.lanlania.fastboot.quatatec.newmapper.ActivityCombinationGoodsPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.ActivityPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.GoodsPOMapper;
import com.lanlania.fastboot.quatatec.po.ActivityCombinationGoodsPO;
import com.lanlania.fastboot.quatatec.po.ActivityCombinationGoodsPOExample;
import com.lanlania.fastboot.quatatec.po.ActivityPO;
import com.lanlania.fastboot.quatatec.po.GoodsPO;
import com.lanlania.fastboot.quatatec.service.activity.ActivityNewService;
import com.lanlania.fastboot.quatatec.vo.CombinationActivityGoodsVO;
import com.lanlania.fastboot.quatatec.vo.CombinationActivityVO;
import com.lanlania.fastboot.quatatec.vo.activity.CombinationActivityListVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ActivityNewServiceImpl implements ActivityNewService {

    private static final Logger log = LoggerFactory.getLogger(ActivityNewServiceImpl.class);

    @Autowired
    private ActivityPOMapper activityPOMapper;
    /**
     * Holds the activity-to-goods rows; each row carries the combination sale price, the
     * main-goods and must-buy flags, and a pid that getPackages matches against the main goods id.
     */
    @Autowired
    private ActivityCombinationGoodsPOMapper activityCombinationGoodsPOMapper;
    @Autowired
    private GoodsPOMapper goodsPOMapper;
    /**
     * Used only by getMorePackagesList, to read SKU rows for price and stock.
     */
    @Autowired
    private GoodsSkuDetailMapper goodsSkuDetailMapper;

    @Override
    public List<CombinationActivityListVO> getPackages(Integer merchantId, Integer goodsId) {
        // Each matching row yields at most one list entry, so an activity with two such rows for
        // this goods appears twice.
        ActivityCombinationGoodsPOExample activityCombinationGoodsPOExample = new ActivityCombinationGoodsPOExample();
        activityCombinationGoodsPOExample.createCriteria()
                .andValidEqualTo(true)
                .andMerchantIdEqualTo(merchantId)
                .andGoodsIdEqualTo(goodsId)
                .andIsMainGoodsEqualTo(true);
        List<ActivityCombinationGoodsPO> activityCombinationGoodsPOList = activityCombinationGoodsPOMapper.selectByExample(activityCombinationGoodsPOExample);
        List<CombinationActivityListVO> combinationActivityListVOS = new ArrayList<>();
        // With no matching rows the empty list built above is returned.
        if (CollectionUtils.isNotEmpty(activityCombinationGoodsPOList)) {
            log.info("该商品参加的组合价活动：{}",JSON.toJSONString(activityCombinationGoodsPOList));
            activityCombinationGoodsPOList.stream().forEach(e -> {
                CombinationActivityListVO combinationActivityListVO = new CombinationActivityListVO();
                // One primary-key read per row; the result is used directly, so the activity row
                // must exist.
                ActivityPO activityPO = activityPOMapper.selectByPrimaryKey(e.getActivityId());
                // Activities that are not ongoing, or whose status flag is false, are dropped
                // without a log line.
                if (MarketActivitySecKillStatusEnum.ON_GOING.getCode().equals(activityPO.getActivityStatusValue()) && activityPO.getStatus()){
                    ActivityCombinationGoodsPOExample combinationGoodsPOExample = new ActivityCombinationGoodsPOExample();
                    // Finds the rows in this activity whose pid is the main goods id; the main
                    // row's own prices are added after the loop below.
                    combinationGoodsPOExample.createCriteria().andValidEqualTo(true).andMerchantIdEqualTo(merchantId)
                            .andActivityIdEqualTo(e.getActivityId()).andPidEqualTo(e.getGoodsId());
                    List<ActivityCombinationGoodsPO> activityCombinationGoodsPOS = activityCombinationGoodsPOMapper.selectByExample(combinationGoodsPOExample);

                    // totalPrice sums combination prices and markPrice sums the goods' own sale
                    // prices. Both start at 0.00, so an activity with no linked goods still gets
                    // the main goods' prices.
                    BigDecimal totalPrice = new BigDecimal("0.00");
                    BigDecimal markPrice = new BigDecimal("0.00");
                    if (CollectionUtils.isNotEmpty(activityCombinationGoodsPOS)){
                        for (ActivityCombinationGoodsPO combinationGoodsPO : activityCombinationGoodsPOS){
                            totalPrice = totalPrice.add(combinationGoodsPO.getSalePrice());
                            // Each linked goods costs one more lookup, to read its regular sale
                            // price.
                            GoodsPO goodsPO = goodsPOMapper.selectByPrimaryKey(combinationGoodsPO.getGoodsId());
                            markPrice = markPrice.add(goodsPO.getSalePrice());
                        }
                    }
                    totalPrice = totalPrice.add(e.getSalePrice());
                    markPrice = markPrice.add(goodsPOMapper.selectByPrimaryKey(e.getGoodsId()).getSalePrice());
                    combinationActivityListVO.setTotalPrice(totalPrice);
                    // The discount is the regular total minus the combination total. Main goods
                    // 100 at combination price 80, plus linked goods 40 and 25 at 30 and 20, give
                    // markPrice 165, totalPrice 130 and discount 35. The discount is negative if
                    // the combination prices exceed the regular ones.
                    combinationActivityListVO.setDiscount(markPrice.subtract(totalPrice));
                    combinationActivityListVO.setImages(activityPO.getImages());
                    combinationActivityListVO.setName(activityPO.getName());
                    // Only the name, the images and the two prices are set on the entry; no
                    // activity id is set here.
                    combinationActivityListVOS.add(combinationActivityListVO);
                }
            });
        }
        return combinationActivityListVOS;
    }

    /**
     * Returns one CombinationActivityVO per qualifying main-goods row, holding the activity and
     * every valid goods row of that activity, the main goods included.
     */
    @Override
    public List<CombinationActivityVO> getMorePackagesList(Integer merchantId, Integer goodsId) {
        ActivityCombinationGoodsPOExample activityCombinationGoodsPOExample = new ActivityCombinationGoodsPOExample();
        activityCombinationGoodsPOExample.createCriteria()
                .andValidEqualTo(true)
                .andMerchantIdEqualTo(merchantId)
                .andGoodsIdEqualTo(goodsId)
                .andIsMainGoodsEqualTo(true);
        List<ActivityCombinationGoodsPO> activityCombinationGoodsPOList = activityCombinationGoodsPOMapper.selectByExample(activityCombinationGoodsPOExample);
        List<CombinationActivityVO> combinationActivityVOList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(activityCombinationGoodsPOList)){
            log.info("商品：{}作为主商品参加的组合价活动：{}",goodsId,JSON.toJSONString(activityCombinationGoodsPOList));
            activityCombinationGoodsPOList.stream().forEach(e -> {
                // The example is built before the status check but gets criteria only when the
                // activity qualifies.
                ActivityCombinationGoodsPOExample combinationGoodsPOExample = new ActivityCombinationGoodsPOExample();
                ActivityPO activityPO = activityPOMapper.selectByPrimaryKey(e.getActivityId());
                if (MarketActivitySecKillStatusEnum.ON_GOING.getCode().equals(activityPO.getActivityStatusValue()) && activityPO.getStatus()) {
                    // Unlike getPackages, there is no pid filter, so all valid goods rows of the
                    // activity come back, main and linked alike.
                    combinationGoodsPOExample.createCriteria().andValidEqualTo(true)
                            .andMerchantIdEqualTo(merchantId)
                            .andActivityIdEqualTo(e.getActivityId());
                    List<ActivityCombinationGoodsPO> activityCombinationGoodsPOS = activityCombinationGoodsPOMapper.selectByExample(combinationGoodsPOExample);
                    log.info("商品：{}参加的组合价活动下所有商品：{}",e.getActivityId(),JSON.toJSONString(activityCombinationGoodsPOS));
                    // An activity with no goods rows is left out of the result entirely.
                    if (CollectionUtils.isNotEmpty(activityCombinationGoodsPOS)){
                        CombinationActivityVO combinationActivityVO = new CombinationActivityVO();
                        List<CombinationActivityGoodsVO> goodsList = new ArrayList<>();
                        activityCombinationGoodsPOS.stream().forEach(goods -> {
                            GoodsPO goodsPO = goodsPOMapper.selectByPrimaryKey(goods.getGoodsId());
                            List<GoodsSkuDetail> goodsSkuDetailPOList = goodsSkuDetailMapper.findByGoodsId(goodsPO.getId());
                            CombinationActivityGoodsVO combinationActivityGoodsVO = new CombinationActivityGoodsVO();
                            combinationActivityGoodsVO.setGoodsId(goods.getGoodsId());
                            combinationActivityGoodsVO.setGoodsName(goodsPO.getGoodsName());
                            combinationActivityGoodsVO.setGoodsNo(goodsPO.getGoodsNo());
                            combinationActivityGoodsVO.setImage(goodsPO.getCoverImg());
                            // combinationPrice is the activity price from the combination row,
                            // while marketPrice below comes from the goods or its SKUs.
                            combinationActivityGoodsVO.setCombinationPrice(goods.getSalePrice());
                            combinationActivityGoodsVO.setIsMainGoods(goods.getIsMainGoods());
                            combinationActivityGoodsVO.setIsMustSale(goods.getIsMustBuy());
                            // Defaults to the goods' sale price. It is replaced below by the
                            // lowest SKU price when the goods has priced SKU rows.
                            combinationActivityGoodsVO.setMarketPrice(goodsPO.getSalePrice());
                            combinationActivityGoodsVO.setIsShelved(goodsPO.getIsShelved());
                            if (CollectionUtils.isNotEmpty(goodsSkuDetailPOList)) {
                                // Takes the lowest non-null SKU price: SKU prices 12.50, null and
                                // 9.90 give 9.90. When every SKU price is null it falls back to
                                // the goods' sale price.
                                BigDecimal minPrice = goodsSkuDetailPOList.stream()
                                        .filter(o -> o.getSalesPrice() != null)
                                        .map(GoodsSkuDetail::getSalesPrice)
                                        .min(BigDecimal::compareTo)
                                        .orElse(goodsPO.getSalePrice());
                                combinationActivityGoodsVO.setMarketPrice(minPrice);

                                // Sums non-null stock over all SKUs: 3, null and 0 give 3, so
                                // hsaStock becomes true, while a total of 0 leaves it false.
                                // Without SKU rows the flag is not set here.
                                Integer stock = goodsSkuDetailPOList.stream()
                                        .filter(g -> g.getStock()!=null)
                                        .mapToInt(GoodsSkuDetail::getStock).sum();
                                combinationActivityGoodsVO.setHsaStock(false);
                                if (stock > 0){
                                    combinationActivityGoodsVO.setHsaStock(true);
                                }
                            }
                            goodsList.add(combinationActivityGoodsVO);
                            // The activity and the shared goodsList are set again on every
                            // iteration; the final state equals setting them once after the loop.
                            combinationActivityVO.setActivityPO(activityPO);
                            combinationActivityVO.setGoodsList(goodsList);
                        });
                        combinationActivityVOList.add(combinationActivityVO);
                    }
                }
            });
        }
        // Logs the full assembled list, with all goods of every activity, before returning it.
        log.info("商品组合：{}",JSON.toJSONString(combinationActivityVOList));
        return combinationActivityVOList;
    }
}
