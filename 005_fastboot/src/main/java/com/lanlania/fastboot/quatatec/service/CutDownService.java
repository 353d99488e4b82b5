/*
 * Runs a bargain sale end to end: it lists goods in running bargain activities, lets a user launch
 * a bargain order, lets friends each cut one precomputed amount, and turns the bargain into a
 * payable order. Launching validates the activity and reserves stock. It then precomputes one cut
 * amount per helper and pushes them into a Redis list keyed by the activity order number, stores
 * the activity order, and schedules a stock return after the activity's validity hours. helpCut
 * pops one amount per friend and saves it as a BargainPlayers row, and the sum of those rows is
 * what the detail, confirm and help-info paths report as already cut. addOrders reuses confirm,
 * writes the order and its items, and schedules cancellation after the merchant's configured
 * payment wait.
 */
package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.builder.OrdersBuilder;
import com.lanlania.fastboot.quatatec.dto.GoodsStockChangeResponseDTO;
import com.lanlania.fastboot.quatatec.dto.SysDimSkuPoDto;
import com.lanlania.fastboot.quatatec.entity.BargainPlayers;
import com.lanlania.fastboot.quatatec.entity.CompanyBrandRelation;
import com.lanlania.fastboot.quatatec.entity.Config;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.entity.GoodsSkuDetail;
import com.lanlania.fastboot.quatatec.entity.GoodsSpecRelation;
import com.lanlania.fastboot.quatatec.entity.MarketActivity;
import com.lanlania.fastboot.quatatec.entity.MarketActivityGoods;
import com.lanlania.fastboot.quatatec.entity.MarketActivityOrders;
import com.lanlania.fastboot.quatatec.entity.OrderItems;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.enums.OrderActivityTypeEnum;
import com.lanlania.fastboot.quatatec.mapper.BargainPlayersMapper;
import com.lanlania.fastboot.quatatec.mapper.CompanyBrandRelationMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsSkuDetailMapper;
import com.lanlania.fastboot.quatatec.mapper.MarketActivityGoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.MarketActivityMapper;
import com.lanlania.fastboot.quatatec.mapper.MarketActivityOrdersMapper;
import com.lanlania.fastboot.quatatec.mapper.OrderItemsMapper;
import com.lanlania.fastboot.quatatec.mapper.OrdersMapper;
import com.lanlania.fastboot.quatatec.service.impl.OffLineInfoHandlerServiceImpl;
import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.starter.common.entity.RichText;
import com.lanlania.fastboot.starter.common.service.RichTextService;
import com.lanlania.fastboot.util.DateUtil;
import com.lanlania.fastboot.util.InputValidator;
import com.lanlania.fastboot.util.RandomCodeUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.time.DateUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.connection.RedisConnection;
import org.springframework.data.redis.core.ListOperations;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.data.redis.serializer.RedisSerializer;
import org.springframework.data.redis.serializer.StringRedisSerializer;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

import tk.mybatis.mapper.entity.Example;

/**
 * Spring singleton whose fields are only injected collaborators and constant key templates, so
 * calls share no per-request state inside the object; shared state lives in the database and in
 * Redis.
 */
@Service
public class CutDownService {
    private static final Logger log = LoggerFactory.getLogger(CutDownService.class);
    @Autowired
    private BargainPlayersMapper bargainPlayersMapper;
    @Autowired
    private MarketActivityMapper marketActivityMapper;
    @Autowired
    private MarketActivityGoodsMapper marketActivityGoodsMapper;
    @Autowired
    private GoodsMapper goodsMapper;
    @Autowired
    private MarketActivityOrdersMapper marketActivityOrdersMapper;
    @Autowired
    private OrdersMapper ordersMapper;
    @Resource
    private GoodsService goodsService;
    @Resource
    private GoodsSkuDetailService goodsSkuDetailService;
    @Resource
    private StringRedisTemplate stringRedisTemplate;
    @Autowired
    private OrderItemsMapper orderItemsMapper;
    @Resource(name = "commonConfigService")
    private ConfigService configService;
    @Resource
    private ScheduledThreadPoolExecutor scheduledThreadPoolExecutor;
    @Resource(name = "richTextCommonServiceImpl")
    private RichTextService richTextService;
    @Autowired
    private OrdersService ordersService;
    @Autowired
    private OffLineInfoHandlerServiceImpl offLineInfoHandlerServiceImpl;
    @Autowired
    private CompanyBrandRelationMapper companyBrandRelationMapper;
    @Autowired
    private GoodsSkuDetailMapper goodsSkuDetailMapper;

    /**
     * Formatted with the user id; addOrders sets it with setIfAbsent and a 10-second expiry, so a
     * second submission by the same user within that window is refused.
     */
    private static final String USER_ADD_ORDER_KEY = "user:%s:add_order";
    /**
     * Prefix of the Redis list holding precomputed cut amounts; the activity order number is
     * appended, prePriceSetInRedis fills the list and helpCut pops one value per helper.
     */
    public static final String REDIS_PRECALULATE_PRICE_ARRAY_KEY = "wx_cut_down_amount_array::";

    /**
     * Prefix of the per-helper guard key; helpCut appends the helper's userNo, "-" and the
     * activity order id, and keeps the key for 10 days so one user helps one bargain order only
     * once.
     */
    public static final String USER_HELP_CUT_KEY = "wx_friend_cut_down::";


    /**
     * 获取砍价活动中的商品
     *
     * @param merchantId
     * @return
     */
    public List<MarketActivityGoods> getActivityGoodList(Integer merchantId) {

        log.info("获取砍价活动中的商品列表");
        //返回的砍价活动中的商品列表
        List<MarketActivityGoods> list = new ArrayList<>();

        // Bargain activities here are activityType "0" with activityStatus true, the same filter
        // helpCut uses; formatting both NOW() and the bounds to zero-padded second-level strings
        // makes the BETWEEN keep only activities whose window contains the database's current
        // time.
        Example example = new Example(MarketActivity.class);
        example.createCriteria().andEqualTo("merchantId", merchantId)
                .andEqualTo("activityType", "0")
                .andEqualTo("activityStatus", Boolean.TRUE)
                .andCondition("DATE_FORMAT(NOW(),'%Y-%m-%d %H:%i:%S') BETWEEN DATE_FORMAT(activity_begin_time,'%Y-%m-%d %H:%i:%S') AND DATE_FORMAT(activity_end_time,'%Y-%m-%d %H:%i:%S')");
        List<MarketActivity> marketActivities = marketActivityMapper.selectByExample(example);
        log.info("marketActivities------>:{}", JSON.toJSONString(marketActivities));
        // Returns null rather than an empty list when no activity is running, so callers must
        // handle null.
        if (CollectionUtils.isEmpty(marketActivities)) {
            return null;
        }
        log.info("list------>:{}", JSON.toJSONString(marketActivities.stream().map(e -> e.getActivityNo()).collect(Collectors.toList())));
        // Passing null as the second argument filters by activity numbers only;
        // getActivityGoodListByMe calls the same mapper the other way round, with numbers null and
        // activity goods ids given.
        List<MarketActivityGoods> marketActivityGoods = marketActivityGoodsMapper.
                selectCutDownGoodsList(marketActivities.stream().map(e -> e.getActivityNo()).collect(Collectors.toList()), null);

        // Each activity goods row is refreshed with price, group size, name and cover image from
        // the merchant's current non-deleted Goods; a row whose goods is missing or deleted is
        // still returned with its stored values.
        marketActivityGoods.forEach(marketActivityGoods1 -> {
            //处理商品详情
            Example goodsExa = new Example(Goods.class);
            Example.Criteria criteria1 = goodsExa.createCriteria();
            criteria1.andEqualTo("goodsNo", marketActivityGoods1.getGoodsNo()).andEqualTo("isDel", Boolean.FALSE);
            criteria1.andEqualTo("merchantId", merchantId);
            //拼团限定人数和商品最新的一致
            Goods goods = goodsMapper.selectOneByExample(goodsExa);
            if (goods != null) {
                marketActivityGoods1.setGoodsPrice(goods.getSalePrice());
                marketActivityGoods1.setGoodsAssembleNum(goods.getAssembleNum());
                marketActivityGoods1.setGoodsName(goods.getGoodsName());
                marketActivityGoods1.setGoodsPicUrl(goods.getCoverImg());
            }
            list.add(marketActivityGoods1);
        });
        log.info("返回的砍价活动中的商品列表:{}", JSON.toJSON(list));
        return list;

    }

