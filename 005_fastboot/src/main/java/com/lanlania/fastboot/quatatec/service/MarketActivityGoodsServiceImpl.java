/*
 * Builds the product view for a price-bargaining marketing activity. queryActivityGoodsInfo checks
 * which mode the caller is in and loads the activity's SKU rows. getShowOrRealResult then fills a
 * ReduceProductDto either from a displayed SKU (not yet launched) or from the SKU of an existing
 * order (in progress or succeeded). A not-yet-launched request from a user who already has an open
 * launched order in the activity is re-run as that order, so the user sees their real values.
 * Reducible amounts subtract helpers' bargain amounts, stock subtracts quantities frozen in Redis,
 * and getSkuSpcInfo adds rich text, the matched SKUs and selectable specs.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.dto.ReduceProductDto;
import com.lanlania.fastboot.quatatec.entity.BargainPlayers;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.entity.GoodsSkuDetail;
import com.lanlania.fastboot.quatatec.entity.GoodsSpecRelation;
import com.lanlania.fastboot.quatatec.entity.MarketActivity;
import com.lanlania.fastboot.quatatec.entity.MarketActivityGoods;
import com.lanlania.fastboot.quatatec.entity.MarketActivityOrders;
import com.lanlania.fastboot.quatatec.mapper.BargainPlayersMapper;
import com.lanlania.fastboot.quatatec.mapper.ConfigMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsSkuDetailMapper;
import com.lanlania.fastboot.quatatec.mapper.MarketActivityGoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.MarketActivityMapper;
import com.lanlania.fastboot.quatatec.mapper.MarketActivityOrdersMapper;
import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.starter.common.entity.RichText;
import com.lanlania.fastboot.starter.common.service.RichTextService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.data.redis.core.ValueOperations;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * <p>
 * 营销活动关联商品 服务实现类
 * </p>
 */
@Service("marketActivityGoodsService")
public class MarketActivityGoodsServiceImpl implements MarketActivityGoodsService {

    private static final Logger log = LoggerFactory.getLogger(MarketActivityGoodsServiceImpl.class);
    @Autowired
    private MarketActivityGoodsMapper marketActivityGoodsMapper;
    @Autowired
    private BargainPlayersMapper bargainPlayersMapper;
    /**
     * Prefix of the Redis key holding frozen stock per goods and SKU; getFreezeStockInRedis
     * appends goodsId, "-" and skuNo.
     */
    public static String REDIS_FREEZE_STOCK_KEY = "wx_reducePrice_freeze_stock_";
    @Autowired
    private StringRedisTemplate stringRedisTemplate;
    @Autowired
    private MarketActivityOrdersMapper marketActivityOrdersMapper;
    @Autowired
    private RichTextService richTextService;
    @Autowired
    private GoodsService goodsService;
    @Autowired
    private GoodsMapper goodsMapper;
    @Autowired
    private MarketActivityMapper marketActivityMapper;
    @Autowired
    private ConfigMapper configMapper;
    @Autowired
    private GoodsSkuDetailMapper goodsSkuDetailMapper;


    /**
     * 查询活动商品信息
     *
     * @param mag
     * @param activitySign       1-进行中 3-组团成功 其他-未发起或重新发起
     * @param showSkuNo          未发起时需要的参数
     * @param userNo
     * @return 活动商品信息
     */
    @Override
    public ReduceProductDto queryActivityGoodsInfo(MarketActivityGoods mag, String activitySign, String showSkuNo, String userNo) {
        // Signs 1 and 3 describe an existing order, so an order number is mandatory; any other
        // sign is a launch or relaunch and needs the SKU to display instead.
        if ("1".equals(activitySign) || "3".equals(activitySign)) {
            if (StringUtils.isEmpty(mag.getActivityOrderNo())) {
                throw new CustomException("查询进行中的砍价订单，未给到营销订单号:" + mag.getActivityOrderNo());
            }
            // Clearing showSkuNo makes getShowOrRealResult skip the display-SKU block and take
            // every value from the order's real SKU.
            showSkuNo = null;
        } else {
            //未发起
            if (StringUtils.isEmpty(showSkuNo)) {
                throw new CustomException("发起或重新发起需要提供showSkuNo");
            }
            // The detail query gets no SKU filter here, and getShowOrRealResult must find
            // showSkuNo among the returned rows or get() throws NoSuchElementException.
            mag.setSkuNo(null);
        }
        //查看此商品规格详情
        List<MarketActivityGoods> goodsDetail = marketActivityGoodsMapper.getGoodsDetail(mag.getMarketActivityNo(), mag.getSkuNo(), mag.getGoodsNo(), null, null);
        return getShowOrRealResult(goodsDetail, mag, activitySign, showSkuNo, mag.getActivityOrderNo(), userNo);
    }

