/*
 * Runs a bargain ("reduce price") marketing activity for a single goods SKU. A launcher opens an
 * activity order, friends add reductions recorded as bargain player rows, and the launcher then
 * confirms and places a real order at the price that remains. Opening an order precomputes each
 * helper's reduction into a Redis list and raises a Redis freeze-stock counter keyed by goods id
 * and SKU; stock checks compare that counter with the database SKU stock. Delayed tasks on a
 * shared executor close expired activity orders and cancel unpaid orders, and the first task to
 * run for an activity order gives back one frozen unit. Query methods join activity, goods, SKU
 * and helper rows into display DTOs, and initScheduleByMarketOrders rebuilds the delayed tasks at
 * start-up.
 */
package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.ProcessBarUtil;
import com.lanlania.fastboot.quatatec.builder.OrdersBuilder;
import com.lanlania.fastboot.quatatec.dto.FriendsReduceDto;
import com.lanlania.fastboot.quatatec.dto.MyReducePriceDto;
import com.lanlania.fastboot.quatatec.entity.BargainPlayers;
import com.lanlania.fastboot.quatatec.entity.Config;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.entity.GoodsSkuDetail;
import com.lanlania.fastboot.quatatec.entity.MarketActivity;
import com.lanlania.fastboot.quatatec.entity.MarketActivityGoods;
import com.lanlania.fastboot.quatatec.entity.MarketActivityOrders;
import com.lanlania.fastboot.quatatec.entity.OrderItems;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.mapper.BargainPlayersMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsSkuDetailMapper;
import com.lanlania.fastboot.quatatec.mapper.MarketActivityGoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.MarketActivityMapper;
import com.lanlania.fastboot.quatatec.mapper.MarketActivityOrdersMapper;
import com.lanlania.fastboot.quatatec.mapper.OrderItemsMapper;
import com.lanlania.fastboot.quatatec.mapper.OrdersMapper;
import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.util.InputValidator;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang.time.DateUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.ListOperations;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.data.redis.core.ValueOperations;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StopWatch;
import org.springframework.util.StringUtils;

import tk.mybatis.mapper.entity.Example;

/**
 * 营销活动记录(砍价)
 */
@Service("marketActivityOrdersService")
public class MarketActivityOrdersServiceImpl implements MarketActivityOrdersService {
    private static final Logger log = LoggerFactory.getLogger(MarketActivityOrdersServiceImpl.class);

    @Autowired
    private MarketActivityGoodsMapper marketActivityGoodsMapper;

    @Autowired
    private MarketActivityOrdersMapper marketActivityOrdersMapper;


    @Autowired
    private BargainPlayersMapper bargainPlayersMapper;

    @Autowired
    private MarketActivityMapper marketActivityMapper;

    @Autowired
    private MarketActivityService marketActivityService;

    @Autowired
    private GoodsMapper goodsMapper;

    @Autowired
    private StringRedisTemplate stringRedisTemplate;

    @Autowired
    private OrdersMapper ordersMapper;

    @Autowired
    private GoodsSkuDetailMapper goodsSkuDetailMapper;

    @Autowired
    private OrderItemsMapper orderItemsMapper;

    @Autowired
    private GoodsService goodsService;

    /**
     * Shared executor for the delayed close and cancel tasks; they live only in this process's
     * memory, so initScheduleByMarketOrders recreates them from the database after a restart.
     */
    @Resource
    private ScheduledThreadPoolExecutor scheduledThreadPoolExecutor;

    @Autowired
    private ConfigService configService;

    @Autowired
    private OrdersService ordersService;

    /**
     * Format for a per-activity-order marker set-if-absent in reverseFreezeStock; the first caller
     * sets it and releases stock, and later callers for the same activity order return early for
     * the next seven days.
     */
    private static final String ORDER_CLOSE_KEY = "market_orders:%s:close_handler";

    /**
     * Prefix of the freeze-stock counter; the full key is prefix + goodsId + "-" + skuNo, and it
     * counts units held by open bargain orders of that SKU.
     */
    public static String REDIS_FREEZE_STOCK_KEY = "wx_reducePrice_freeze_stock_";

    /**
     * Prefix of the Redis list holding the precomputed reduction amounts; the activity order
     * number (a UUID string) is appended.
     */
    public static String REDIS_PRECALULATE_PRICE_ARRAY_KEY = "wx_reducePrice_preCal_";

    /**
     * Format of a per-user lock key that addOrder holds for ten seconds to refuse quick repeat
     * submissions.
     */
    private static final String USER_ADD_ORDER_KEY = "user:%s:add_order";

    @Autowired
    private AssembleService assembleService;

    /**
     * Pages the launcher's available activity-goods rows, then turns each one into a "my bargain"
     * DTO through chooseMyReduceByRule.
     */
    @Override
    public PageInfo<MyReducePriceDto> queryMyReduce(Date currentTime, MarketActivityOrders mao, Integer merchantId, int pageNum, int pageSize) {
        // PageHelper pages only the next mapper query, so this call must stay directly in front of
        // selectAvailbleOrdersByRule.
        PageHelper.startPage(pageNum, pageSize);
        // 首先根据活动订单发起人的用户号，获取到该用户所有的砍价记录
        List<MarketActivityGoods> marketActivityGoods =
                marketActivityOrdersMapper.selectAvailbleOrdersByRule(mao.getLaunchUserNo(), merchantId);
        // The PageInfo takes the page and total counts from the paged query; chooseMyReduceByRule
        // copies them into the DTO page.
        PageInfo<MarketActivityGoods> pageInfo = new PageInfo<>(marketActivityGoods);
        return chooseMyReduceByRule(currentTime, pageInfo);
    }

    /**
     * Builds an unpaged "my bargain" list from the user's activity orders. For each order it reads
     * the activity goods rows of the same activity and goods, the merchant's goods and the SKU
     * detail, then adds the reduction so far, a status sign and the remaining time.
     */
    public List<MyReducePriceDto> queryMyReduce1(Date currentTime, MarketActivityOrders mao, Integer merchantId, int pageNum, int pageSize) {
        log.info("我的砍价  参数为===>{},{}", mao.getUserNo(), merchantId);
        List<MarketActivityGoods> orders =
                marketActivityOrdersMapper.selectMarketActivityordersByRule(mao.getUserNo(), merchantId);
        // current decides the status sign, while the remaining time below is measured from the
        // caller's currentTime.
        Date current = new Date();
        List<MyReducePriceDto> collect = orders.stream().map(e -> {
            Example hdGoodExa = new Example(MarketActivityGoods.class);
            hdGoodExa.createCriteria().andEqualTo("marketActivityNo", e.getMarketActivityNo())
                    .andEqualTo("goodsNo", e.getGoodsNo());
            List<MarketActivityGoods> marketActivityGoods = marketActivityGoodsMapper.selectByExample(hdGoodExa);
            MyReducePriceDto result = new MyReducePriceDto();
            Integer goodsId = null;
            // Every matching activity-goods row overwrites the same result fields, so the last row
            // whose goods is found decides the shown picture, SKU name and price.
            for (MarketActivityGoods activityGoods : marketActivityGoods) {
                Example goodsExa = new Example(Goods.class);
                Example.Criteria criteria1 = goodsExa.createCriteria();
                criteria1.andEqualTo("goodsNo", activityGoods.getGoodsNo()).andEqualTo("isDel", Boolean.FALSE);
                criteria1.andEqualTo("merchantId", merchantId);
                Goods goods = goodsMapper.selectOneByExample(goodsExa);
                // Skips rows whose goods is deleted, missing or owned by another merchant; if all
                // are skipped, goodsId stays null and no SKU choice is made.
                if (goods == null) {
                    continue;
                }
                GoodsSkuDetail goodsSkuDetail = new GoodsSkuDetail();
                goodsSkuDetail.setGoodsId(goods.getId());
                goodsSkuDetail.setSkuNo(activityGoods.getSkuNo());
                // When no SKU detail exists, the probe object is kept, so spec names, sales price
                // and show SKU come out null for that row.
                GoodsSkuDetail skuFound = goodsSkuDetailMapper.selectOne(goodsSkuDetail);
                if (skuFound != null) {
                    goodsSkuDetail = skuFound;
                }
                goodsId = goods.getId();
                // Copies the activity-order row's properties into the DTO on each pass, before the
                // explicit setters below.
                BeanUtils.copyProperties(e, result);
                if (goods != null) {
                    // The frozen count this returns is not used; the call still throws
                    // CustomException if the Redis counter is not numeric.
                    getSkockNum(activityGoods.getSkuNo(), goods.getId());
                    // These setters change only the in-memory activity-goods row; nothing here
                    // writes them back to the database.
                    activityGoods.setGoodsPrice(goods.getSalePrice());
                    activityGoods.setGoodsAssembleNum(goods.getAssembleNum());
                    activityGoods.setGoodsName(goods.getGoodsName());
                    activityGoods.setGoodsPicUrl(goods.getCoverImg());
                    activityGoods.setActivityPersonNum(e.getActivityPersonNum());
                    activityGoods.setOrdersStatus(e.getOrdersStatus());
                    activityGoods.setActivityOrdersId(e.getId());
                }
                result.setGoodsSku(e.getSkuNo());
                result.setGoodsPicUrl(goods.getCoverImg());
                result.setGoodsSkuName(goodsSkuDetail.getSpecNames());
                result.setMarketActivityOrdersNo(e.getActivityOrderNo());
                result.setSalePrice(goodsSkuDetail.getSalesPrice());
                result.setShowSkuNo(goodsSkuDetail.getSkuNo());
            }

            // Picks the activity-goods row whose SKU has the lowest sales price, and among ties
            // the lowest floor; with no goods found the order's own SKU is shown.
            MarketActivityGoods marketActivityGoods1 = goodsId == null ? null : chooseSkuByRule(marketActivityGoods, goodsId + "");
            if (marketActivityGoods1 == null) {
                result.setShowSkuNo(e.getSkuNo());
            } else {
                result.setShowSkuNo(marketActivityGoods1.getSkuNo());
            }
            // 获取已砍总价
            BigDecimal reduceTotalAmount = BigDecimal.ZERO;
            if (!StringUtils.isEmpty(e.getActivityOrderNo())) {
                BargainPlayers bp = new BargainPlayers();
                bp.setActivityOrdersNo(e.getActivityOrderNo());
                List<BargainPlayers> select = bargainPlayersMapper.select(bp);
                // Sums the helpers' amounts; for example, helpers of 3.50 and 1.20 give an
                // already-reduced total of 4.70.
                reduceTotalAmount = select.stream().map(f -> f.getAmount()).reduce(BigDecimal.ZERO, (x, y) -> y.add(x));
            }
            result.setAlreadyReduce(reduceTotalAmount + "");
            // 判断当前订单的状态属于哪个类型
            int step = getActivitySign(e, current);
            result.setActivitySign(step);
            // Deadline is creation time plus the term in hours; for a row created at 10:00 with a
            // 24-hour term it falls at 10:00 the next day, and remianTimeMills turns negative
            // after that.
            Date date = DateUtils.addHours(e.getGmtCreate(), e.getActivityTermValidity());
            long remianTimeMills = date.getTime() - currentTime.getTime();
            if (step == 1) {
                result.setRemainingTime(remianTimeMills + "");
                result.setActivitySign(1);
            } else if (step == 2) {
                result.setRemainingTime(null);
                result.setRemainingTime("砍价已过期");
                result.setActivitySign(2);
            } else {
                result.setRemainingTime(remianTimeMills + "");
                result.setAlreadyReduce("已砍" + reduceTotalAmount + "元恭喜已砍到最低价");
                result.setActivitySign(3);
            }
            return result;
        }).collect(Collectors.toList());
        return collect;
    }