    /**
     * 我的砍价
     *
     * @param userNo
     * @param merchantId
     * @return
     */
    public List<MarketActivityGoods> getActivityGoodListByMe(String userNo, Integer merchantId) {
        log.info("我的砍价参数为===>userNo:{},merchantId:{}", userNo, merchantId);
        // Loads the user's bargain orders for this merchant; each row carries the fields
        // getMyActivityStatus needs, such as gmtCreate, activityTermValidity, activityEndTime and
        // activityPersonNum.
        List<MarketActivityOrders> orders = marketActivityOrdersMapper.getReducePriceListByMe(userNo, merchantId);
        // Mutates each order in place by setting myActivityOrderStatus, which the loop below
        // copies onto the matching goods rows.
        getMyActivityStatus(orders);

        List<Integer> magGoodsIds = orders.stream().map(e -> e.getMarketActivityGoodsId()).collect(Collectors.toList());
        // Null, not an empty list, when the user has no bargain orders.
        if (CollectionUtils.isEmpty(magGoodsIds)) {
            return null;
        }
        //用户在sku中活动商品列表
        List<MarketActivityGoods> marketActivityGoods = marketActivityGoodsMapper.selectCutDownGoodsList(null, magGoodsIds);

        //处理商品详情
        List<MarketActivityGoods> collect = marketActivityGoods.stream().map(mag -> {
            Example goodsExa = new Example(Goods.class);
            Example.Criteria criteria = goodsExa.createCriteria();
            criteria.andEqualTo("goodsNo", mag.getGoodsNo()).andEqualTo("isDel", Boolean.FALSE);
            criteria.andEqualTo("merchantId", merchantId);
            //拼团限定人数和商品最新的一致
            Goods goods = goodsMapper.selectOneByExample(goodsExa);
            if (goods != null) {
                mag.setGoodsPrice(goods.getSalePrice());
                mag.setGoodsAssembleNum(goods.getAssembleNum());
                mag.setGoodsName(goods.getGoodsName());
                mag.setGoodsPicUrl(goods.getCoverImg());
            }
            return mag;
        }).collect(Collectors.toList());

        // Joins each goods row to the first order whose marketActivityGoodsId equals the row id;
        // if the user has several orders on one activity goods, only the first in mapper order is
        // used.
        for (MarketActivityGoods mag : collect) {
            for (MarketActivityOrders mao : orders) {
                if (mao.getMarketActivityGoodsId().equals(mag.getId())) {
                    mag.setOrdersStatus(mao.getOrdersStatus());
                    mag.setActivityOrdersId(mao.getId());
                    mag.setMyActivityOrderStatus(mao.getMyActivityOrderStatus());
                    mag.setActivityOrdersId(mao.getId());
                    break;
                }
            }
        }

        return collect;
    }

    /**
     * 根据订单状态获取我的活动状态
     *
     * @param collect
     */
    private void getMyActivityStatus(List<MarketActivityOrders> collect) {
        Date now = new Date();
        log.info("处理我的活动状态入参:{}", JSON.toJSON(collect));
        for (MarketActivityOrders mao : collect) {
            // Milliseconds left in the bargain window, gmtCreate plus activityTermValidity hours
            // minus now; created at 10:00 with 24 hours validity, it stays non-negative until
            // 10:00 the next day.
            long enoughTime = DateUtils.addHours(mao.getGmtCreate(), mao.getActivityTermValidity()).getTime() - now.getTime();

            // One query per order, listing the helpers who have already cut it.
            List<BargainPlayers> goodsFriends = getGoodsFriends(mao);

            if ("0".equals(mao.getOrdersStatus())) {
                //在活动时间内，判断人数是否满
                if (enoughTime >= 0) {
                    // 砍价人数是否满
                    if (!CollectionUtils.isEmpty(goodsFriends) && goodsFriends.size() == mao.getActivityPersonNum()) {
                        //满了待支付
                        mao.setMyActivityOrderStatus("2");
                    } else {
                        //待砍价
                        mao.setMyActivityOrderStatus("0");
                    }
                } else {//超过砍价有效期
                    if (now.after(mao.getActivityEndTime())) {
                        //-1超过活动有效期
                        mao.setMyActivityOrderStatus("-1");
                    } else {
                        //砍活动失效，但活动有效1待支付
                        mao.setMyActivityOrderStatus("1");
                    }

                }
            } else if ("2".equals(mao.getOrdersStatus())) {
                // ordersStatus "2" is what cutDownReBack writes when the bargain window closes
                // unpaid, so the order is payable only while the activity itself has not ended.
                if (now.after(mao.getActivityEndTime())) {
                    //超过活动有效期
                    mao.setMyActivityOrderStatus("-1");
                } else {
                    //砍活动失效，但活动有效1待支付
                    mao.setMyActivityOrderStatus("1");
                }
            } else if ("1".equals(mao.getOrdersStatus())) {//已取消--已过期（未被砍满，超过活动有效期）
                // ordersStatus "1" is always shown as expired, whatever the times say.
                mao.setMyActivityOrderStatus("-1");
            }
        }

    }