    /**
     * Returns a HashMap typed as Object with "richText", "goodsSkus" (the goods' SKUs whose skuNo
     * is in selectedSkuNos, stock adjusted) and, for non-uniform goods with parsed spec ids,
     * "goodsSpecs".
     */
    public Object getSkuSpcInfo(Goods goods, List<String> selectedSkuNos) {
        Map<String, Object> map = new HashMap<>();
        //图文详情
        RichText byId = richTextService.findById(goods.getIntroId());
        map.put("richText", byId);
        //过滤后可供选择的商品规格
        //1.拿到所有skus
        List<GoodsSkuDetail> goodsSkus = goodsService.getGoodsSkus(goods.getId());
        //2.过滤
        List<GoodsSkuDetail> findSkus = new ArrayList<>();
        List<String> specIds = new ArrayList<>();
        // With a null or empty selection no SKU matches, so goodsSkus is empty and no spec ids are
        // gathered.
        if (!CollectionUtils.isEmpty(selectedSkuNos)) {
            for (GoodsSkuDetail skus : goodsSkus) {
                for (String selectedSkuNo : selectedSkuNos) {
                    if (skus.getSkuNo().equals(selectedSkuNo)) {
                        findSkus.add(skus);
                        specIds.add(skus.getSpecIds());
                        break;
                    }
                }
            }
        }
        // 3.获取剩余skus的specId
        StringBuffer sb = new StringBuffer();
        if (!CollectionUtils.isEmpty(specIds)) {
            specIds.stream().forEach(e -> {
                if (!StringUtils.isEmpty(e)) {
                    sb.append(e).append(",");
                }
            });
        }
        // Each SKU's specIds is a comma-separated string; e.g. "3,7" and "3,8" join to "3,7,3,8,",
        // which parses into the set {3,7,8}.
        String[] split = sb.toString().split(",");
        Set<Integer> specList = null;
        // split always yields at least one element, so specList is never null past this point; it
        // is only empty when no numeric ids were found.
        if (split.length > 0) {
            specList = new HashSet<>();
            for (String s : split) {
                if (!StringUtils.isEmpty(s)) {
                    specList.add(Integer.parseInt(s));
                }
            }
        }
        findSkus.forEach(g ->
                g.setStock(g.getIsEnabled()?g.getStock():0));
        //扣除redis中冻结的库存
        findSkus.forEach(e -> {
            // Disabled SKUs report zero stock before the frozen quantity is taken off.
            e.setStock(e.getIsEnabled() ? e.getStock() : 0);
            Integer freezeStockInRedis = getFreezeStockInRedis(goods.getId() + "", e.getSkuNo());
            // Frozen stock is subtracted without a floor, so a SKU with stock 2 and 5 frozen shows
            // -3.
            e.setStock(e.getStock() - freezeStockInRedis);
        });
        map.put("goodsSkus", findSkus);
        //规格的id
        if (!goods.getIsUniform()) {
            List<GoodsSpecRelation> goodsSpecRelations = goodsService.getGoodsSpecs(goods.getId());
            //可以供选择的规格信息
            List<GoodsSpecRelation> newGoodsSpecRelations = new ArrayList<>();
            // goodsSpecs is only added when at least one spec id was parsed; rows with pid 0 are
            // then kept regardless of their specId.
            if (!CollectionUtils.isEmpty(specList)) {
                for (GoodsSpecRelation gs : goodsSpecRelations) {
                    for (Integer it : specList) {
                        if (gs.getSpecId().equals(it) || gs.getPid().equals(0)) {
                            newGoodsSpecRelations.add(gs);
                            break;
                        }
                    }
                }
                map.put("goodsSpecs", newGoodsSpecRelations);
            }
        }
        return map;
    }