    /**
     * Returns 2 once creation time plus term hours is before current. Otherwise it returns 3 only
     * when the helper count exactly equals the activity's required number of people, and 1 in
     * every other case.
     */
    private int getActivitySign(MarketActivityGoods activityGoods, Date current) {
        Date gmtCreate = activityGoods.getGmtCreate();
        Integer activityTermValidity = activityGoods.getActivityTermValidity();
        if (DateUtils.addHours(gmtCreate, activityTermValidity).before(current)) {
            return 2;
        } else {
            if (!StringUtils.isEmpty(activityGoods.getActivityOrderNo())) {
                BargainPlayers bp = new BargainPlayers();
                bp.setActivityOrdersNo(activityGoods.getActivityOrderNo());
                List<BargainPlayers> select = bargainPlayersMapper.select(bp);
                if (!CollectionUtils.isEmpty(select) && select.size() == activityGoods.getActivityPersonNum()) {
                    return 3;
                }
            }
        }
        return 1;
    }

    /**
     * Builds the page a friend sees for someone else's activity order. Status 5 means a real order
     * is already linked, 1 means the term has passed, 2 means the order is closed, and 0 means
     * bargaining is open. isReduced 1 marks a viewer whose openId has already helped.
     */
    @Override
    public FriendsReduceDto queryHelpFriends(String userNo, String activityOrdersNo, String goodsId, String showSkuNo, String openId) {
        FriendsReduceDto result = new FriendsReduceDto();
        MarketActivityOrders mao = new MarketActivityOrders();
        mao.setActivityOrdersNo(activityOrdersNo);
        MarketActivityOrders marketActivityOrders = marketActivityOrdersMapper.selectOne(mao);
        if (marketActivityOrders == null) {
            log.info("营销订单未找到，营销订单号:[{}]" + mao.getActivityOrdersNo());
            throw new CustomException("营销订单未找到");
        }
        // addOrder writes ordersNo once the launcher places the real order, so a non-empty value
        // means checkout has already happened.
        if (!StringUtils.isEmpty(marketActivityOrders.getOrdersNo())) {
            log.info("该营销订单已经支付过:[{}]", activityOrdersNo);
            result.setStatus(5);
            return result;
        }
        // 2、判断活动存在不存在
        MarketActivity marketActivity = new MarketActivity();
        marketActivity.setActivityNo(marketActivityOrders.getActivityNo());
        marketActivity.setActivityStatus(true);
        // Only activities whose status flag is true match, so a disabled activity raises the same
        // error as one that is missing.
        marketActivity = marketActivityMapper.selectOne(marketActivity);
        if (marketActivity == null) {
            log.info("活动未找到(或活动状态为关闭)_活动编码:[{}]", mao.getActivityNo());
            throw new CustomException("活动未找到(或已关闭)");
        }
        MarketActivityGoods marketActivityGoods = new MarketActivityGoods();
        marketActivityGoods.setMarketActivityNo(marketActivity.getActivityNo());
        marketActivityGoods.setSkuNo(marketActivityOrders.getGoodsSkuNo());
        // The activity-goods row of this activity and the order's bargain SKU supplies the floor
        // amount used later.
        marketActivityGoods = marketActivityGoodsMapper.selectOne(marketActivityGoods);// 获取活动商品的价格
        GoodsSkuDetail show = new GoodsSkuDetail();
        // goodsId is parsed as an int, so a non-numeric value throws NumberFormatException.
        show.setGoodsId(Integer.parseInt(goodsId));
        show.setSkuNo(showSkuNo);
        // show is the SKU displayed to the friend; it may differ from the SKU the bargain was
        // opened on.
        show = goodsSkuDetailMapper.selectOne(show);
        GoodsSkuDetail realSku = new GoodsSkuDetail();
        realSku.setSkuNo(marketActivityGoods.getSkuNo());
        realSku.setGoodsId(show.getGoodsId());
        // realSku is the bargain SKU under the same goods, and its current sales price replaces
        // the activity price used in the reduction maths.
        realSku = goodsSkuDetailMapper.selectOne(realSku);
        marketActivityGoods.setPrice(realSku.getSalesPrice());
        // Copies the shown SKU's fields into the DTO first; the sale price and picture below then
        // take priority.
        BeanUtils.copyProperties(show, result);
        result.setSalePrice(show.getSalesPrice());
        Goods goods = goodsMapper.selectById(Integer.parseInt(goodsId));
        result.setGoodsPicUrl(goods.getCoverImg());
        result.setGoodsId(Integer.valueOf(goodsId));
        result.setIsReduced(0);
        long remainTime = getRemainTime(marketActivityOrders, marketActivity);
        result.setRemainingTime(remainTime + "");
        result.setStatus(0);
        List<BargainPlayers> friendsAssistList = getFriendsAssistList(marketActivityOrders);
        if (!CollectionUtils.isEmpty(friendsAssistList)) {
            // 判断当前未登录用户给好友砍过价
            boolean anyMatch = friendsAssistList.stream().anyMatch(e -> e.getOpenId().equals(openId));
            if (anyMatch) {
                result.setActivityStatusDesc("已帮助好友砍价，你也去参与砍价吧");
                result.setIsReduced(1);
                result.setRemainingTime(null);
                return result;
            }
        }
        // Expiry is measured from the activity order's creation plus the activity's term hours,
        // not from the activity's end time.
        if (DateUtils.addHours(marketActivityOrders.getGmtCreate(), marketActivity.getActivityTermValidity()).before(new Date())) {
            result.setActivityStatusDesc("未在24小时内支付，砍价已过期");
            result.setStatus(1);
            result.setRemainingTime(null);
            return result;
        }
        // Order status "2" is the closed state that cancelReducePrice writes when the term ends.
        if ("2".equals(marketActivityOrders.getOrdersStatus())) {
            result.setStatus(2);
            return result;
        }
        // In this call the remaining time set above is replaced by an empty string whenever
        // helpers exist.
        return getFriendsReduceDto(result, goods, marketActivity, friendsAssistList, marketActivityGoods);

    }