    /**
     * Sums the amount of every helper row, each being a value helpCut popped from Redis; an empty
     * list gives BigDecimal.ZERO.
     */
    private BigDecimal calCutAmount(List<BargainPlayers> friendsHelps) {
        return friendsHelps.stream().map(e -> e.getAmount()).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    /**
     * 获取砍价活动商品的详细信息
     *
     * @param marketActivityGoods
     * @return
     */
    public Map getGoodsDetail(MarketActivityGoods marketActivityGoods) {
        log.info("获取商品详情入参:{}", JSON.toJSON(marketActivityGoods));

        //根据商品id查询数据库商品信息
        Goods condition = new Goods();
        condition.setMerchantId(marketActivityGoods.getMerchantId());
        condition.setId(marketActivityGoods.getGoodsId());
        // Looks up by merchant and goods id together, so a goods id from another merchant is
        // reported as not existing.
        Goods goods = goodsService.findOneByCondition(condition);

        log.info("CutDownService_getGoodsDetail:{}", JSON.toJSONString(goods));
        //判断商品是否存在
        if (Objects.isNull(goods)) {
            throw new CustomException("商品不存在");
        }
        //获取商品id
        Integer goodsId = goods.getId();
        HashMap<String, Object> map = new HashMap<>(10);
        //根据商品编号和活动编号查找活动商品表
        final Example activityGoodsCondition = new Example(MarketActivityGoods.class);
        // The criteria are only built here; they run after the goods is put into the map.
        activityGoodsCondition.createCriteria()
                .andEqualTo("goodsNo", marketActivityGoods.getGoodsNo())
                .andEqualTo("marketActivityNo", marketActivityGoods.getMarketActivityNo());

        //将查询到的商品详情信息放入map
        map.put("goods", goods);

        //根据活动商品信息查询商品在活动所对应的砍价区间
        List<MarketActivityGoods> tempMag = marketActivityGoodsMapper.selectByExample(activityGoodsCondition);

        if (CollectionUtils.isEmpty(tempMag)) {
            throw new CustomException("砍价活动中未找到该商品");
        }
        //获取砍的最狠的价格
        MarketActivityGoods mag = tempMag.stream().min(Comparator.comparing(MarketActivityGoods::getAmount)).get();
        // 获取富文本详情信息，并存入map中
        RichText byId = richTextService.findById(goods.getIntroId());
        //将富文本放入map中
        map.put("richText", byId);

        //获取货品sku信息
        List<GoodsSkuDetail> goodsSkus = goodsService.getGoodsSkus(goodsId);
        //未启用的sku库存按0返回
        goodsSkus.forEach(g -> g.setStock(g.getIsEnabled() ? g.getStock() : 0));
        // Disabled skus were set to stock 0 just before, so the client sees them as unavailable.
        map.put("goodsSkus", goodsSkus);
        //如果商品不是统一规格
        if (!goods.getIsUniform()) {
            //获取商品的规格信息 map.put(goodsSpecs,xx)
            List<GoodsSpecRelation> goodsSpecRelations = goodsService.getGoodsSpecs(goodsId);
            map.put("goodsSpecs", goodsSpecRelations);
        }
        //查询营销活动
        MarketActivity ma = new MarketActivity();
        ma.setActivityNo(marketActivityGoods.getMarketActivityNo());
        ma = marketActivityMapper.selectOne(ma);
        // reduceRule is the activity's detail text, looked up by the request's activity number.
        map.put("reduceRule", ma.getActivityDetail());
        //判断是否已经发起了砍价
        if (marketActivityGoods.getActivityOrdersId() == null) {
            map.put("alreadInActivity", 0);
        } else {
            MarketActivityOrders alreadInActivity = marketActivityOrdersMapper.selectByPrimaryKey(marketActivityGoods.getActivityOrdersId());
            map.put("alreadInActivity", 1);
            //剩余时间
            Long leftTime = calLeftTime(alreadInActivity);
            map.put("leafTime", leftTime);
            //已经砍掉的金额
            BigDecimal alreadyCut = calCutAmount(getGoodsFriends(alreadInActivity));
            map.put("alreadyCut", alreadyCut);
            //当前活动订单对应的活动商品
            MarketActivityGoods alreadyGoods = marketActivityGoodsMapper.selectByPrimaryKey(alreadInActivity.getMarketActivityGoodsId());
            // The activity goods is given the order's chosen sku and wrapped in a one-element list
            // on the order, so the client sees which sku is being bargained.
            alreadyGoods.setSkuNo(alreadInActivity.getGoodsSkuNo());
            List<MarketActivityGoods> list = new ArrayList<>();
            alreadInActivity.setMarketActivityGoods(list);
            list.add(alreadyGoods);
            map.put("mao", alreadInActivity);
            //设置商品skuNo
            mag.setSkuNo(alreadInActivity.getGoodsSkuNo());
        }
        //活动商品放入map
        map.put("marketActivityGoods", mag);

        // Echoes the request id, which is null when no bargain has been launched.
        map.put("marketActivityOrdersId", marketActivityGoods.getActivityOrdersId());

        return map;

    }

    /**
     * Reads the validity hours from the activity row, not the order row. The result is in
     * milliseconds: created at 12:00 with 24 hours validity and checked at 13:00 the next day, it
     * gives -3,600,000.
     */
    private Long calLeftTime(MarketActivityOrders alreadInActivity) {
        MarketActivity ma = new MarketActivity();
        ma.setActivityNo(alreadInActivity.getActivityNo());
        ma = marketActivityMapper.selectOne(ma);
        long enoughTime = DateUtils.addHours(alreadInActivity.getGmtCreate(), ma.getActivityTermValidity()).getTime() - new Date().getTime();
        return enoughTime;

    }

    /**
     * Selects every helper row carrying the order's activityOrdersNo, so that number must be set
     * on the argument; helpFriendsInfo reloads it before calling.
     */
    private List<BargainPlayers> getGoodsFriends(MarketActivityOrders alreadInActivity) {
        BargainPlayers bp = new BargainPlayers();
        bp.setActivityOrdersNo(alreadInActivity.getActivityOrdersNo());
        return bargainPlayersMapper.select(bp);
    }

    //确认订单的数据
    public Orders confirm(Orders orders) {
        AssembleService.checkUserInfo(orders);
        AssembleService.checkGoodsItem(orders.getItems());
        AssembleService.checkActivityNo(orders.getActivityNo());

        // 给 items 的 merchantId 赋值
        orders.getItems().forEach(od -> od.setMerchantId(orders.getMerchantId()));

        // sku
        Goods customGood = AssembleService.convertOrderItemsToGoods(orders.getItems());
        log.info("CutDownService#confirm customGood:{}", JSON.toJSONString(customGood));
        List<GoodsSkuDetail> customSkuInfo = AssembleService.convertOrderItemsToSkuInfo(orders.getItems());
        log.info("CutDownService#confirm customSkuInfo:{}", JSON.toJSONString(customSkuInfo));
        // 检查sku和商品是否存在
        List<GoodsSkuDetail> dbSkuInfo = checkAndGetSkuInfo(customSkuInfo);
        log.info("CutDownService#confirm dbSkuInfo:{}", JSON.toJSONString(dbSkuInfo));
        Goods dbGoods = checkAndGetGoodsInfo(customGood);
        log.info("CutDownService#confirm dbGoods:{}", JSON.toJSONString(dbGoods));
        // The first database sku decides which activity goods applies; a bargain order is priced
        // for this single sku.
        GoodsSkuDetail goodsSkuDetail = dbSkuInfo.get(0);
        Example example = new Example(MarketActivityGoods.class);
        example.createCriteria().andEqualTo("marketActivityNo", orders.getActivityNo()).andEqualTo("goodsId", goodsSkuDetail.getGoodsId());
        MarketActivityGoods marketActivityGoods = marketActivityGoodsMapper.selectOneByExample(example);
        if (marketActivityGoods == null) {
            throw new CustomException("此商品不存在于活动");
        }
        // Records which activity goods row this order belongs to; addMarketOrders stores it on the
        // new activity order.
        orders.setMarketActivityGoodsId(marketActivityGoods.getId());

        // Unit salesPrice, not multiplied by the item count.
        BigDecimal pay = goodsSkuDetail.getSalesPrice();
        //如果MarketActivityOrdersId不为空，说明已发起砍价，扣除好友已砍的金额
        if (orders.getMarketActivityOrdersId() != null) {
            MarketActivityOrders marketActivityOrders = marketActivityOrdersMapper.selectByPrimaryKey(orders.getMarketActivityOrdersId());
            List<BargainPlayers> goodsFriends = getGoodsFriends(marketActivityOrders);

            if (!CollectionUtils.isEmpty(goodsFriends)) {
                BigDecimal alreadyCut = calCutAmount(goodsFriends);
                pay = goodsSkuDetail.getSalesPrice().subtract(alreadyCut);
            }
        }
        //设置商品总价
        orders.setOrderAmount(pay);
        //设置商品实际支付总价
        orders.setPayAmount(pay);
        for (GoodsSkuDetail sku : dbSkuInfo) {
            sku.setGoodsName(dbGoods.getGoodsName());
            sku.setGoodsNo(dbGoods.getGoodsNo());

            // Commission is the rate percent times the sku price times the count; a rate of 5,
            // price 100.00 and count 2 give 5 × 0.01 × 100.00 × 2 = 10.00.
            sku.setCommission(dbGoods.getCommissionRate().multiply(new BigDecimal("0.01")).multiply(sku.getSalesPrice())
                    .multiply(new BigDecimal(customGood.getCount())));
            // Items are matched to database skus by sku number; a uniform sku shows the goods
            // cover image instead of its own image.
            for (OrderItems orderItems : orders.getItems()) {
                if (orderItems.getGoodsSkuNo().equals(sku.getSkuNo())) {
                    orderItems.setGoodsImg(sku.getSkuImg());
                    if (sku.getIsUniform()) {
                        orderItems.setGoodsImg(dbGoods.getCoverImg());
                    }
                    orderItems.setGoodsNo(sku.getGoodsNo());
                    orderItems.setMarketPrice(sku.getMarketPrice());
                    orderItems.setSalePrice(sku.getSalesPrice());
                    // The whole bargain price goes to each matching item, with no activity or
                    // point deduction.
                    orderItems.setItemsAmount(pay);
                    //设置商品支付总价
                    orderItems.setItemsPayAmount(pay);
                    orderItems.setWepayAmount(pay);
                    orderItems.setItemsActiveDeduction(BigDecimal.ZERO);
                    orderItems.setItemsPointDeduction(BigDecimal.ZERO);
                    orderItems.setCommission(sku.getCommission());
                    orderItems.setGoodsSkuName(sku.getSpecNames());
                }
            }
        }

        //sku商品规格处理 返回给前端的数据
        log.info("砍价 confirm orders => {}", JSONObject.toJSONString(orders));
        return orders;
    }

    /**
     * The lookup may match loosely, so every requested sku must have a database row with the same
     * skuNo and goodsId; otherwise Assert.notNull throws IllegalArgumentException. The full
     * database list is returned.
     */
    private List<GoodsSkuDetail> checkAndGetSkuInfo(List<GoodsSkuDetail> customSkuInfoList) {
        List<GoodsSkuDetail> dbSkuInfoList = goodsSkuDetailService.findByCondition(customSkuInfoList);
        InputValidator.checkEmpty(dbSkuInfoList, "商品");

        // 前端传过来的sku编号,去查找的时候并没有精准的进行匹配
        for (GoodsSkuDetail customSku : customSkuInfoList) {
            GoodsSkuDetail extract = extractSkuInfoFromSkuList(customSku, dbSkuInfoList);
            Assert.notNull(extract, "商品[" + getGoodsSkuName(customSku) + "]不存在");

        }
        return dbSkuInfoList;
    }

    /**
     * Label used only in the not-found message: goods name, a space, then sku number.
     */
    private String getGoodsSkuName(GoodsSkuDetail orderItems) {
        return orderItems.getGoodsName() + " " + orderItems.getSkuNo();
    }

    /**
     * Linear search on skuNo and goodsId; returns null when nothing matches, which
     * checkAndGetSkuInfo turns into an error.
     */
    private GoodsSkuDetail extractSkuInfoFromSkuList(GoodsSkuDetail goodsSkuDetail, List<GoodsSkuDetail> goodsSkuDetailList) {
        for (GoodsSkuDetail gsd : goodsSkuDetailList) {
            if (gsd.getSkuNo().equals(goodsSkuDetail.getSkuNo()) && gsd.getGoodsId().equals(goodsSkuDetail.getGoodsId())) {
                return gsd;
            }
        }
        return null;
    }

    /**
     * Goods overload of the same search, matching on id only; null when absent.
     */
    private Goods extractSkuInfoFromSkuList(Goods qg, List<Goods> queryResultGoods) {
        for (Goods goods : queryResultGoods) {
            if (goods.getId().equals(qg.getId())) {
                return goods;
            }
        }
        return null;
    }

    /**
     * Rejects goods that are not found, not shelved, or over the per-order limit; a limitation of
     * 0 means no limit, while a limitation of 2 with a count of 3 is refused. Only one id is
     * queried, so the first row returned is the matched goods.
     */
    private Goods checkAndGetGoodsInfo(Goods customGoodsList) {
        List<Integer> goodsIdList = new ArrayList<>();
        goodsIdList.add(customGoodsList.getId());
        Integer merchantId = customGoodsList.getMerchantId();
        Goods queryCondition = new Goods();
        queryCondition.setIdList(goodsIdList);
        queryCondition.setMerchantId(merchantId);
        List<Goods> dbGoodsInfo = goodsService.findByConditionWithGoodsId(queryCondition);
        if (dbGoodsInfo == null) {
            throw new CustomException("商品信息不存在");
        }

        //extractSkuInfoFromSkuList 比较商品id是否相同
        Goods extract = extractSkuInfoFromSkuList(customGoodsList, dbGoodsInfo);
        if (extract == null) {
            throw new CustomException("商品[" + customGoodsList.getGoodsName() + "]不存在");
        }
        if (!extract.getIsShelved()) {
            throw new CustomException("商品[" + customGoodsList.getGoodsName() + "]已下架");
        }
        if (!extract.getLimitation().equals(0) && extract.getLimitation().compareTo(customGoodsList.getCount()) < 0) {
            throw new CustomException("商品[" + customGoodsList.getGoodsName() + "]每单限购" + extract.getLimitation() + "件");
        }
        return dbGoodsInfo.get(0);
    }

    //砍价添加订单
    @Transactional
    public Map addOrders(Orders orders) {
        log.info("订单入库的参数======> {}", JSONObject.toJSONString(orders));
        Map map = new HashMap<>();

        //1. redis key 作用：不让用户重复提交
        String key = String.format(USER_ADD_ORDER_KEY, orders.getUserId());
        //4.key不存在则进行set    存在则报错
        if (!stringRedisTemplate.opsForValue().setIfAbsent(key, "")) {
            log.info("用户ID {} 下单操作过于频繁", orders.getUserId());
            throw new CustomException("操作过于频繁");
        }
        //6.超过10秒自动释放
        stringRedisTemplate.expire(key, 10, TimeUnit.SECONDS);

        //检查属性是否齐全
        AssembleService.checkOrdersShippingInfo(orders);

        //总体参数校验
        Orders newOrder = confirm(orders);
        // May hand back the Orders object returned by the offline service; on failure it keeps the
        // confirmed one.
        newOrder = getOfflineInfo(newOrder);

        //填充属性
        newOrder.setMemberLevelName(orders.getMemberLevelName());

        //新增字段：品牌code
        newOrder.setSysBrandId(orders.getSysBrandId());

        //组织订单数据
        newOrder = OrdersBuilder.getBuilder(newOrder).build();

        //5.设置支付金额
        OrderItems orderItems = orders.getItems().get(0);
        // The activity goods row is found from the first item of the request order and the
        // activity number.
        Example example = new Example(MarketActivityGoods.class);
        example.createCriteria().andEqualTo("marketActivityNo", newOrder.getActivityNo()).andEqualTo("goodsId", orderItems.getGoodsId());
        MarketActivityGoods marketActivityGoods = marketActivityGoodsMapper.selectOneByExample(example);

        if (marketActivityGoods == null) {
            throw new CustomException("此商品不存在于活动");
        }

        //订单实付单项商品实付等于订单实付
        orderItems.setItemsPayAmount(marketActivityGoods.getAmount());
        //订单实付
        orders.setPayAmount(marketActivityGoods.getAmount());
        //设置商品总价
        orders.setOrderAmount(marketActivityGoods.getAmount());

        // A zero activity amount means the floor was configured as free, which is refused.
        if (orders.getPayAmount().compareTo(BigDecimal.ZERO) == 0) {
            throw new CustomException("砍价商品价格不能为0，请联系管理员");
        }
        //设置订单砍价属性
        newOrder.setOrdersActivityType(String.valueOf(OrderActivityTypeEnum.KJ.getCode()));
        newOrder.setMarketActivityOrdersId(orders.getMarketActivityOrdersId());
        //插入order表返回主键
        log.info("insert KJorder info...{}", JSONObject.toJSONString(newOrder));
        // insertSelective fills the generated id that the items need next.
        ordersMapper.insertSelective(newOrder);

        //订单详情表
        for (OrderItems item : newOrder.getItems()) {
            item.setOrderId(newOrder.getId());
            item.setOrderNo(newOrder.getOrderNo());
        }
        orderItemsMapper.insertList(newOrder.getItems());
        log.info("insert KJorder successfully ! ");
        //启动线程池处理订单超时事件

        Config config = new Config();
        config.setMerchantId(newOrder.getMerchantId());
        // Per-merchant config; its awaitOrderPayMinute sets the cancel delay.
        Config oneByCondition = configService.findOneByCondition(config);
        // Values are copied into locals so the delayed task captures plain values.
        String appid = newOrder.getAppid();
        Long userId = newOrder.getUserId();
        Integer orderId = newOrder.getId();

        //延时取消订单任务  参数: 任务,时间,单位
        scheduledThreadPoolExecutor.schedule(() -> {
            log.info("close order {} schedule start ...", orders.getOrderNo());
            ordersService.cancel(appid, userId, orderId, null);
        }, oneByCondition.getAwaitOrderPayMinute(), TimeUnit.MINUTES);

        map.put("ordersId", newOrder.getId());
        return map;
    }

    @Transactional
    public MarketActivityOrders addMarketOrders(Orders newOrder) {
        if (newOrder.getMarketActivityOrdersId() != null) {
            //重新发起砍价
            log.info("重新发起的活动订单处理：待删除 OLD:MarketActivityOrdersId:{}", newOrder.getMarketActivityOrdersId());
            // The id -100 is treated as having no previous order: it is cleared to null, so
            // confirm below prices at the full sku price with no friends' cut.
            if (!newOrder.getMarketActivityOrdersId().equals(-100)) {
                //旧的活动订单置为无效
                MarketActivityOrders mao = new MarketActivityOrders();
                mao.setId(newOrder.getMarketActivityOrdersId());
                mao.setValid(0);
                // Selective update, so only valid changes to 0; this also lets the duplicate check
                // below pass on a re-launch.
                marketActivityOrdersMapper.updateByPrimaryKeySelective(mao);
            } else {
                newOrder.setMarketActivityOrdersId(null);
            }
        }
        //订单校验
        AssembleService.checkActivityNo(newOrder.getActivityNo());
        AssembleService.checkUserInfo(newOrder);

        MarketActivity ma = new MarketActivity();
        ma.setActivityNo(newOrder.getActivityNo());
        ma.setMerchantId(newOrder.getMerchantId());
        ma.setActivityType("0");
        ma.setActivityStatus(true);
        // Requires an enabled bargain activity (type "0") of this merchant; unlike helpCut, no
        // time window is checked here.
        ma = marketActivityMapper.selectOne(ma);
        if (ma == null) {
            throw new CustomException("活动未找到");
        }

        // Refuses a second unpaid, valid, in-progress bargain by the same launcher on the same
        // goods and activity.
        checkActivityOrdersInProcessing(newOrder);

        //返回参数
        Orders confirm = confirm(newOrder);

        //扣库存
        List<GoodsSkuDetail> goodsSkuDetails = AssembleService.convertOrderItemsToSkuInfo(confirm.getItems());
        // Reserves stock now; a non-empty response lists the skus lacking stock, e.g. "商品Tea[S1]
        // 库存不足".
        List<GoodsStockChangeResponseDTO> stockResponse = goodsSkuDetailService.inventoryReduction(goodsSkuDetails);

        if (!stockResponse.isEmpty()) {
            StringBuffer sb = new StringBuffer("商品");
            stockResponse.forEach(s -> sb.append(s.getGoodsName()).append("[").append(s.getSkuNo()).append("] "));
            sb.append("库存不足");
            throw new CustomException(sb.toString());
        }

        //预计算随机价格集合 calcPreHandlePriceArray
        List<String> randomValueArray = calcPreHandlePriceArray(ma, confirm);

        //新增砍价活动订单
        String activityOrdersNo = "KJ" + DateUtil.format(LocalDateTime.now(), "yyyyMMddHHmmss")
                + RandomCodeUtil.randCode(8);
        //预随机金额先store到 stringRedisTemplate中
        prePriceSetInRedis(randomValueArray, activityOrdersNo);

        OrderItems orderItems = confirm.getItems().get(0);

        MarketActivityOrders marketActivityOrders = new MarketActivityOrders();
        //设置砍价活动编号
        marketActivityOrders.setActivityOrdersNo(activityOrdersNo);
        marketActivityOrders.setActivityNo(confirm.getActivityNo());
        marketActivityOrders.setOrdersNo(confirm.getOrderNo());
        marketActivityOrders.setGoodsNo(confirm.getItems().get(0).getGoodsNo());
        marketActivityOrders.setGoodsName(confirm.getItems().get(0).getGoodsName());
        marketActivityOrders.setGoodsSkuNo(confirm.getItems().get(0).getGoodsSkuNo());
        marketActivityOrders.setGoodsSkuName(confirm.getItems().get(0).getGoodsSkuName());
        marketActivityOrders.setActivityOrdersType("0");
        marketActivityOrders.setOrdersStatus("0");
        marketActivityOrders.setUserNo(confirm.getUserNo());
        marketActivityOrders.setLaunchUserNo(confirm.getUserNo());
        marketActivityOrders.setGmtCreate(new Date());
        marketActivityOrders.setMarketActivityGoodsId(confirm.getMarketActivityGoodsId());
        // The budget is stored as the list's toString, e.g. "[19.70, 19.70, 19.70]".
        marketActivityOrders.setBargainBudgetAmount(randomValueArray.toString());
        //设置商品属性信息
        marketActivityOrders.setMerchantId(orderItems.getMerchantId());
        marketActivityOrders.setGoodsId(orderItems.getGoodsId());
        marketActivityOrders.setGmtModified(marketActivityOrders.getGmtCreate());

        // valid 1 marks the order active; checkMarketOrdersValid rejects valid 0.
        marketActivityOrders.setValid(1);
        marketActivityOrdersMapper.insertSelective(marketActivityOrders);
        log.info("发起的活动订单: NEW :MarketActivityOrdersId{}", marketActivityOrders.getId());

        //考虑过期回退库存
        scheduledThreadPoolExecutor.schedule(() -> {
            log.info("close marketActivityOrder {} schedule start ...", marketActivityOrders.getActivityOrdersNo());
            cutDownReBack(marketActivityOrders.getId(), goodsSkuDetails);
        }, ma.getActivityTermValidity(), TimeUnit.HOURS);

        return marketActivityOrders;
    }

    /**
     * Returns reserved stock for an unpaid bargain. It does nothing when the order is missing or
     * tradeStatus is "1". The update sets ordersStatus "2" only where tradeStatus is still "0";
     * when no row changes, no stock is returned. Each sku's stock is negated in place and passed
     * to inventoryReduction, so a reserved 2 is reduced by -2, adding it back.
     */
    public void cutDownReBack(Integer marketActivityOrdersId, List<GoodsSkuDetail> goodsSkuDetails) {
        log.info("");
        MarketActivityOrders mao = marketActivityOrdersMapper.selectByPrimaryKey(marketActivityOrdersId);

        if (mao == null) {
            return;
        }
        if ("1".equals(mao.getTradeStatus())) {
            log.info("订单已经付款");
            return;
        }
        // 封装修改条件
        MarketActivityOrders condition = new MarketActivityOrders();
        condition.setTradeStatus("0");
        condition.setActivityOrdersNo(mao.getActivityOrdersNo());
        condition.setLaunchUserNo(mao.getLaunchUserNo());

        MarketActivityOrders orders = new MarketActivityOrders();
        //未付款的活动订单更新状态
        orders.setOrdersStatus("2");
        orders.setGmtModified(new Date());
        Example example = new Example(MarketActivityOrders.class);
        example.createCriteria()
                .andEqualTo("tradeStatus", condition.getTradeStatus())
                .andEqualTo("activityOrdersNo", condition.getActivityOrdersNo())
                .andEqualTo("launchUserNo", condition.getLaunchUserNo());
        int result = marketActivityOrdersMapper.updateByExampleSelective(orders, example);
        if (result == 0) {
            log.warn("取消营销订单失败,用户userNo {}, 订单号 {}", mao.getLaunchUserNo(), mao.getActivityOrdersNo());
            return;
        }
        //回库存
        goodsSkuDetails.forEach(o -> o.setStock(-o.getStock()));
        goodsSkuDetailService.inventoryReduction(goodsSkuDetails);

    }

    /**
     * Matches on launcher, goods of the first item, activity, ordersStatus "0", tradeStatus "0",
     * type "0" and valid 1; any hit means the user already has an unpaid bargain running.
     */
    private void checkActivityOrdersInProcessing(Orders orders) {
        log.info("checkActivityOrdersInProcessing的入参是:{}", JSON.toJSON(orders));
        MarketActivityOrders mao = new MarketActivityOrders();
        mao.setLaunchUserNo(orders.getLaunchUserNo());
        mao.setGoodsId(orders.getItems().get(0).getGoodsId());
        mao.setOrdersStatus("0");
        mao.setTradeStatus("0");
        mao.setActivityOrdersType("0");
        mao.setActivityNo(orders.getActivityNo());
        mao.setValid(1);
        List<MarketActivityOrders> select = marketActivityOrdersMapper.select(mao);

        //只要未支付，就不能重复发起
        if (!CollectionUtils.isEmpty(select)) {
            throw new CustomException("您已经在该活动中");
        }
    }

    //帮助好友砍价的活动详情
    public MarketActivityOrders helpFriendsInfo(MarketActivityOrders marketActivityOrders) {

        MarketActivityOrders temp = marketActivityOrdersMapper.selectByPrimaryKey(marketActivityOrders.getId());
        //判断活动订单是否有效
        checkMarketOrdersValid(temp);
        MarketActivity ma = new MarketActivity();
        ma.setActivityNo(temp.getActivityNo());
        ma = marketActivityMapper.selectOne(ma);
        MarketActivityGoods marketActivityGoods = marketActivityOrders.getMarketActivityGoods().get(0);

        //处理商品详情
        Example goodsExa = new Example(Goods.class);
        Example.Criteria criteria = goodsExa.createCriteria();
        criteria.andEqualTo("goodsNo", marketActivityOrders.getGoodsNo()).andEqualTo("isDel", Boolean.FALSE);
        criteria.andEqualTo("merchantId", marketActivityOrders.getMerchantId());
        //拼团限定人数和商品最新的一致
        Goods goods = goodsMapper.selectOneByExample(goodsExa);
        if (goods != null) {
            GoodsSkuDetail gsd = new GoodsSkuDetail();
            gsd.setGoodsId(temp.getGoodsId());
            gsd.setSkuNo(temp.getGoodsSkuNo());
            // Price comes from the launcher's chosen sku of the goods; when that sku is not found,
            // goodsPrice keeps its incoming value.
            gsd = goodsSkuDetailMapper.selectOne(gsd);
            if (gsd != null) {
                log.info("帮助好友接口获取sku:{}", JSON.toJSON(gsd));
                marketActivityGoods.setGoodsPrice(gsd.getSalesPrice());
            }
            marketActivityGoods.setGoodsAssembleNum(goods.getAssembleNum());
            marketActivityGoods.setGoodsName(goods.getGoodsName());
            marketActivityGoods.setGoodsPicUrl(goods.getCoverImg());
            marketActivityGoods.setActivityPersonNum(ma.getActivityPersonNum());
            // The caller's enriched goods list is attached to the stored row that is returned.
            temp.setMarketActivityGoods(marketActivityOrders.getMarketActivityGoods());
            // Reloaded to obtain activityOrdersNo, which getGoodsFriends filters on and the
            // request may lack.
            MarketActivityOrders maoTemp = marketActivityOrdersMapper.selectByPrimaryKey(marketActivityOrders.getId());
            marketActivityOrders.setActivityOrdersNo(maoTemp.getActivityOrdersNo());
            //已帮砍的好友
            List<BargainPlayers> goodsFriends = getGoodsFriends(marketActivityOrders);

            //已经砍掉的金额
            BigDecimal alreadyCut = BigDecimal.ZERO;
            // Stays zero when there are no helpers or no order number.
            if (!CollectionUtils.isEmpty(goodsFriends) && !StringUtils.isEmpty(marketActivityOrders.getActivityOrdersNo())) {
                alreadyCut = calCutAmount(goodsFriends);
            }
            temp.setAlreadyCut(alreadyCut);
            //用户可以用的时间
            Long leftTime = calLeftTime(temp);

            temp.setLeftTime(leftTime);
            return temp;
        } else {
            log.warn("活动商品没有找到");
            throw new CustomException("活动商品没有找到");
        }

    }

    /**
     * Throws when valid is 0, meaning the order was replaced by a re-launch.
     */
    private void checkMarketOrdersValid(MarketActivityOrders temp) {
        if (temp.getValid().equals(0)) {
            throw new CustomException("本次砍价已失效了");
        }
    }


    //帮好友砍一刀
    @Transactional
    public String helpCut(MarketActivityOrders marketActivityOrders) {
        if (marketActivityOrders.getId() == null) {
            throw new CustomException("帮助砍价的必要参数为空");
        }
        // Only the first BargainPlayers element is used; checkHelpCutParam needs its order number,
        // head image, name and openId.
        BargainPlayers bargainPlayers = marketActivityOrders.getBargainPlayers().get(0);

        checkHelpCutParam(bargainPlayers);
        //redis处理同一用户对同一活动订单只能帮砍一次
        String pkey = USER_HELP_CUT_KEY + marketActivityOrders.getUserNo() + "-" + marketActivityOrders.getId();
        log.info("help redis的key:{}", pkey);
        //4.key不存在则进行set    存在则报错
        if (!stringRedisTemplate.opsForValue().setIfAbsent(pkey, "")) {
            log.info("用户ID {} 帮助砍价过于频繁", marketActivityOrders.getUserNo());
            throw new CustomException("您已经帮助过好友嘞！");
        }
        //6.超过10天自动释放
        stringRedisTemplate.expire(pkey, 10, TimeUnit.DAYS);
        //查询当前有效的砍价活动
        Example example = new Example(MarketActivity.class);

        example.createCriteria()
                .andEqualTo("merchantId", marketActivityOrders.getMerchantId())
                .andEqualTo("activityNo", marketActivityOrders.getActivityNo())
                .andEqualTo("activityType", "0")
                .andEqualTo("activityStatus", Boolean.TRUE)
                .andCondition("DATE_FORMAT(NOW(),'%Y-%m-%d %H:%i:%S') BETWEEN DATE_FORMAT(activity_begin_time,'%Y-%m-%d %H:%i:%S') AND DATE_FORMAT(activity_end_time,'%Y-%m-%d %H:%i:%S')");
        // Unlike addMarketOrders, this requires the activity's time window to contain the current
        // database time.
        MarketActivity ma = marketActivityMapper.selectOneByExample(example);
        if (ma == null) {
            throw new CustomException("有效活动未找到，请联系管理员检查活动设置情况");
        }

        //判断自己有没有砍过
        MarketActivityOrders mao = marketActivityOrdersMapper.selectByPrimaryKey(marketActivityOrders.getId());
        checkMarketOrdersValid(mao);
        // The order row is given the request's openId and the activity's helper limit, which
        // checkMarketActivityOrdersVaild relies on.
        mao.setOpenId(marketActivityOrders.getOpenId());
        mao.setActivityPersonNum(ma.getActivityPersonNum());
        //砍过的好友
        List<BargainPlayers> goodsFriends = getGoodsFriends(mao);
        checkMarketActivityOrdersVaild(mao, goodsFriends);

        //获取到预先计算的价格列表砍一刀
        String key = REDIS_PRECALULATE_PRICE_ARRAY_KEY + mao.getActivityOrdersNo();
        RedisSerializer<String> stringSerializer = new StringRedisSerializer();

        // LPOP is atomic in Redis, so two concurrent helpers never receive the same amount; the
        // raw connection is closed in finally.
        RedisConnection connection = stringRedisTemplate.getConnectionFactory().getConnection();
        byte[] popped;
        try {
            // leftPushAll put the elements in reverse, so pops return them last-first; a stored
            // ["19.70","19.70","19.70"] or a remainder-last list like ["3.33","3.33","3.34"] gives
            // "3.34" first.
            popped = connection.lPop(stringSerializer.serialize(key));
        } finally {
            connection.close();
        }
        String value = popped == null ? null : new String(popped);
        // An empty or exhausted list means every precomputed share is taken.
        if (StringUtils.isEmpty(value)) {
            log.info("处理redis获取value异常：{}", value);
            throw new CustomException("帮助人数已满");
        }
        // Parsed via double; "12.34" becomes 12.34 because BigDecimal.valueOf uses
        // Double.toString.
        bargainPlayers.setAmount(BigDecimal.valueOf(Double.parseDouble(value)));
        bargainPlayers.setActivityOrdersNo(mao.getActivityOrdersNo());
        //砍价员进队
        bargainPlayersMapper.insertSelective(bargainPlayers);

        return value;

    }

    /**
     * Every helper must supply an order number, WeChat head image URL, nickname and openId; each
     * empty field gets its own message.
     */
    private void checkHelpCutParam(BargainPlayers bargainPlayers) {
        if (StringUtils.isEmpty(bargainPlayers.getActivityOrdersNo())) {
            throw new CustomException("活动编号不能为空");
        }
        if (StringUtils.isEmpty(bargainPlayers.getWxHeadUrl())) {
            throw new CustomException("微信头像不能为空");
        }
        if (StringUtils.isEmpty(bargainPlayers.getWxName())) {
            throw new CustomException("微信名称不能为空");
        }
        if (StringUtils.isEmpty(bargainPlayers.getOpenId())) {
            throw new CustomException("微信openId不能为空");
        }
    }

    /**
     * Allowed only when this openId has no helper row, leftTime is positive and helpers are below
     * the limit; with a limit of 3, two helpers pass and three are refused. selectOne expects at
     * most one row per openId and order.
     */
    private void checkMarketActivityOrdersVaild(MarketActivityOrders mao, List<BargainPlayers> goodsFriends) {
        BargainPlayers bp = new BargainPlayers();
        bp.setActivityOrdersNo(mao.getActivityOrdersNo());
        bp.setOpenId(mao.getOpenId());
        log.info("checkMarketActivityOrdersVaild的参数:{}", JSON.toJSON(bp));
        bp = bargainPlayersMapper.selectOne(bp);
        Long leftTime = calLeftTime(mao);
        //没有砍过且时间在有效期内，砍掉人数在范围内
        if (bp == null && leftTime > 0 && mao.getActivityPersonNum() > goodsFriends.size()) {
            //可以砍价
        } else {
            throw new CustomException("活动过期，或者砍价人数已满");
        }
    }

    /**
     * 预计算随机价格集合
     * 通过活动编号和goodsId取MarketActivityGoods的活动价,再以sku售价计算可砍金额
     *
     * @param ma
     * @param confirm
     * @return
     */
    private List<String> calcPreHandlePriceArray(MarketActivity ma, Orders confirm) {
        OrderItems item = confirm.getItems().get(0);
        MarketActivityGoods mag = new MarketActivityGoods();

        mag.setMarketActivityNo(ma.getActivityNo());
        mag.setGoodsId(item.getGoodsId());
        List<MarketActivityGoods> mags = marketActivityGoodsMapper.select(mag);
        if (CollectionUtils.isEmpty(mags)) {
            log.warn("活动商品查找异常activityNo:{},goodsId:{},skuNo:{}", ma.getActivityNo(), item.getGoodsId(), item.getSkuCode());
            throw new CustomException("活动商品查找异常");
        }
        //传过来的skuNo可能是 "" null ""一样不可靠,可能只要一个GoodsId就可以了
        GoodsSkuDetail gsd = new GoodsSkuDetail();
        gsd.setGoodsId(mag.getGoodsId());
        gsd.setSkuNo(item.getGoodsSkuNo());
        gsd.setIsDel(false);
        gsd.setIsEnabled(true);
        gsd = goodsSkuDetailMapper.selectOne(gsd);
        if (gsd == null) {
            log.warn("该商品未找到，可能是下架或者禁用");
            throw new CustomException("商品未找到");
        }
        // When several activity rows exist for the goods, the first is used.
        mag = mags.get(0);
        mag.setPrice(gsd.getSalesPrice());
        //获取可以砍下的金额
        BigDecimal canReducePrice = mag.getPrice().subtract(mag.getAmount()).setScale(2, BigDecimal.ROUND_HALF_UP);

        return doCalHandler(canReducePrice, ma);
    }

    /**
     * Splits the cuttable amount into activityPersonNum shares. In even mode ("0") the first n-1
     * get the rounded average and the last gets the remainder: 10.00 over 3 gives 3.33, 3.33,
     * 3.34, and a limit of 1 or less gives the whole amount. Any other type uses random shares
     * between 0 and twice the average.
     */
    private List<String> doCalHandler(BigDecimal canReducePrice, MarketActivity marketActivity) {

        double v = canReducePrice.doubleValue() / marketActivity.getActivityPersonNum();
        List<String> result;
        if ("0".equals(marketActivity.getBargainAmoutType())) {//均价
            result = new ArrayList<>(marketActivity.getActivityPersonNum());
            if (marketActivity.getActivityPersonNum() <= 1) {
                result.add(canReducePrice.toString());
                return result;
            }
            double renshu = marketActivity.getActivityPersonNum() - 1.0;
            //前面的人均摊，最后一人补齐差额
            BigDecimal frontManPrice = BigDecimal.valueOf(v).setScale(2, BigDecimal.ROUND_HALF_UP).multiply(BigDecimal.valueOf(renshu));

            BigDecimal lastManPrice = canReducePrice.subtract(frontManPrice);

            for (int i = 0; i < marketActivity.getActivityPersonNum() - 1; i++) {
                result.add(BigDecimal.valueOf(v).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            }
            result.add(lastManPrice.toString());
        } else {//随机
            result = getReduceList(canReducePrice, marketActivity.getActivityPersonNum(), BigDecimal.ZERO, BigDecimal.valueOf(v * 2));

        }
        return result;
    }


    /**
     * Draws totalReduceTimes doubles in [0, totalReduce), keeping only those strictly between min
     * and max. It scales each of the first n-1 to vs[i]/total × (totalReduce − min × n) + min,
     * rounded half-even, and gives the last the exact remainder. With 10.00, 3 shares, min 0 and
     * draws 1, 2, 1 (total 4), the result is 2.50, 5.00, 2.50.
     */
    public List<String> getReduceList(BigDecimal totalReduce, int totalReduceTimes, BigDecimal minReduce, BigDecimal maxReduce) {


        List<String> ret = new ArrayList<>();
        //随机数发生器
        Random rand = new Random();
        double[] vs = new double[totalReduceTimes];

        double total = 0;

        // Requires totalReduce and maxReduce both above minReduce.
        if (totalReduce.compareTo(minReduce) <= 0 || maxReduce.compareTo(minReduce) <= 0) {
            throw new CustomException("砍价预计算随机价失败，请联系管理员");
        }
        // i advances only when a draw is accepted, so the loop keeps drawing until every slot is
        // filled.
        for (int i = 0; i < totalReduceTimes; ) {
            while (true) {
                int flag = 0;
                double v = rand.nextDouble() * totalReduce.doubleValue();
                if (maxReduce.doubleValue() > v && v > minReduce.doubleValue()) {
                    vs[i] = v;
                    total += v;
                    i++;
                    break;
                }

                if (flag > 20) {
                    throw new CustomException("砍价预计算随机价失败，请联系管理员");
                }
                flag++;
            }

        }

        double minReduceVal = minReduce.doubleValue();

        BigDecimal t = BigDecimal.valueOf(0);
        for (int i = 0; i < totalReduceTimes - 1; i++) {
            double vss = 0;
            // Guards division when every accepted draw summed to zero, leaving that share at 0.
            if (total > 0) {
                vss = vs[i] / total * (totalReduce.doubleValue() - minReduceVal * totalReduceTimes) + minReduceVal;
            }

            BigDecimal reduce = BigDecimal.valueOf(vss).setScale(2, RoundingMode.HALF_EVEN);
            t = t.add(reduce);
            ret.add(reduce.toString());
        }
        // The last share absorbs rounding so the shares always sum to totalReduce exactly.
        ret.add(totalReduce.subtract(t).setScale(2, RoundingMode.HALF_EVEN).toString());
        return ret;
    }

    /**
     * 预先计算好的砍价金额存入redis列表，每位好友帮砍时取出一个
     *
     * @param list 预先计算好的价格
     * @param uuid 活动订单号
     */
    private void prePriceSetInRedis(List<String> list, String uuid) {
        //构建key
        String key = REDIS_PRECALULATE_PRICE_ARRAY_KEY + uuid;

        //list命令存入redis
        ListOperations<String, String> ops = stringRedisTemplate.opsForList();
        //redis中是否存在key
        if (ops.getOperations().hasKey(key)) {
            log.info("redis中已经存在该key_的活动编号:[{}]", uuid);
            throw new CustomException("已存在该活动编号，不能重复发起");
        }
        //放入
        ops.leftPushAll(key, list);
        log.info(uuid + "预计算价格插入到redis中");
    }

    /**
     * Builds one sku DTO per item from the goods number, sku number and the merchant's company
     * brand relation, then asks the offline service to enrich the order. On an exception it only
     * logs, and the list still holds the original order, so that order is returned. Otherwise the
     * first order of the returned list is used.
     */
    private Orders getOfflineInfo(Orders newOrder) {
        List<SysDimSkuPoDto> param = new ArrayList<>();
        CompanyBrandRelation companyBrandRelation = new CompanyBrandRelation();
        companyBrandRelation.setMerchantId(newOrder.getMerchantId());
        companyBrandRelation = companyBrandRelationMapper.selectOne(companyBrandRelation);
        for (OrderItems item : newOrder.getItems()) {
            SysDimSkuPoDto dto = new SysDimSkuPoDto();
            Goods goods = goodsMapper.selectByPrimaryKey(item.getGoodsId());
            dto.setProductCode(goods.getGoodsNo());
            dto.setSkuCode(item.getGoodsSkuNo());
            // sysBrandId takes the relation's merchantId as it stands.
            dto.setSysBrandId(companyBrandRelation.getMerchantId());
            dto.setSysCompanyId(companyBrandRelation.getCompanyId());
            param.add(dto);
        }
        List<Orders> list = new ArrayList<>();
        list.add(newOrder);
        try {
            list = offLineInfoHandlerServiceImpl.queryOfflineMemberInfoOrders(companyBrandRelation, list);
        } catch (Exception e) {
            log.warn(e.getMessage(), e);
        }

        return list.get(0);
    }
}