    /**
     * @param goodsDetail            查询出来的要砍价的商品SKU集合
     * @param mag
     * @param activitySign           1-进行中 3-组团成功 其他-未发起
     * @param showSkuNo              未发起时需要的参数
     * @param marketActivityOrdersNo 进行中或组团成功时需要的参数
     * @param userNo
     * @return
     */
    private ReduceProductDto getShowOrRealResult(List<MarketActivityGoods> goodsDetail, MarketActivityGoods mag, String activitySign, String showSkuNo, String marketActivityOrdersNo, String userNo) {
        List<String> selectedSkuNos = goodsDetail.stream().map(e -> e.getSkuNo()).collect(Collectors.toList());
        ReduceProductDto rpd = new ReduceProductDto();
        //做过显示sku换算
        MarketActivityGoods show = null;
        if (!StringUtils.isEmpty(showSkuNo)) {
            // Display values come from the chosen SKU: sale price, minimum price, and stock net of
            // Redis-frozen units.
            show = goodsDetail.stream().filter(e -> e.getSkuNo().equals(showSkuNo)).findFirst().get();
            rpd.setSalePrice(show.getPrice());
            rpd.setMinPrice(show.getAmount());
            // e.g. stock 10 with 4 frozen gives a showSkuStock of 6.
            rpd.setShowSkuStock(show.getStock() - getFreezeStockInRedis(show.getGoodsId() + "", showSkuNo));
            //所有商品的最初静态信息 排除信息混淆
            BeanUtils.copyProperties(show, rpd);
            //放入show剩余的可优惠金额
            rpd.setStrillCanReducePrice(show.getPrice().subtract(show.getAmount()));
            //最初砍价次数
            rpd.setBarginNum(show.getBargainNum());
            //这里是真实sku
            rpd.setShowSkuNo(show.getSkuNo());
        }
        MarketActivity ma = new MarketActivity();
        ma.setActivityNo(mag.getMarketActivityNo());
        // The activity row supplies the helper count needed for success and the bargain rule text
        // used at the end.
        ma = marketActivityMapper.selectOne(ma);
        BargainPlayers bp = new BargainPlayers();
        bp.setActivityOrdersNo(marketActivityOrdersNo);
        // Helpers of the given order; in the not-launched path the order number is null here and
        // the list is re-queried once an open order is found.
        List<BargainPlayers> select = bargainPlayersMapper.select(bp);
        //标识进行中(1)或组团成功(3)
        if ("1".equals(activitySign) || "3".equals(activitySign)) {
            //查询真实金额
            MarketActivityGoods real = goodsDetail.stream().filter(e -> e.getSkuNo().equals(mag.getSkuNo())).findFirst().get();
            // Copies same-named properties from the real SKU first; the explicit setters below
            // then override the display fields.
            BeanUtils.copyProperties(real, rpd);
            //已砍的为最初的减去进行中最新的
            if (!CollectionUtils.isEmpty(select)) {
                // Remaining reducible amount is price minus floor minus what helpers have cut:
                // price 100, floor 60, cuts 5 and 7 give 40 - 12 = 28.
                BigDecimal reduce = select.stream().map(e -> e.getAmount()).reduce(BigDecimal.ZERO, (x, y) -> y.add(x));
                BigDecimal subtract = real.getPrice().subtract(real.getAmount());
                rpd.setStrillCanReducePrice(subtract.subtract(reduce));
            } else {
                //放入剩余的可优惠金额
                rpd.setStrillCanReducePrice(real.getPrice().subtract(real.getAmount()));
            }
            //查询营销订单
            MarketActivityGoods marketActivityGoods = marketActivityOrdersMapper.selectActivityOrdersInfo(marketActivityOrdersNo);
            // Creation time and validity hours come from the order rather than the SKU row, so the
            // countdown belongs to this order.
            real.setGmtCreate(marketActivityGoods.getGmtCreate());
            real.setActivityTermValidity(marketActivityGoods.getActivityTermValidity());
            // Deadline is creation plus validity hours; created 10:00 with 24 hours and now 09:00
            // the next day leaves 3,600,000 ms, and the value turns negative once expired.
            long time = DateUtils.addHours(real.getGmtCreate(), real.getActivityTermValidity()).getTime();
            long time1 = new Date().getTime();
            //剩余的进行时间 单位：ms
            rpd.setRemainingTime(time - time1 + "");
            //本人因为可以砍价 所以直接可以采用实际价格
            rpd.setSalePrice(real.getPrice());
            rpd.setMinPrice(real.getAmount());
            rpd.setBarginNum(real.getBargainNum());
            rpd.setShowSkuNo(real.getSkuNo());
            rpd.setStock(real.getStock());
            rpd.setGoodsSkuName(real.getGoodSkuName());
            rpd.setGoodsSku(real.getSkuNo());
            rpd.setGoodsName(real.getGoodsName());
            rpd.setMerchantId(real.getMerchantId());
        } else {
            //查找本人在此活动中进行中的砍价订单
            MarketActivityOrders mao = new MarketActivityOrders();
            // Matches this user's launched order in this activity with status "0" and type "0";
            // selectOne expects at most one such row.
            mao.setLaunchUserNo(userNo);
            mao.setOrdersStatus("0");
            mao.setActivityOrdersType("0");
            mao.setActivityNo(mag.getMarketActivityNo());
            mao = marketActivityOrdersMapper.selectOne(mao);
            if (mao != null) {
                mag.setActivityOrderNo(mao.getActivityOrdersNo());
                mag.setSkuNo(mao.getGoodsSkuNo());
                bp.setActivityOrdersNo(mao.getActivityOrdersNo());
                select = bargainPlayersMapper.select(bp);
                //助力人数已满为组团成功(3)，否则为进行中(1)
                if (!CollectionUtils.isEmpty(select)) {
                    // With 5 required helpers, 5 recorded players mark the order succeeded ("3"),
                    // while 3 players leave it in progress ("1").
                    if (ma.getActivityPersonNum().equals(select.size())) {
                        activitySign = "3";
                    } else {
                        activitySign = "1";
                    }
                } else {
                    // An order with no helpers yet is in progress.
                    activitySign = "1";
                }
                // The nested call's result is returned, so the response holds the user's real order
                // values. It cannot recurse again because the sign is
                // now 1 or 3 and an order number is set.
                return queryActivityGoodsInfo(mag, activitySign, showSkuNo, userNo);
            }
        }

        //非进行中 取show值,未做区分
        Goods goods = goodsMapper.selectById(mag.getGoodsId());
        //砍价规则
        rpd.setReduceRule(ma.getActivityDetail());
        //视频地址链接
        rpd.setVideoImg(goods.getVideoImg());
        rpd.setVideoPaths(goods.getVideoPaths());
        //轮播图地址链接集合
        rpd.setBannerImgPaths(goods.getBannerImgPaths());
        //主商品图片地址链接
        rpd.setGoodsPicUrl(goods.getCoverImg());

        // getSkuSpcInfo builds a Map but is declared to return Object, hence the cast; only SKUs
        // found by the detail query are offered.
        rpd.setMap((Map<String, Object>) getSkuSpcInfo(goods, selectedSkuNos));
        return rpd;
    }

    /**
     * Reads the frozen count for one goods and SKU, e.g. goods 12 and SKU "A01" use key
     * "wx_reducePrice_freeze_stock_12-A01"; a missing key counts as 0.
     */
    private Integer getFreezeStockInRedis(String goodsId, String showSkuNo) {
        //"wx_reducePrice_freeze_stock_"
        String key = REDIS_FREEZE_STOCK_KEY + goodsId + "-" + showSkuNo;
        try {
            ValueOperations<String, String> ops = this.stringRedisTemplate.opsForValue();
            if (ops.getOperations().hasKey(key)) {
                String s = ops.get(key);
                return Integer.parseInt(s);
            } else {
                return 0;
            }

        } catch (Exception e) {
            // Any failure, whether a connection error or a non-numeric stored value, is logged and
            // rethrown as CustomException, so the whole page query fails rather than showing
            // unadjusted stock.
            log.error("reids异常:[{}]", e.getMessage());
            throw new CustomException("redis异常", e);
        }
    }
}