    /**
     * Builds the launcher's own view of an activity order. It reports the amount reduced so far
     * and what is left to reduce, and once all helpers have joined it gives the amount still to
     * pay. Status 2 means expired, 3 means ready to pay and 5 means already ordered.
     */
    @Override
    public FriendsReduceDto queryWithFriendsInfo(String userNo, String activityOrdersNo,
                                                 String showGoodsId, String showSkuNo, Integer merchantId, String openId) {
        FriendsReduceDto result = new FriendsReduceDto();
        MarketActivityOrders mao = new MarketActivityOrders();
        mao.setActivityOrdersNo(activityOrdersNo);
        mao = marketActivityOrdersMapper.selectOne(mao);
        // reducedStatus starts at 0, and getFriendsReduceDto raises it to 1 when any helper
        // exists.
        result.setReducedStatus(0);
        if (mao == null) {
            log.info("未找到该营销订单，入参营销订单号:[{}]", activityOrdersNo);
            throw new CustomException("未找到该营销订单");
        }
        // 判断是否可以参与营销活动
        MarketActivity marketActivity = new MarketActivity();
        marketActivity.setActivityNo(mao.getActivityNo());
        marketActivity.setActivityStatus(true);
        marketActivity = marketActivityMapper.selectOne(marketActivity);
        // An inactive or missing activity returns a partial DTO holding only a message, not an
        // exception.
        if (marketActivity == null) {
            result.setActivityStatusDesc("活动已过期，立即查看其他活动");
            return result;
        }
        Goods goods = goodsMapper.selectById(Integer.parseInt(showGoodsId));

        List<MarketActivityGoods> desc = marketActivityOrdersMapper.selectAvailbleOrdersByRule(userNo, merchantId);
        result.setStatus(0);
        // Keeps only the user's row for this activity order and the displayed goods id, compared
        // as strings.
        desc = desc.stream().filter(e -> e.getActivityOrderNo().equals(activityOrdersNo) && String.valueOf(e.getGoodsId()).equals(showGoodsId)).collect(Collectors.toList());
        // 获取营销订单的具体信息
        MarketActivityGoods real = marketActivityOrdersMapper.selectOrdersAndSkuInfo(activityOrdersNo, Integer.valueOf(showGoodsId));
        if (desc != null && !CollectionUtils.isEmpty(desc)) {
            BeanUtils.copyProperties(desc.get(0), result);
            result.setSalePrice(real.getPrice());
            if (marketActivity.getActivityEndTime().before(new Date())) {
                result.setActivityStatusDesc("活动已过期，立即查看其他活动");
                return result;
            }
            // 附带获取好友批量砍价的信息 ==> 剩余时间 砍价数组 最低价格
            List<BargainPlayers> friendsAssistList = getFriendsAssistList(mao);
            if (DateUtils.addHours(mao.getGmtCreate(), marketActivity.getActivityTermValidity()).before(new Date())) {
                result.setActivityStatusDesc("未在24小时内支付，砍价已过期");
                result.setStatus(2);
                return result;
            }
            // getFriendsReduceDto fills and returns the same result object, so later setters on
            // result also show in friendsReduceDto.
            FriendsReduceDto friendsReduceDto = getFriendsReduceDto(result, goods, marketActivity, friendsAssistList, real);
            long remainTime = getRemainTime(mao, marketActivity);
            result.setRemainingTime(remainTime + "");
            // A negative remaining time marks the order invalid and clears the time, even though
            // the earlier expiry check normally returns first.
            if (remainTime < 0) {
                result.setStatus(2);// 已失效
                result.setRemainingTime(null);
            }
            // 若已经全部砍完，则直接返回金额
            if (verifyCanPay(desc.get(0), friendsAssistList, real)) {
                // Amount left to pay is the sale price minus the parsed reduced total; for
                // example, 99.00 minus 30.5 gives 68.50.
                result.setActivityStatusDesc("已砍"+friendsReduceDto.getAlreadyReduce()+ "元，不能再砍了哦，请支付剩余金额还需支付" +
                		(friendsReduceDto.getSalePrice().subtract(BigDecimal.valueOf(Double.parseDouble(friendsReduceDto.getAlreadyReduce())))) +"元");
                result.setStatus(3);
                return result;
            }
            result.setActivityStatusDesc("已砍" + friendsReduceDto.getAlreadyReduce() + "元，还可砍" + friendsReduceDto.getCanReducePrice() + "元");
            result.setGoodsSku(mao.getGoodsSkuNo());
            result.setGoodsId(Integer.valueOf(showGoodsId));
            result.setMerchantId(desc.get(0).getMerchantId());
            // A linked real order marks status 5 but still returns the full DTO.
            if (!StringUtils.isEmpty(mao.getOrdersNo())) {
                log.info("该营销订单已经支付过:[{}]", activityOrdersNo);
                result.setStatus(5);
            }
            return friendsReduceDto;
        } else {
            // Returns null rather than throwing when the user has no matching available row.
            log.info("未找到营销商品记录，营销订单号:[{}]", mao.getActivityOrdersNo());
            return null;
        }

    }

    /**
     * 返回剩余时间
     *
     * @param mao
     * @param marketActivity
     * @return
     */
    private long getRemainTime(MarketActivityOrders mao, MarketActivity marketActivity) {
        // Milliseconds from now until creation time plus the activity's term hours; the result is
        // negative once the term has passed.
        long time = DateUtils.addHours(mao.getGmtCreate(), marketActivity.getActivityTermValidity()).getTime();
        return time - new Date().getTime();
    }

    /**
     * 添加营销活动订单 0 ==> 活动无效、已参加过、库存不足或查询不到活动商品 营销订单号 ==> 添加营销订单成功
     *
     * @param userNo     用户号
     * @param skuNo      skuNo
     * @param activityNo 活动编号（下单时需要传入）
     * @return
     */
    @Override
    @Transactional
    public String addMarketActivityOrders(String userNo, String skuNo, String activityNo, Integer goodsId) {
        // Returns "0" for every rejection: an inactive activity, an open order already existing
        // for the same launcher, activity and goods, too little stock, no activity goods, or a
        // failed Redis or database write. On success it returns the new activity order number.
        Date current = new Date();
        // 判断该商品是否存在砍价活动、查询该用户是否已经参加过该商品的活动
        MarketActivity ma = getMarketActivity(activityNo);
        if (!checkActivityTimeValid(ma, current)) {
            log.info("活动不在有效期内或活动不存在_活动编号:[{}]", activityNo);
            return "0";
        }
        Goods goods = goodsMapper.selectById(goodsId);
        GoodsSkuDetail goodsSkuDetail = new GoodsSkuDetail();
        goodsSkuDetail.setGoodsId(goodsId);
        goodsSkuDetail.setSkuNo(skuNo);
        goodsSkuDetail = goodsSkuDetailMapper.selectOne(goodsSkuDetail);
        if (goodsSkuDetail == null) {
            throw new CustomException("商品sku数据未找到,skuNo:" + skuNo + ",goodsId:" + goodsId);
        }
        // 如果存在活动,判断该用户是否已经砍过该商品价格
        MarketActivityOrders mao = new MarketActivityOrders();
        mao.setLaunchUserNo(userNo);
        mao.setActivityNo(activityNo);
        mao.setGoodsNo(goods.getGoodsNo());
        mao.setOrdersStatus("0");// 待砍价
        mao.setTradeStatus("0");// 未支付
        // Any open, unpaid order for the same launcher, activity and goods blocks a second one.
        List<MarketActivityOrders> select = marketActivityOrdersMapper.select(mao);
        if (!CollectionUtils.isEmpty(select)) {
            log.info("发起人:[{}],已经参加过活动:[{}]", userNo, activityNo);
            return "0";
        }
        // 检查活动库存是否足够
        // 这里库存记录在redis中。则不需要查询花活动goods表
        if (!checkActivityStockValid(goods, goodsSkuDetail)) {
            log.info("活动库存不足_skuNo:[{}]_活动编号:[{}]", skuNo, activityNo);
            return "0";
        }
        // 获取对应商品的价格区间
        List<MarketActivityGoods> goodsDetail = marketActivityGoodsMapper.getGoodsDetail(activityNo, skuNo, goods.getGoodsNo(), null, null);
        if (CollectionUtils.isEmpty(goodsDetail)) {
            log.info("查询不到活动商品信息_skuNO:[{}]", skuNo);
            return "0";
        }
        // 获取营销活动订单号
        UUID uuid = UUID.randomUUID();
        String s = uuid.toString();
        List<String> list = calcPreHandlePriceArray(activityNo, goodsDetail);
        // Refuses to continue if a price list is already stored under this UUID.
        if (!prePriceSetInRedis(list, s)) {
            return "0";
        }
        // Freezes one unit of this SKU in Redis before the database insert.
        getSkockNumSetInRedis(skuNo, goodsId, activityNo);
        // Redis writes are not rolled back by the database transaction, so a failed insert undoes
        // the price list and the frozen unit by hand.
        if (saveActivityOrders(userNo, goodsDetail.get(0), activityNo, list, uuid) == 0) {
            stringRedisTemplate.delete(REDIS_PRECALULATE_PRICE_ARRAY_KEY + s);
            stringRedisTemplate.opsForValue().increment(REDIS_FREEZE_STOCK_KEY + goodsId + "-" + skuNo, -1);
            return "0";
        }
        // Closes the bargain when the activity's term in hours has passed; cancelReducePrice does
        // nothing if the order is no longer unpaid.
        scheduledThreadPoolExecutor.schedule(() -> {
            log.info("close order {} schedule start ...", s);
            cancelReducePrice(userNo, activityNo, s, goodsId);
        }, ma.getActivityTermValidity(), TimeUnit.HOURS);
        return s;
    }

    /**
     * Closes one unpaid activity order, identified by number, activity and launcher, by setting
     * its status to "2", then gives back its frozen unit. It returns at once when no unpaid row
     * matches.
     */
    private void cancelReducePrice(String userNo, String activityNo, String activityOrdersNo, Integer goodsId) {
        StopWatch sw = new StopWatch("砍价活动订单:" + activityOrdersNo);
        sw.start();
        MarketActivityOrders mao = new MarketActivityOrders();
        mao.setActivityOrdersNo(activityOrdersNo);
        mao.setActivityNo(activityNo);
        mao.setLaunchUserNo(userNo);
        mao.setTradeStatus("0");
        mao = marketActivityOrdersMapper.selectOne(mao);
        if (mao == null) {
            return;
        }
        mao.setOrdersStatus("2");
        mao.setGmtModified(new Date());
        // Writes only the non-null fields, so the status and modified time change without touching
        // the rest of the row.
        marketActivityOrdersMapper.updateByPrimaryKeySelective(mao);
        // 解除redis库存
        reverseFreezeStock(goodsId, mao.getGoodsSkuNo(), mao.getActivityOrdersNo());
        sw.stop();
        log.info("定时任务:-------->" + sw.getId() + ",持续时间:" + sw.getTotalTimeMillis());
    }

	/*
     * 检查营销活动订单是否仍然属于进行中
	 * 
	 */
    private boolean checkActivityOrdersInProcessing(String userNo, String activityNo, String goodsNo, String activityOrdersNo) {
        // Throws when no open, unpaid row matches all five keys. It returns true while no real
        // order is linked (ordersNo empty) and false once addOrder has linked one.
        MarketActivityOrders mao = new MarketActivityOrders();
        mao.setLaunchUserNo(userNo);
        mao.setGoodsNo(goodsNo);
        mao.setOrdersStatus("0");// 待砍价
        mao.setTradeStatus("0");// 未支付
        mao.setActivityNo(activityNo);
        mao.setActivityOrdersNo(activityOrdersNo);
        List<MarketActivityOrders> select = marketActivityOrdersMapper.select(mao);
        if (CollectionUtils.isEmpty(select)) {
            throw new CustomException("未找到该营销订单" + activityOrdersNo);
        }
        log.info("confirm ==》 查询活动订单表结果:[{}]", JSON.toJSON(select));
        if (StringUtils.isEmpty(select.get(0).getOrdersNo())) {
            return true;
        }
        return false;
    }

    /**
     * 发起人下单
     *
     * @param userNo
     * @param skuNo
     * @param activityNo
     */
    public int addOrders(String userNo, String skuNo, String activityNo, String goodsNo) {
        // Looks up the launcher's open activity order for this activity and SKU. It then inserts
        // an Orders row whose pay amount is the activity price minus the sum of the helpers'
        // amounts, and returns the insert count.
        MarketActivityOrders mao = new MarketActivityOrders();
        mao.setActivityNo(activityNo);
        mao.setGoodsSkuNo(skuNo);
        mao.setLaunchUserNo(userNo);
        mao.setOrdersStatus("0");// 待砍价
        mao = marketActivityOrdersMapper.selectOne(mao);
        if (mao == null) {
            log.error("订单不存在_活动编号:[{}],skuNo:[{}],发起人:[{}]", activityNo, skuNo, userNo);
            throw new CustomException("订单不存在");
        }
        // 获取商品信息
        MarketActivityGoods mag = new MarketActivityGoods();
        mag.setSkuNo(skuNo);
        // The activity goods is found by SKU alone, with no activity filter.
        mag = marketActivityGoodsMapper.selectOne(mag);
        BargainPlayers bp = new BargainPlayers();
        bp.setActivityOrdersNo(mao.getActivityOrdersNo());
        List<BargainPlayers> select = bargainPlayersMapper.select(bp);
        BigDecimal reduce = select
                .stream()
                .map(e -> e.getAmount())
                .reduce(BigDecimal.ZERO, (x, y) -> y.add(x));
        return saveInOrders(mag, reduce);
    }

    /**
     * Validates a bargain checkout and fills the order and its single item with prices. The pay
     * amount is the SKU sales price minus all helper amounts; it must not be negative or below the
     * activity floor. The incoming object is changed in place and returned.
     */
    @Override
    public Orders confirm(Orders orders) {

        //1. 参数校验
        checkUserInfo(orders);
        // Items are checked before the get(0) calls below, so an empty item list fails with a
        // clear error.
        checkActivityOrdersNo(orders);//校验活动订单编号
        checkActivityNo(orders.getActivityNo());

        checkGoodsItem(orders.getItems());

        //2.校验商品规格和价格
        List<OrderItems> customGoodsList = orders.getItems();
        // The order's merchant id is copied onto each item because the goods lookup filters by
        // merchant.
        customGoodsList.stream().forEach(e -> e.setMerchantId(orders.getMerchantId()));
        if (!checkActivityOrdersInProcessing(orders.getUserNo(),
                orders.getActivityNo(), orders.getItems().get(0).getGoodsNo(), orders.getActivityOrdersNo())) {
            throw new CustomException("不能重复发起");
        }
        // The single-item rule in checkGoodsItem means this Goods describes exactly that item.
        Goods customGood = convertOrderItemsToGoods(orders.getItems());
        // The returned SKU stock is already reduced by the Redis frozen count.
        List<GoodsSkuDetail> customSkuInfo = convertOrderItemsToSkuInfo(orders.getItems(), orders.getActivityOrdersNo());
        Goods dbGoods = checkAndGetGoodsInfo(customGood);
        // Builds Goods probes from SKU rows for the stock check; id is set from goodsId because
        // the copy brings over the SKU's own id.
        List<Goods> readyCheckGoods = customSkuInfo.stream()
                .map(e -> {
                            Goods goods = new Goods();
                            BeanUtils.copyProperties(e, goods);
                            goods.setId(e.getGoodsId());
                            return goods;
                        }
                ).collect(Collectors.toList());

        BargainPlayers bp = new BargainPlayers();
        bp.setActivityOrdersNo(orders.getActivityOrdersNo());
        List<BargainPlayers> select = bargainPlayersMapper.select(bp);
        BigDecimal lastPay = BigDecimal.ZERO;
        if (!CollectionUtils.isEmpty(select)) {
            BigDecimal reduce = select
                    .stream()
                    .map(e -> e.getAmount())
                    .reduce(BigDecimal.ZERO, (x, y) -> y.add(x));
            lastPay = reduce == null ? BigDecimal.ZERO : reduce;
            // For example, a sales price of 100.00 with helpers totalling 35.00 gives a pay amount
            // of 65.00.
            lastPay = customSkuInfo.get(0).getSalesPrice().subtract(lastPay);
            if (lastPay.compareTo(BigDecimal.ZERO) < 0) {
                log.info("创建订单失败:REASON_支付价格小于0,当前计算价格为:[{}]", lastPay);
                throw new CustomException("创建订单失败:REASON_支付价格小于0");
            }
            orders.setPayAmount(lastPay);
        } else {
            orders.setPayAmount(customSkuInfo.get(0).getSalesPrice());
        }

        log.info("支付价格:[{}]", orders.getPayAmount());
        // Re-reads each SKU from the database, so the check compares raw stock with the frozen
        // counter.
        for (Goods readyCheckGood : readyCheckGoods) {
            //3.库存校验
            GoodsSkuDetail goodsSkuDetail = new GoodsSkuDetail();
            goodsSkuDetail.setGoodsId(readyCheckGood.getId());
            goodsSkuDetail.setSkuNo(readyCheckGood.getSkuNo());
            goodsSkuDetail = goodsSkuDetailMapper.selectOne(goodsSkuDetail);
            if (!checkActivityStockValid(readyCheckGood, goodsSkuDetail)) {
                throw new CustomException("库存不足_SKU:" + readyCheckGood.getSkuNo());
            }

        }
        MarketActivityGoods mag = new MarketActivityGoods();
        mag.setGoodsNo(customSkuInfo.get(0).getGoodsNo());
        mag.setMarketActivityNo(orders.getActivityNo());
        // Falls back to the goods number as the SKU key when the item carries no SKU number.
        mag.setSkuNo(customSkuInfo.get(0).getSkuNo() == null ? customSkuInfo.get(0).getGoodsNo() : customSkuInfo.get(0).getSkuNo());
        mag = marketActivityGoodsMapper.selectOne(mag);
        BigDecimal lowPrice = mag.getAmount();
        // The floor is the activity goods amount; for example, price 100.00, floor 50.00 and
        // helpers totalling 60.00 give 40.00, which is rejected.
        if (orders.getPayAmount().compareTo(lowPrice) < 0) {
            log.info("创建订单失败:REASON_支付价格小于低价,当前计算价格为:[{}]", customSkuInfo.get(0).getPayAmount());
            throw new CustomException("创建订单失败:REASON_支付价格小于低价");
        }
        log.info("创建订单的商品sku价格:[{}],商品底价:[{}],支付金额:[{}]", customSkuInfo.get(0).getSalesPrice(), mag.getAmount());
        log.info("砍价 confirm orders => {}", JSONObject.toJSONString(orders));
        // Fills each item whose SKU matches: image, prices, and every amount set to the pay
        // amount, with zero activity and point deductions.
        customSkuInfo.forEach(sku -> {
            sku.setGoodsName(dbGoods.getGoodsName());
            sku.setGoodsNo(dbGoods.getGoodsNo());
            orders.getItems().forEach(orderItems -> {
                if (orderItems.getGoodsSkuNo().equals(sku.getSkuNo())) {
                    orderItems.setGoodsImg(sku.getSkuImg());
                    orderItems.setGoodsNo(sku.getGoodsNo());
                    orderItems.setMarketPrice(sku.getMarketPrice());
                    orderItems.setSalePrice(sku.getSalesPrice());
                    orderItems.setItemsAmount(orders.getPayAmount());
                    orderItems.setItemsPayAmount(orders.getPayAmount());
                    orderItems.setWepayAmount(orders.getPayAmount());
                    orderItems.setItemsActiveDeduction(BigDecimal.ZERO);
                    orderItems.setItemsPointDeduction(BigDecimal.ZERO);
                }
            });

        });
        return orders;


    }

    /**
     * Rejects an order without an activity order number before any lookup uses it.
     */
    private void checkActivityOrdersNo(Orders orders) {
        if (StringUtils.isEmpty(orders.getActivityOrdersNo())) {
            throw new IllegalArgumentException("活动订单编号为空");
        }
    }

    /**
     * Places the real order for a bargain. It takes a short per-user lock, checks shipping fields,
     * confirms prices, inserts the order and items, and links the order number to the activity
     * order. It then schedules a cancel after the merchant's unpaid-order wait, and returns the
     * new order id.
     */
    @Override
    @Transactional
    public Integer addOrder(Orders orders) {

        log.info("订单入库的参数======> {}", JSONObject.toJSONString(orders));

        String key = String.format(USER_ADD_ORDER_KEY, orders.getUserId());
        // setIfAbsent is false when another submit by the same user still holds the key.
        if (!stringRedisTemplate.opsForValue().setIfAbsent(key, "")) {
            log.info("用户ID {} 下单操作过于频繁", orders.getUserId());
            throw new CustomException("操作过于频繁");
        }

        // The key is not deleted at the end, so even a successful submit blocks the same user for
        // ten seconds.
        stringRedisTemplate.expire(key, 10, TimeUnit.SECONDS);

        //1. 校验物流信息
        checkOrdersShippingInfo(orders);
        //2.得到确认的订单对象
        Orders newOrder = this.confirm(orders);
        // 支付金额
        BigDecimal payAmount = newOrder.getPayAmount();
        log.info("创建支付价格:[{}]", JSONObject.toJSON(orders));
        //3.有差异的订单信息进行二次确认
        newOrder = OrdersBuilder
                .getBuilder(newOrder)
                .build();
        log.info("创建支付价格1:[{}]", JSONObject.toJSON(newOrder));
        for (OrderItems items : newOrder.getItems()) {
            Example example = new Example(MarketActivityGoods.class);
            example.createCriteria().andEqualTo("marketActivityNo", newOrder.getActivityNo())
                    .andEqualTo("goodsNo", items.getGoodsNo());
            List<MarketActivityGoods> marketActivityGoods = marketActivityGoodsMapper.selectByExample(example);
            marketActivityGoods = marketActivityGoods.stream()
                    .filter(e ->
                            e.getSkuNo().equals(orders.getItems().get(0).getGoodsSkuNo()) &&
                                    e.getGoodsNo().equals(items.getGoodsNo()))
                    .collect(Collectors.toList());
            if (marketActivityGoods == null) {
                throw new CustomException("此商品不存在于活动");
            }
            // 设置支付金额
            items.setItemsPayAmount(payAmount);
            items.setItemsAmount(payAmount);
            items.setWepayAmount(payAmount);
        }
        // 设置订单实际支付金额
        orders.setPayAmount(payAmount);
        // Order activity type "1" is set on the row being inserted.
        newOrder.setOrdersActivityType("1");

        //4.入库
        log.info("insert order info...{}", JSONObject.toJSONString(newOrder));
        ordersMapper.insertSelective(newOrder);
        // Items take the order's id and number from the inserted order before the batch insert.
        for (OrderItems orderItems : newOrder.getItems()) {
            orderItems.setOrderId(newOrder.getId());
            orderItems.setOrderNo(newOrder.getOrderNo());
        }
        orderItemsMapper.insertList(newOrder.getItems());
        String launchUserNo = "";
        if (StringUtils.isEmpty(newOrder.getLaunchUserNo())) {
            // 首先应判断当前登录的用户号是否是发起方
            launchUserNo = newOrder.getUserNo();
        }
        String activityOrdersNo = "";
        // Finds the open type-"0" activity order and stores the real order number on it;
        // checkActivityOrdersInProcessing and queryHelpFriends read that field.
        MarketActivityOrders mao = new MarketActivityOrders();
        mao.setActivityOrdersNo(newOrder.getActivityOrdersNo());
        mao.setActivityOrdersType("0");
        mao.setOrdersStatus("0");
        mao = marketActivityOrdersMapper.selectOne(mao);
        mao.setOrdersNo(newOrder.getOrderNo());
        marketActivityOrdersMapper.updateByPrimaryKeySelective(mao);
        String activityOrderNo = mao.getActivityOrdersNo();
        log.info("insert order successfully ! ");
        Config config = new Config();
        config.setMerchantId(newOrder.getMerchantId());
        // The merchant config supplies the number of minutes an unpaid order may wait before it is
        // cancelled.
        Config oneByCondition = (Config) configService.findOneByCondition(config);
        // Values are copied into locals so the delayed task does not depend on newOrder later.
        String appid = newOrder.getAppid();
        Long userId = newOrder.getUserId();
        Integer orderId = newOrder.getId();
        Integer goodsId = newOrder.getItems().get(0).getGoodsId();
        String goodsSkuNo = newOrder.getItems().get(0).getGoodsSkuNo();
        // After the wait, gives back this activity order's frozen unit, unless the close key was
        // already taken, and cancels the order.
        scheduledThreadPoolExecutor.schedule(() -> {
            log.info("close order {} schedule start ...", orders.getOrderNo());

            reverseFreezeStock(goodsId, goodsSkuNo, activityOrderNo);
            ordersService.cancel(appid, userId, orderId, null);
        }, oneByCondition.getAwaitOrderPayMinute(), TimeUnit.MINUTES);
        return newOrder.getId();
    }

    /**
     * Gives back one frozen unit for an activity order at most once, guarded by the close key. If
     * the counter exists and is positive it is decremented. A counter of zero or less throws, and
     * because the close key is already set, later calls for that order return early.
     */
    private void reverseFreezeStock(Integer goodsId, String goodsSkuNo, String activityOrdersNo) {
        log.info("砍价取消营销订单接口进入。。。。。。。。。。。。。。");
        String key = String.format(ORDER_CLOSE_KEY, activityOrdersNo);
        ValueOperations<String, String> ops = stringRedisTemplate.opsForValue();
        if (!ops.setIfAbsent(key, "")) {
            log.warn("取消营销订单{},重复的请求", activityOrdersNo);
            return;
        } else {
            // The close key lasts seven days, which covers any later cancel for the same activity
            // order.
            stringRedisTemplate.expire(key, 7, TimeUnit.DAYS);
        }
        String freezeStock = REDIS_FREEZE_STOCK_KEY
                + goodsId + "-" + goodsSkuNo;
        // 如果存在冻结库存，则扣减
        if (stringRedisTemplate.opsForValue().getOperations().hasKey(freezeStock)) {
            String s = stringRedisTemplate.opsForValue().get(freezeStock);
            // 判断当前库存还够不够，不够抛异常
            if (Integer.parseInt(s) <= 0) {
                throw new CustomException("冻结库存不足:goodsId" + goodsId + ",goodsSkuNo:" + goodsSkuNo);
            } else {
                ops.increment(freezeStock, -1);
            }
        }
    }

    /**
     * OrderItem -> Goods
     *
     * @param orderItems
     * @return
     */
    private Goods convertOrderItemsToGoods(List<OrderItems> orderItems) {
        // With several items the last one would win each field; checkGoodsItem allows one, so the
        // result mirrors that item, with spec names set to the goods name.
        Goods goods = new Goods();
        for (OrderItems orderItem : orderItems) {
            goods.setId(orderItem.getGoodsId());
            goods.setMerchantId(orderItem.getMerchantId());
            goods.setGoodsName(orderItem.getGoodsName());
            goods.setSpecNames(orderItem.getGoodsName());
            goods.setId(orderItem.getGoodsId());
            Integer quantity = orderItem.getSaleQuantity();
            goods.setCount(quantity);
            goods.setSkuNo(orderItem.getGoodsSkuNo());
        }
        return goods;
    }

    /**
     * 砍价 插入订单记录   返回记录条数
     *
     * @param select
     * @return
     */
    private int saveInOrders(MarketActivityGoods select, BigDecimal reduceDPrice) {
        // Inserts an Orders row holding only a pay amount and returns the insert count. A null
        // reduction keeps the full price.
        Orders orders = new Orders();
        if (reduceDPrice == null) {
            orders.setPayAmount(select.getPrice());
        } else {
            // Rounding mode 4 is HALF_UP; for example, 100.00 minus 0.005 gives 99.995, which
            // rounds to 100.00.
            orders.setPayAmount(select.getPrice().subtract(reduceDPrice).setScale(2, 4));
        }
        int useGeneratedKeys = ordersMapper.insertUseGeneratedKeys(orders);
        return useGeneratedKeys;
    }

    /**
     * 校验商品和规格
     *
     * @param customGoodsList
     */
    private Goods checkAndGetGoodsInfo(Goods customGoodsList) {
        // 校验和规范
        Integer merchantId = null;
        List<Integer> goodsIdList = new ArrayList<>();
        goodsIdList.add(customGoodsList.getId());
        merchantId = customGoodsList.getMerchantId();
        //2.批量获取商品信息
        Goods queryCondition = new Goods();
        queryCondition.setIdList(goodsIdList);
        queryCondition.setMerchantId(merchantId);
        List<Goods> dbGoodsInfo = goodsService.findByConditionWithGoodsId(queryCondition);
        if (dbGoodsInfo == null) {
            throw new CustomException("商品信息不存在");
        }
        // 获取sku信息
        Goods extract = extractSkuInfoFromSkuList(customGoodsList, dbGoodsInfo);
        if (extract == null) {
            throw new CustomException("商品[" + customGoodsList.getGoodsName() + "]不存在");
        }
        //3.判断是否上下架
        if (!extract.getIsShelved()) {
            throw new CustomException("商品[" + customGoodsList.getGoodsName() + "]已下架");
        }
        //4.判断是否超过限购
        if (!extract.getLimitation().equals(0) &&
                (extract.getLimitation().compareTo(customGoodsList.getCount())) < 0) {
            throw new CustomException("商品[" + customGoodsList.getGoodsName() + "]每单限购" + extract.getLimitation() + "件");
        }

        return dbGoodsInfo.get(0);

    }

    /**
     * Linear search by goods id; returns null when none matches, and the caller turns that into an
     * error.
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
     * 判断是否重复创建订单
     *
     * @param userNo
     * @param skuNo
     * @param ma
     * @return
     */
    private boolean checkExistInOrders(String userNo, String skuNo, List<MarketActivityGoods> activityNos, MarketActivity ma) {
        // Uses the first activity-goods row with this SKU to get the goods number. It returns true
        // only while the activity is running and the user has no status-"0" order for that goods.
        Date current = new Date();
        MarketActivityGoods selected = null;
        for (MarketActivityGoods activityNo : activityNos) {
            if (skuNo.equals(activityNo.getSkuNo())) {
                selected = activityNo;
                break;
            }
        }
        String goodsNo = selected.getGoodsNo();
        if (ma.getActivityBeginTime().before(current) &&
                ma.getActivityEndTime().after(current)) {
            MarketActivityOrders mao = new MarketActivityOrders();
            mao.setGoodsNo(goodsNo);
            mao.setActivityNo(ma.getActivityNo());
            mao.setLaunchUserNo(userNo);
            mao.setOrdersStatus("0");
            List<MarketActivityOrders> select = marketActivityOrdersMapper.select(mao);
            if (CollectionUtils.isEmpty(select)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Inserts a new type-"0", status-"0" activity order whose number is the UUID. Create and
     * modified times are the same instant, and the reduction list is stored as text such as
     * "[10.03, 10.03, 10.04]". Insert exceptions are logged and turned into a return of 0.
     */
    @Transactional
    public int saveActivityOrders(String userNo, MarketActivityGoods goodsDetail,
                                  String activityNo, List<String> list, UUID uuid) {
        MarketActivityOrders mao = new MarketActivityOrders();
        mao.setOrdersStatus("0");// 待砍价
        mao.setLaunchUserNo(userNo);
        mao.setActivityNo(activityNo);
        mao.setActivityOrdersType("0");
        mao.setGmtCreate(new Date());
        mao.setGmtModified(mao.getGmtCreate());
        mao.setGoodsName(goodsDetail.getGoodsName());
        mao.setGoodsNo(goodsDetail.getGoodsNo());
        mao.setGoodsId(goodsDetail.getGoodsId());
        mao.setMerchantId(goodsDetail.getMerchantId());
        mao.setGoodsSkuNo(goodsDetail.getSkuNo());
        mao.setGoodsSkuName(goodsDetail.getGoodSkuName());
        mao.setActivityOrdersNo(uuid.toString());
        mao.setUserNo(userNo);
        mao.setOrdersStatus("0");
        mao.setBargainBudgetAmount(list.toString());// 每个人砍的金额
        int i = 0;
        try {
            i = marketActivityOrdersMapper.insertSelective(mao);
        } catch (Exception e) {
            log.info(e.getMessage());
        }
        return i;
    }


    /**
     * Both branches increment by one; Redis creates a missing key at zero first, so the first
     * freeze sets the counter to 1.
     */
    private void getSkockNumSetInRedis(String skuNo, Integer goodsId, String activityNo) {
        String key = REDIS_FREEZE_STOCK_KEY + goodsId + "-" + skuNo;
        ValueOperations<String, String> ops = stringRedisTemplate.opsForValue();
        if (ops.getOperations().hasKey(key)) {
            ops.increment(key, 1);
        } else {
            ops.increment(key, 1);
        }

    }

    /**
     * Returns false when the key already exists; otherwise it stores the list with no expiry set.
     */
    private boolean prePriceSetInRedis(List<String> list, String uuid) {
        String key = REDIS_PRECALULATE_PRICE_ARRAY_KEY + uuid;
        ListOperations<String, String> ops = stringRedisTemplate.opsForList();
        if (ops.getOperations().hasKey(key)) {
            log.info("redis中已经存在该key_的活动编号:[{}]", uuid);
            return false;
        } else {
            // leftPushAll pushes each value to the head, so the Redis list holds the amounts in
            // reverse of the Java list order.
            ops.leftPushAll(key, list);
            return true;
        }
    }

    /**
     * 预计算价格
     * 返回一个价格数组
     *
     * @return
     */
    private List<String> calcPreHandlePriceArray(String activityNo, List<MarketActivityGoods> goodsDetail) {
        // 中间价格 = 商品价格(如果是sku则指的是sku的价格)-活动记录中的中间价格（如果是sku选with_sku指的是activityGoodsAmount对应的sku的价格）

        MarketActivityGoods marketActivityGoods = goodsDetail.get(0);
        // Reducible amount is price minus floor, HALF_UP to two places; for example, 100.00 minus
        // 69.90 gives 30.10.
        BigDecimal canReducePrice = marketActivityGoods.getPrice().subtract(marketActivityGoods.getAmount()).setScale(2, 4);
        // 应砍的金额:canReducePrice
        MarketActivity marketActivity = getMarketActivity(activityNo);
        return doCalHandler(canReducePrice, marketActivity);
    }

    /**
     * Splits the reducible amount across the activity's number of people. Bargain type "1" gives
     * equal shares and any other type gives random shares. Either way the entries add up to the
     * whole amount.
     */
    private List<String> doCalHandler(BigDecimal canReducePrice, MarketActivity marketActivity) {
        //计算金额平均金额
        double v = canReducePrice.doubleValue() / marketActivity.getActivityPersonNum();
        List<String> result;
        if ("1".equals(marketActivity.getBargainAmoutType())) {
            result = new ArrayList<>(marketActivity.getActivityPersonNum());
            // With one person or fewer, a single entry holds the whole amount.
            if (marketActivity.getActivityPersonNum() <= 1) {
                result.add(canReducePrice.toString());
                return result;
            }
            double renshu = marketActivity.getActivityPersonNum() - 1.0;
            // Each of the first n-1 shares is v rounded to cents, and the last takes the rest; for
            // example, 30.10 over 3 gives 10.03, 10.03 and 30.10 - 20.06 = 10.04.
            BigDecimal frontManPrice = BigDecimal.valueOf(v).setScale(2, 4).multiply(BigDecimal.valueOf(renshu));
            BigDecimal lastManPrice = canReducePrice.subtract(frontManPrice);
            for (int i = 0; i < marketActivity.getActivityPersonNum() - 1; i++) {
                result.add(BigDecimal.valueOf(v).setScale(2, 4).toString());
            }
            result.add(lastManPrice.toString());
        } else {
            result = getReduceList(canReducePrice, marketActivity.getActivityPersonNum(), BigDecimal.ZERO, BigDecimal.valueOf(v * 2));
        }
        return result;
    }

    /**
     * Draws one random weight per helper. Each share is weight over total weight times
     * (totalReduce minus min times count), plus min, rounded HALF_EVEN to cents. The last share
     * takes the remainder so the sum is exact.
     */
    public List<String> getReduceList(BigDecimal totalReduce, int totalReduceTimes, BigDecimal minReduce, BigDecimal maxReduce) {//先随机计算每次“砍”价的权重，然后按权重对差价进行分配

        List<String> ret = new ArrayList<>();
        // A zero total gives totalReduceTimes entries of "0.00" without drawing.
        if (totalReduce.compareTo(BigDecimal.ZERO) == 0) {
            for (int i = 0; i < totalReduceTimes; i++) {
                ret.add(BigDecimal.ZERO.setScale(2, RoundingMode.HALF_EVEN).toString());
            }
            return ret;
        }
        Random rand = new Random();
        double[] vs = new double[totalReduceTimes];//存储每次减价的权重概率
        double total = 0.0;
        // i advances only when a draw falls strictly between min and max, so rejected draws are
        // repeated.
        for (int i = 0; i < totalReduceTimes; ) {
            double v = rand.nextDouble() * totalReduce.doubleValue();
            if (maxReduce.doubleValue() > v && v > minReduce.doubleValue()) {
                vs[i] = v;
                total += v;
                i++;
            }
        }
        double minReduceVal = minReduce.doubleValue();
        BigDecimal t = BigDecimal.valueOf(0.0);
        for (int i = 0; i < totalReduceTimes - 1; i++) {//按权重分配差价
            // For example, total 30.00, three helpers, min 0 and weights 4, 5 and 6 (sum 15) give
            // 8.00 and 10.00, then 12.00 from the remainder.
            double vss = vs[i] / total * (totalReduce.doubleValue() - minReduceVal * totalReduceTimes) + minReduceVal;
            BigDecimal reduce = BigDecimal.valueOf(vss).setScale(2, RoundingMode.HALF_EVEN);
            t = t.add(reduce);
            ret.add(reduce.toString());
        }
        ret.add(totalReduce.subtract(t).setScale(2, RoundingMode.HALF_EVEN).toString());
        return ret;
    }

    /**
     * 检查sku库存减去redis中的冻结库存后是否足够
     *
     * @param goods
     * @param skuNo
     * @return
     */
    private boolean checkActivityStockValid(Goods goods, GoodsSkuDetail skuNo) {
        // Passes when the frozen count does not exceed the SKU stock; for example, stock 5 with 5
        // frozen passes and with 6 frozen fails. A missing key, as for a SKU never frozen, or a
        // non-numeric value also returns true.
        String key = REDIS_FREEZE_STOCK_KEY + goods.getId() + "-" + skuNo.getSkuNo();
        try {
            ValueOperations<String, String> ops = stringRedisTemplate.opsForValue();
            if (ops.getOperations().hasKey(key)) {
                String s = ops.get(key);
                if (skuNo != null &&
                        skuNo.getStock() - Integer.parseInt(s) >= 0) {
                    return true;
                } else {
                    return false;
                }
            } else {
                log.error("创建营销订单失败:REASON:redis无对应key:goodsId[{}],skuNo:[{}]",
                        goods.getId(), skuNo.getSkuNo());
            }
        } catch (NumberFormatException e) {
            log.error(e.getMessage());
        }
        return true;
    }

    /**
     * 校验活动存在且在有效期内
     *
     * @param ma
     * @param current
     * @return
     */
    private boolean checkActivityTimeValid(MarketActivity ma, Date current) {
        // Boundaries are inclusive: an activity whose begin or end time equals current still
        // counts as valid.
        if (ma == null) {
            return false;
        }
        if (ma.getActivityBeginTime().after(current) ||
                ma.getActivityEndTime().before(current)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 获取活动信息
     *
     * @param activityNo
     * @return
     */
    private MarketActivity getMarketActivity(String activityNo) {
        // Matches only enabled activities of type "0"; a missing one comes back as null.
        MarketActivity ma = new MarketActivity();
        ma.setActivityStatus(true);
        ma.setActivityNo(activityNo);
        ma.setActivityType("0");
        ma = marketActivityMapper.selectOne(ma);
        return ma;
    }


    /**
     * 组装好友砍价信息(剩余时间未计算，需手动赋值)
     *
     * @return
     */
    private FriendsReduceDto getFriendsReduceDto(FriendsReduceDto result, Goods goods, MarketActivity marketActivity, List<BargainPlayers> friendsAssistList,
                                                 MarketActivityGoods real) {
        //real:购买商品sku的实际售价(营销sku实际售价价格)
        if (CollectionUtils.isEmpty(friendsAssistList)) {// 代表当前没有一个朋友给自己砍价
            result.setAssistsLists(null);
            result.setProgressBar("0");
            result.setAlreadyReduce("0");
            result.setCanReducePrice(real.getPrice().subtract(real.getAmount()).setScale(2));
            result.setPayAmount(real.getPrice());
            return result;
        }
        result.setReducedStatus(1);
        BigDecimal reduced = friendsAssistList.stream().map(e -> e.getAmount()).reduce(BigDecimal.ZERO, (x, y) -> y.add(x));
        result.setAssistsLists(friendsAssistList);
        // The progress bar is built from the required number of people and the current helper
        // count.
        result.setProgressBar(ProcessBarUtil.getProcess(marketActivity.getActivityPersonNum(), friendsAssistList.size()));
        // What is left to reduce is price minus floor minus the reduced total; for example, 100.00
        // - 70.00 - 12.50 = 17.50.
        result.setCanReducePrice(real.getPrice().subtract(real.getAmount()).subtract(reduced).setScale(2));//减少金额
        result.setAlreadyReduce(reduced.toString());
        result.setStock(real.getStock());
        result.setGoodsSkuName(real.getGoodSkuName());
        result.setGoodsName(real.getGoodsName());
        // Uses the DTO's sale price, so callers must set salePrice before calling; both callers
        // here do.
        result.setPayAmount(result.getSalePrice().subtract(reduced));// 支付金额
        result.setRemainingTime("");// 剩余时间,这里给空值，界面自行计算
        return result;
    }

    /**
     * Returns every helper row of the activity order; callers test the result with isEmpty.
     */
    private List<BargainPlayers> getFriendsAssistList(MarketActivityOrders marketActivityOrders) {
        BargainPlayers bp = new BargainPlayers();
        bp.setActivityOrdersNo(marketActivityOrders.getActivityOrdersNo());
        return bargainPlayersMapper.select(bp);
    }

    /**
     * 按sku售价选择展示的活动商品
     *
     * @param select
     * @return
     */
    public MarketActivityGoods chooseSkuByRule(List<MarketActivityGoods> select, String goodsId) {
        // list select条件性的goodsNo一致只有sku号不同，选择最小sku的价格
        List<GoodsSkuDetail> collect = select.stream()
                .map(e -> getGoodsSku(e, goodsId))
                .filter(e -> e != null)
                .collect(Collectors.toList());
        if (CollectionUtils.isEmpty(collect)) {
            return null;
        }
        GoodsSkuDetail goodsSkuDetail = collect.stream().min(Comparator.comparing(GoodsSkuDetail::getSalesPrice)).get();
        List<GoodsSkuDetail> collect1 = collect.stream().filter(e -> e.getSalesPrice().equals(goodsSkuDetail.getSalesPrice())).collect(Collectors.toList());
        if (collect1.size() > 1) {// 需要进一步比较
            return compareLowprice(collect1, select);
        } else {
            return compareLowprice(collect1, select);
        }
    }

    private GoodsSkuDetail getGoodsSku(MarketActivityGoods selectedOne, String goodsId) {
        // goodsId is parsed as an int here, so a non-numeric id throws NumberFormatException.
        return goodsSkuDetailMapper.findByGoodsIdAndSkuNo(Integer.parseInt(goodsId), selectedOne.getSkuNo());
    }

    /**
     * 比较参与营销活动的商品(lowPrice)
     *
     * @param collect
     * @return
     */
    // lowPrice最低价
    private MarketActivityGoods compareLowprice(List<GoodsSkuDetail> collect, List<MarketActivityGoods> select) {
        // select 给出活动条件和skuNo
        // 条件确定，营销skuNo锁定
        // Sku全部覆盖ActivityGoods  即商品表skuNo 《=  营销表skuNo
        List<MarketActivityGoods> result = new ArrayList<>();
        for (GoodsSkuDetail goodsSkuDetail : collect) {
            for (MarketActivityGoods marketActivityGoods : select) {
                if (goodsSkuDetail.getSkuNo().equals(marketActivityGoods.getSkuNo())) {
                    result.add(marketActivityGoods);
                }
            }
        }

        // 获取最低底价
        MarketActivityGoods marketActivityGoods = result.stream().min(Comparator.comparing(MarketActivityGoods::getAmount)).get();
        List<MarketActivityGoods> collect1 = result.stream().filter(e -> e.getAmount().equals(marketActivityGoods.getAmount())).collect(Collectors.toList());
        if (collect1.size() > 1) {// 在有同规格sku推广项目的情况下，展示我的砍价列表
            return collect1.get(0);
        }
        return marketActivityGoods;
    }

    /**
     * 我的砍价列表的有效期在 下单后24小时内，如果24小时内砍价完成，则自动变为待支付状态
     *
     * @param pageInfo
     * @return
     */
    private PageInfo<MyReducePriceDto> chooseMyReduceByRule(Date currentTime, PageInfo<MarketActivityGoods> pageInfo) {


        if (pageInfo == null
                && CollectionUtils.isEmpty(pageInfo.getList())) {
            return null;
        }
        List<MarketActivityGoods> list = pageInfo.getList();
        Date current = new Date();
        list = list.stream()
                .filter(e ->
                        !DateUtils.addHours(e.getGmtCreate(), e.getActivityTermValidity()).before(current) ||
                                !e.getActivityEndTime().before(current)
                ).collect(Collectors.toList());
        List<MyReducePriceDto> result = new ArrayList<>();
        for (MarketActivityGoods mao : list) { // 三种集
            result.add(chooseStepGetResult(currentTime, mao));
        }
        result = result.stream().distinct().collect(Collectors.toList());
        PageInfo<MyReducePriceDto> pageResult = new PageInfo<>();
        BeanUtils.copyProperties(pageInfo, pageResult);
        pageResult.setList(result);
        return pageResult;
    }

    /**
     * Fills a "my bargain" DTO from a step flag (1 running, 2 expired, 3 fully reduced). The price
     * and show SKU come from the lowest-priced SKU of the same activity and goods, or from the
     * order's own SKU when none is found. The goods name is finally taken from the activity-goods
     * row.
     */
    private MyReducePriceDto getMyReduceResult(MarketActivityGoods mao, int step, Date currentTime, List<BargainPlayers> select,
                                               MarketActivityGoods marketActivityGoods) {
        MyReducePriceDto result = new MyReducePriceDto();
        BigDecimal reduceTotalAmount = select.stream().map(e -> e.getAmount()).reduce(BigDecimal.ZERO, (x, y) -> y.add(x));
        result.setAlreadyReduce("已砍" + reduceTotalAmount + "元");
        Date date = DateUtils.addHours(mao.getGmtCreate(), mao.getActivityTermValidity());
        long remianTimeMills = date.getTime() - currentTime.getTime();

        // 获取最低价的SKU
        // 如果获取不到则展示营销订单所关联的sku信息
        List<MarketActivityGoods> select1 = marketActivityGoodsMapper
                .getGoodsDetail(mao.getMarketActivityNo(), null, mao.getGoodsNo(), null, null);
        MarketActivityGoods show = chooseSkuByRule(select1, String.valueOf(mao.getGoodsId()));
        if (show == null) {
            result.setSalePrice(marketActivityGoods.getPrice());
            result.setShowSkuNo(marketActivityGoods.getSkuNo());
            result.setGoodsName(marketActivityGoods.getGoodsName());
        } else {
            result.setSalePrice(show.getPrice());
            result.setShowSkuNo(show.getSkuNo());
            result.setGoodsName(show.getGoodsName());
        }
        result.setGoodsSku(marketActivityGoods.getSkuNo());
        result.setMarketActivityNo(mao.getMarketActivityNo());
        result.setGoodsId(mao.getGoodsId());
        result.setStock(marketActivityGoods.getStock());
        result.setGoodsSkuName(mao.getGoodSkuName());
        result.setGoodsName(mao.getGoodsName());
        result.setMarketActivityOrdersNo(mao.getActivityOrderNo());
        result.setMerchantId(mao.getMerchantId());
        result.setGoodsPicUrl(mao.getGoodsPicUrl());
        if (step == 1) {
            result.setRemainingTime(remianTimeMills + "");
            result.setActivitySign(1);
        } else if (step == 2) {
            result.setRemainingTime(null);
            result.setRemainingTime("砍价已过期");
            result.setActivitySign(2);
        } else {
            result.setRemainingTime(remianTimeMills + "");
            result.setAlreadyReduce("已砍" + reduceTotalAmount + "元恭喜已砍到最低价");
            result.setActivitySign(3);
        }
        return result;
    }

    /**
     * Flag 2 covers a closed order (status "2") or a passed term. Flag 3 covers an open order that
     * verifyCanPay accepts, and 1 covers the rest. Because verifyCanPay can throw, that error
     * leaves the whole listing.
     */
    private MyReducePriceDto chooseStepGetResult(Date currentTime, MarketActivityGoods mao) {
        BargainPlayers bp = new BargainPlayers();
        bp.setActivityOrdersNo(mao.getActivityOrderNo());
        MarketActivityGoods marketActivityGoods =
                marketActivityOrdersMapper.selectOrdersAndSkuInfo(mao.getActivityOrderNo(), mao.getGoodsId());
        List<BargainPlayers> select = bargainPlayersMapper.select(bp);
        int flag = 1;
        // 首先判断状态
        if (!"2".equals(mao.getOrdersStatus())) {
            // 查看订单砍价是否已过期
            if (!verifyTime(mao, currentTime)) {
                flag = 2;
            } else {
                // 判断未支付订单当前砍价状态
                if (verifyCanPay(mao, select, marketActivityGoods)) {
                    flag = 3;
                }
            }
        } else {
            flag = 2;
        }

        return getMyReduceResult(mao, flag, currentTime, select, marketActivityGoods);
    }


    /**
     * 验证当前营销订单是否可以支付
     *
     * @param mao
     * @param select
     * @param
     * @return
     */
    private boolean verifyCanPay(MarketActivityGoods mao, List<BargainPlayers> select, MarketActivityGoods marketActivityGoods) {
        // Returns false with no helpers or too few. At or above the required count it returns true
        // only if the helpers' sum equals price minus floor, and otherwise throws.
        // BigDecimal.equals also compares scale, so 30.1 does not equal 30.10. For example, 100.00
        // - 70.00 = 30.00 matches three helpers of 10.00 each.
        if (CollectionUtils.isEmpty(select)) {
            return false;
        }
        if (select.size() >= mao.getActivityPersonNum()) {
            //已砍总价
            BigDecimal reduceTotalAmount = select.stream().map(e -> e.getAmount()).reduce(BigDecimal.ZERO, (x, y) -> y.add(x));
            // 可砍总价
            BigDecimal canRedeced = marketActivityGoods
                    .getPrice().subtract(marketActivityGoods.getAmount());
            if (reduceTotalAmount.equals(canRedeced)) {
                return true;
            } else {
                log.info("校验价格异常:总帮砍价额:[{}],可砍金额:[{}],营销订单编号:[{}]", reduceTotalAmount, canRedeced, mao.getActivityOrderNo());
                throw new CustomException("待支付：砍价人数已满，价格异常");
            }
        } else {
            return false;
        }
    }

    /**
     * True until creation plus term hours is before currentTime; the exact deadline instant still
     * counts as valid.
     */
    private boolean verifyTime(MarketActivityGoods mao, Date currentTime) {
        if (DateUtils
                .addHours(mao.getGmtCreate(), mao.getActivityTermValidity())
                .before(currentTime)) {
            return false;
        }
        return true;
    }

    /**
     * Loads each item's SKU and lowers its stock by the Redis frozen count; for example, stock 10
     * with 3 frozen gives 7.
     */
    private List<GoodsSkuDetail> convertOrderItemsToSkuInfo(List<OrderItems> orderItems, String activityOrdersNo) {
        List<GoodsSkuDetail> skuInfoList = new ArrayList<>();
        for (OrderItems item : orderItems) {
            GoodsSkuDetail skuInfo = new GoodsSkuDetail();
            skuInfo.setGoodsId(item.getGoodsId());
            skuInfo.setSkuNo(item.getGoodsSkuNo());
            skuInfo = goodsSkuDetailMapper.selectOne(skuInfo);
            int freezeSkockNum = getSkockNum(item.getGoodsSkuNo(), item.getGoodsId());
            skuInfo.setStock(skuInfo.getStock() - freezeSkockNum);
            skuInfoList.add(skuInfo);
        }
        return skuInfoList;
    }

    /**
     * Frozen units for a SKU: 0 when the key is missing, otherwise the stored integer; a
     * non-numeric value becomes CustomException.
     */
    private int getSkockNum(String goodsSkuNo, Integer goodsId) {
        String key = REDIS_FREEZE_STOCK_KEY + goodsId + "-" + goodsSkuNo;
        try {
            ValueOperations<String, String> ops = stringRedisTemplate.opsForValue();
            if (!ops.getOperations().hasKey(key)) {
                return 0;
            } else {
                String s = ops.get(key);
                return Integer.parseInt(s);
            }
        } catch (NumberFormatException e) {
            log.error(e.getMessage());
            throw new CustomException("redis异常");
        }
    }


    /**
     * Either a user id or a user number is enough to pass.
     */
    private void checkUserInfo(Orders orders) {
        if (orders.getUserId() == null && StringUtils.isEmpty(orders.getUserNo())) {
            throw new IllegalArgumentException("用户信息为空");
        }
    }

    private void checkActivityNo(String activityNo) {
        if (StringUtils.isEmpty(activityNo)) {
            throw new IllegalArgumentException("活动编号为空");
        }
    }

    /**
     * Allows exactly one item with a positive quantity.
     */
    private void checkGoodsItem(List<OrderItems> items) {
        if (items == null || items.isEmpty()) {
            throw new CustomException("未选择商品");
        }
        if (items.size() > 1) {
            throw new CustomException("拼团商品只能选择1件");
        }
        for (OrderItems item : items) {
            if (item.getSaleQuantity() <= 0) {
                throw new CustomException("商品" + item.getGoodsName() + "[" + item.getGoodsSkuName() + "]数量有误");
            }
        }
    }

    /**
     * All six shipping fields are checked before confirm runs any price work.
     */
    private void checkOrdersShippingInfo(Orders orders) {
        InputValidator.checkEmpty(orders.getShippingName(), "收货人姓名");
        InputValidator.checkEmpty(orders.getShippingMobile(), "手机号码");
        InputValidator.checkEmpty(orders.getShippingProvince(), "省份");
        InputValidator.checkEmpty(orders.getShippingCity(), "城市");
        InputValidator.checkEmpty(orders.getShippingDistrict(), "地区");
        InputValidator.checkEmpty(orders.getShippingAddress(), "详细地址");
    }


    /**
     * Loads two lists of open activity orders, selected with arguments 0 and 1. The first goes
     * through the bargain cancel path and the second through the group-buy cancel path, and each
     * handled list is logged.
     */
    @Override
    public void initScheduleByMarketOrders() {
        log.info("初始化。。。取消营销订单表中的过期订单或为未过期订单添加定时器。。。。");
        List<MarketActivityOrders> reduce = marketActivityOrdersMapper.selectActivityInfo(0);
        List<MarketActivityOrders> assemble = marketActivityOrdersMapper.selectActivityInfo(1);
        Date current = new Date();
        if (!CollectionUtils.isEmpty(reduce)) {
            initToCancleReduce(reduce, current);
            List<String> reduceCollect = reduce.stream().map(e -> e.getActivityOrdersNo()).collect(Collectors.toList());
            log.info("初始化initToCancle处理的砍价订单号集合:[{}]", reduceCollect.toString());
        }
        if (!CollectionUtils.isEmpty(assemble)) {
            initToCancelAssemble(assemble, current);
            List<String> assembleCollect = assemble.stream().map(e -> e.getActivityOrdersNo()).collect(Collectors.toList());
            log.info("初始化initToCancle处理的拼团订单号集合:[{}]", assembleCollect.toString());

        }

    }

    /**
     * Orders whose deadline is still ahead get a delayed cancel; for example, twelve hours left
     * gives a delay of 43,200,000 ms. Orders already past it are cancelled now, and an exception
     * is logged so the loop continues.
     */
    private void initToCancelAssemble(List<MarketActivityOrders> assemble, Date current) {
        if (CollectionUtils.isEmpty(assemble)) {
            return;
        }
        for (MarketActivityOrders mao : assemble) {
            Date date = DateUtils.addHours(mao.getGmtCreate(), mao.getActivityTermValidity());
            if (date.after(current)) {
                long time = date.getTime() - current.getTime();
                scheduledThreadPoolExecutor.schedule(() -> {
                    log.error("initService取消拼团活动订单:[{}]", mao.getActivityOrdersNo());
                    assembleService.cancel(mao.getActivityOrdersNo());
                }, time, TimeUnit.MILLISECONDS);
            } else {
                try {
                    assembleService.cancel(mao.getActivityOrdersNo());
                } catch (Exception e) {
                    log.error("initService取消拼团活动订单异常:[{}]", e.getMessage());
                }
            }
        }
    }

    /**
     * Same as initToCancelAssemble but through cancelReducePrice, so past-deadline bargains are
     * closed and their frozen unit is given back now, one failure not stopping the rest.
     */
    private void initToCancleReduce(List<MarketActivityOrders> reduce, Date current) {
        if (CollectionUtils.isEmpty(reduce)) {
            return;
        }
        for (MarketActivityOrders mao : reduce) {
            Date date = DateUtils.addHours(mao.getGmtCreate(), mao.getActivityTermValidity());
            if (date.after(current)) {
                long time = date.getTime() - current.getTime();
                scheduledThreadPoolExecutor.schedule(() -> {
                    log.error("initService取消砍价活动订单:[{}]", mao.getActivityOrdersNo());
                    cancelReducePrice(mao.getLaunchUserNo(), mao.getActivityNo(), mao.getActivityOrdersNo(), mao.getGoodsId());
                }, time, TimeUnit.MILLISECONDS);
            } else {
                try {
                    cancelReducePrice(mao.getLaunchUserNo(), mao.getActivityNo(), mao.getActivityOrdersNo(), mao.getGoodsId());
                } catch (Exception e) {
                    log.error("initService取消砍价活动订单异常:[{}]", e.getMessage());
                }
            }
        }
    }
}
