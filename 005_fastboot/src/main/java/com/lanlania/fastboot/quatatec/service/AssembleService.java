/*
 * Runs the group-buy flow: listing activity goods, showing a user's groups and one group's detail,
 * pricing and placing a group order, and refunding or closing groups that do not fill. Placing an
 * order goes addOrders → checkOrdersShippingInfo → confirm (user, item, activity and membership
 * checks, prices taken from the activity goods row) → stock reduction → inserts of the
 * activity-order row, the order and its items → a delayed cancel task after the merchant's pay
 * window. Members of one group are the MarketActivityOrders rows that share an activityOrdersNo
 * and launchUserNo, and tradeStatus "1" marks a paid member. cancel sends WeChat Pay refund
 * requests for each paid member of a group that did not fill. updateActivityRefund returns stock
 * and assembled counts and writes the refund record and statuses.
 */
package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.autoconfigure.wechat.WechatProperties;
import com.lanlania.fastboot.quatatec.builder.OrdersBuilder;
import com.lanlania.fastboot.quatatec.dto.GoodsStockChangeResponseDTO;
import com.lanlania.fastboot.quatatec.dto.SysDimSkuPoDto;
import com.lanlania.fastboot.quatatec.entity.CompanyBrandRelation;
import com.lanlania.fastboot.quatatec.entity.Config;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.entity.GoodsSkuDetail;
import com.lanlania.fastboot.quatatec.entity.GoodsSpec;
import com.lanlania.fastboot.quatatec.entity.GoodsSpecRelation;
import com.lanlania.fastboot.quatatec.entity.MallLogs;
import com.lanlania.fastboot.quatatec.entity.MarketActivity;
import com.lanlania.fastboot.quatatec.entity.MarketActivityGoods;
import com.lanlania.fastboot.quatatec.entity.MarketActivityOrders;
import com.lanlania.fastboot.quatatec.entity.OrderItems;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.RefundOrder;
import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.quatatec.entity.WechatMchNew;
import com.lanlania.fastboot.quatatec.enums.OrderActivityTypeEnum;
import com.lanlania.fastboot.quatatec.enums.OrdersStatusEnum;
import com.lanlania.fastboot.quatatec.enums.RefundStatus;
import com.lanlania.fastboot.quatatec.exception.UserException;
import com.lanlania.fastboot.quatatec.mapper.CompanyBrandRelationMapper;
import com.lanlania.fastboot.quatatec.mapper.ConfigMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsSkuDetailMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsSpecMapper;
import com.lanlania.fastboot.quatatec.mapper.MarketActivityGoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.MarketActivityMapper;
import com.lanlania.fastboot.quatatec.mapper.MarketActivityOrdersMapper;
import com.lanlania.fastboot.quatatec.mapper.OrderItemsMapper;
import com.lanlania.fastboot.quatatec.mapper.OrdersMapper;
import com.lanlania.fastboot.quatatec.mapper.RefundOrderMapper;
import com.lanlania.fastboot.quatatec.mapper.WechatMchNewMapper;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityOrdersPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.OrdersPOMapper;
import com.lanlania.fastboot.quatatec.po.MarketActivityOrdersPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityOrdersPOExample;
import com.lanlania.fastboot.quatatec.po.OrdersPO;
import com.lanlania.fastboot.quatatec.service.impl.OffLineInfoHandlerServiceImpl;
import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.starter.common.entity.RichText;
import com.lanlania.fastboot.starter.common.service.RichTextService;
import com.lanlania.fastboot.starter.wechat.service.WechatService;
import com.lanlania.fastboot.util.DateUtil;
import com.lanlania.fastboot.util.InputValidator;
import com.lanlania.fastboot.util.RandomCodeUtil;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import me.hao0.wechat.model.base.WechatMch;
import me.hao0.wechat.model.base.WechatMp;
import me.hao0.wepay.core.Wepay;
import me.hao0.wepay.exception.WepayException;
import me.hao0.wepay.model.enums.RefundAccount;
import me.hao0.wepay.model.refund.RefundApplyRequest;
import me.hao0.wepay.model.refund.RefundApplyResponse;

import org.apache.commons.lang.time.DateUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

import tk.mybatis.mapper.entity.Example;

/**
 * Spring singleton whose only fields are injected collaborators and constants, so concurrent calls
 * share only the database, Redis and the scheduler, not any state in this object.
 */
@Service
public class AssembleService {

    private static final Logger log = LoggerFactory.getLogger(AssembleService.class);

    @Autowired
    private MarketActivityMapper marketActivityMapper;

    @Autowired
    private MarketActivityGoodsMapper marketActivityGoodsMapper;

    @Autowired
    private GoodsMapper goodsMapper;

    @Autowired
    private MarketActivityOrdersMapper marketActivityOrdersMapper;

    @Autowired
    private GoodsSkuDetailMapper goodsSkuDetailMapper;

    @Autowired
    private OrdersMapper ordersMapper;
    /**
     * Remote client used here for two things: getMemberInfo supplies avatar and name for group
     * members, and notifyPaidOrderInfoOffLine pushes the orders of a formed group to the offline
     * side.
     */
    @Autowired
    private QuatatecInterface quatatecInterface;
    /**
     * Used only in updateActivityRefund to write the final order status through the PO model.
     */
    @Resource
    private OrdersPOMapper ordersPOMapper;
    @Resource
    private GoodsService goodsService;
    @Resource
    private GoodsSkuDetailService goodsSkuDetailService;
    /**
     * Backs the short per-user submit lock in addOrders.
     */
    @Resource
    private StringRedisTemplate stringRedisTemplate;
    @Autowired
    private OrderItemsMapper orderItemsMapper;

    @Resource(name = "commonConfigService")
    private ConfigService configService;

    /**
     * Injected lazily as a proxy, so the target bean is resolved on first use; here it is only
     * called from the delayed cancel task scheduled in addOrders.
     */
    @Lazy
    @Resource
    private OrdersService ordersService;

    /**
     * Runs the delayed unpaid-order cancellation; tasks live only in this JVM's executor queue, so
     * a pending task does not outlive the process.
     */
    @Resource
    private ScheduledThreadPoolExecutor scheduledThreadPoolExecutor;

    @Autowired
    private WechatMchNewMapper wechatMchNewMapper;
    @Resource
    private WechatService wechatService;
    @Resource
    private WechatProperties wechatProperties;
    @Resource(name = "richTextCommonServiceImpl")
    private RichTextService richTextService;

    @Autowired
    private ConfigMapper configMapper;

    @Autowired
    private GoodsSpecMapper goodsSpecMapper;

    @Autowired
    private CompanyBrandRelationMapper companyBrandRelationMapper;
    @Autowired
    private MallLogsService mallLogsService;
    @Autowired
    private RefundOrderMapper refundOrderMapper;
    /**
     * Generated-example mapper used by confirm to check the valid flag on the user's own launched
     * groups.
     */
    @Autowired
    private MarketActivityOrdersPOMapper marketActivityOrdersPOMapper;

    /**
     * Adds offline member data to a new order in getOfflineInfo before the order is inserted.
     */
    @Autowired
    private OffLineInfoHandlerServiceImpl offLineInfoHandlerServiceImpl;

    //下单防重复提交的 Redis key，%s 为用户ID
    private static final String USER_ADD_ORDER_KEY = "user:%s:add_order";

    /**
     * 拼团活动中的商品查询
     *
     * @param merchantId
     * @return
     */
    public List<MarketActivityGoods> getActivityGoodList(Integer merchantId) {
        log.info("获取拼团活动中的商品列表");
        List<MarketActivityGoods> list = new ArrayList<>();
        Example example = new Example(MarketActivity.class);
        // Picks the merchant's group-buy activities (activityType "1") that are switched on and
        // whose begin/end window contains the database's NOW(); both sides are formatted to second
        // precision, so the database clock decides and not the JVM clock.
        example.createCriteria().andEqualTo("merchantId", merchantId).andEqualTo("activityType", "1")
                .andEqualTo("activityStatus", true)
                .andCondition("DATE_FORMAT(NOW(),'%Y-%m-%d %H:%i:%S') BETWEEN DATE_FORMAT(activity_begin_time,'%Y-%m-%d %H:%i:%S')" +
                        " AND DATE_FORMAT(activity_end_time,'%Y-%m-%d %H:%i:%S')");
        List<MarketActivity> marketActivities = this.marketActivityMapper.selectByExample(example);
        marketActivities.forEach(marketActivity -> {
            Example hdGoodExa = new Example(MarketActivityGoods.class);
            // Goods rows of each activity are found by its activity number, one query per
            // activity.
            hdGoodExa.createCriteria().andEqualTo("marketActivityNo", marketActivity.getActivityNo());
            List<MarketActivityGoods> marketActivityGoods = this.marketActivityGoodsMapper.selectByExample(hdGoodExa);
            marketActivityGoods.forEach(activityGoodsItem -> {
                Example goodsExa = new Example(Goods.class);
                Example.Criteria goodsCriteria = goodsExa.createCriteria();
                goodsCriteria.andEqualTo("goodsNo", activityGoodsItem.getGoodsNo()).andEqualTo("isDel", Boolean.FALSE);
                goodsCriteria.andEqualTo("merchantId", merchantId);
                // The goods must be undeleted and belong to the same merchant; selectOneByExample
                // raises an error if more than one row matches.
                Goods goods = this.goodsMapper.selectOneByExample(goodsExa);
                // When the goods is missing or deleted, the activity row is still returned, only
                // without price, count, name, picture and group size.
                if (goods != null) {
                    activityGoodsItem.setGoodsPrice(goods.getSalePrice());//商品现价
                    activityGoodsItem.setGoodsAssembleNum(goods.getAssembleNum());//商品已拼数量
                    activityGoodsItem.setGoodsName(goods.getGoodsName());//商品名称
                    activityGoodsItem.setGoodsPicUrl(goods.getCoverImg());
                    activityGoodsItem.setActivityPersonNum(marketActivity.getActivityPersonNum());
                }
            });
            // The result is a flat list over all running activities, so a goods that is in two
            // running activities appears twice.
            list.addAll(marketActivityGoods);
        });
        return list;
    }

    /**
     * 我的拼团
     *
     * @param userNo
     * @param merchantId
     * @return
     */
    public List<MarketActivityGoods> getActivityGoodListByMe(String userNo, Integer merchantId) {
        log.info("我的拼团  参数为===>{},{}", userNo, merchantId);
        List<MarketActivityGoods> list = new ArrayList<>();
        // Returns the activity-order rows of this user for this merchant; each row leads to the
        // goods that user ordered.
        List<MarketActivityOrders> orders = this.marketActivityOrdersMapper.getActivityOrderListByMe(userNo, merchantId);
        // One timestamp for the whole call, so every row's leftTime is measured against the same
        // instant.
        long now = new Date().getTime();
        for (MarketActivityOrders marketActivityOrders : orders) {
            Example hdGoodExa = new Example(MarketActivityGoods.class);
            // Matching on both activity number and goods number limits the result to the goods of
            // this particular activity order.
            hdGoodExa.createCriteria().andEqualTo("marketActivityNo", marketActivityOrders.getActivityNo()).andEqualTo("goodsNo", marketActivityOrders.getGoodsNo());
            List<MarketActivityGoods> marketActivityGoods = this.marketActivityGoodsMapper.selectByExample(hdGoodExa);
            marketActivityGoods.forEach(activityGoods -> {
                Example goodsExa = new Example(Goods.class);
                Example.Criteria goodsCriteria = goodsExa.createCriteria();
                goodsCriteria.andEqualTo("goodsNo", activityGoods.getGoodsNo()).andEqualTo("isDel", Boolean.FALSE);
                goodsCriteria.andEqualTo("merchantId", merchantId);
                Goods goods = this.goodsMapper.selectOneByExample(goodsExa);
                if (goods != null) {
                    activityGoods.setGoodsPrice(goods.getSalePrice());//商品现价
                    activityGoods.setGoodsAssembleNum(goods.getAssembleNum());//商品已拼数量

                    activityGoods.setGoodsName(goods.getGoodsName());//商品名称
                    activityGoods.setGoodsPicUrl(goods.getCoverImg());
                    // Group size and status come from the activity-order row, not from the
                    // activity itself.
                    activityGoods.setActivityPersonNum(marketActivityOrders.getActivityPersonNum());
                    activityGoods.setOrdersStatus(marketActivityOrders.getOrdersStatus());
                    activityGoods.setActivityOrdersId(marketActivityOrders.getId());
                }
                // leftTime is the row's creation time plus activityTermValidity hours minus now,
                // in milliseconds; created 10:00 with 24 hours validity and now at 09:00 the next
                // day gives 3,600,000. It turns negative once the group has expired and is set
                // even when the goods was not found.
                long leftTime = DateUtils.addHours(marketActivityOrders.getGmtCreate(), marketActivityOrders.getActivityTermValidity()).getTime() - now;
                activityGoods.setLeftTime(leftTime);

            });
            list.addAll(marketActivityGoods);
        }
        log.info("我的拼团  结果为===>{}", list);
        return list;
    }

    /**
     * 参团详情
     *
     * @param activityOrdersId
     * @param merchantId
     * @return
     */
    public MarketActivityOrders getOrdersDetail(Integer activityOrdersId, Integer merchantId) {

        // The id must exist, and the goods, SKU, order and order item lookups below each assume a
        // match and use the result directly.
        MarketActivityOrders marketActivityOrders = this.marketActivityOrdersMapper.selectByPrimaryKey(activityOrdersId);

        Example goodsQu = new Example(Goods.class);
        Example.Criteria criteria = goodsQu.createCriteria();
        criteria.andEqualTo("goodsNo", marketActivityOrders.getGoodsNo()).andEqualTo("isDel", Boolean.FALSE);
        criteria.andEqualTo("merchantId", merchantId);
        Goods goods = goodsMapper.selectOneByExample(goodsQu);

        marketActivityOrders.setAssembleNum(goods.getAssembleNum());

        Example skuQuery = new Example(GoodsSkuDetail.class);
        // The SKU is matched by number within the goods' own id, since SKU numbers are looked up
        // per goods.
        skuQuery.createCriteria().andEqualTo("skuNo", marketActivityOrders.getGoodsSkuNo()).andEqualTo("goodsId", goods.getId());
        GoodsSkuDetail skuDetail = goodsSkuDetailMapper.selectOneByExample(skuQuery);

        Example ordersQuery = new Example(Orders.class);
        ordersQuery.createCriteria().andEqualTo("orderNo", marketActivityOrders.getOrdersNo());
        Orders orders = ordersMapper.selectOneByExample(ordersQuery);
        marketActivityOrders.setOrders(orders);

        Example example = new Example(OrderItems.class);
        // The order item gives the quantity the user actually bought, shown through payNum on the
        // SKU.
        example.createCriteria().andEqualTo("orderId", orders.getId()).andEqualTo("goodsSkuNo", skuDetail.getSkuNo());
        OrderItems orderItems = orderItemsMapper.selectOneByExample(example);
        skuDetail.setPayNum(orderItems.getSaleQuantity());

        marketActivityOrders.setGoodsSkuDetail(skuDetail);

        Example example1 = new Example(MarketActivityOrders.class);
        // Members of this group are rows with the same launcher and group number whose tradeStatus
        // is "1", i.e. paid members only.
        example1.createCriteria().andEqualTo("launchUserNo", marketActivityOrders.getLaunchUserNo())
                .andEqualTo("activityOrdersNo", marketActivityOrders.getActivityOrdersNo()).andEqualTo("tradeStatus", "1");
        List<MarketActivityOrders> marketActivityOrdersList = marketActivityOrdersMapper.selectByExample(example1);
        //查询活动
        Example activityQuery = new Example(MarketActivity.class);
        activityQuery.createCriteria().andEqualTo("activityNo", marketActivityOrders.getActivityNo());
        MarketActivity marketActivity =
                marketActivityMapper.selectOneByExample(activityQuery);
        // Remaining places are the activity's group size minus paid members, floored at zero: a
        // 3-person group with 2 paid gives 1, with 4 paid gives 0.
        int surplusPersonNum = marketActivity.getActivityPersonNum() - marketActivityOrdersList.size();
        surplusPersonNum = surplusPersonNum < 0 ? 0 : surplusPersonNum;
        marketActivityOrders.setSurplusPersonNum(surplusPersonNum);//剩余参团人数
        List<Map> mapList = new ArrayList<>();
        long now = new Date().getTime();
        marketActivityOrdersList.forEach(paidOrders -> {
            // startTime is the member's creation time in epoch milliseconds plus validity hours
            // times 3,600,000; created at T with 24 hours validity gives T + 86,400,000.
            Long startTime = paidOrders.getGmtCreate().getTime() + marketActivity.getActivityTermValidity() * 60 * 60 * 1000;
            Map map = new HashMap<>();
            User loginUserInfo = new User();
            loginUserInfo.setUserNo(paidOrders.getUserNo());
            loginUserInfo.setMerchantId(orders.getMerchantId());
            log.info("支付成功到会员中心获取会员信息入参:[{}]", JSONObject.toJSON(loginUserInfo));
            // One remote member lookup per paid member; a null answer throws and the whole detail
            // fails, not just that avatar.
            User user = quatatecInterface.getMemberInfo(loginUserInfo);
            log.info("支付成功到会员中心获取会员信息返参:[{}]", JSONObject.toJSON(user));
            if (user == null) {
                throw new CustomException("从会员中心会员会员信息失败，请联系管理员");
            }
            // Only the launcher's row is tagged "main", and its deadline is stored as surplusTime,
            // which is an absolute epoch time and not a duration.
            if (paidOrders.getLaunchUserNo().equals(user.getUserNo())) {
                map.put("type", "main");
                map.put("headUrl", user.getHeadImgUrl());
                //剩余时间
                Long surplusTime = startTime;
                marketActivityOrders.setSurplusTime(surplusTime);
            } else {
                map.put("type", "servant");
                map.put("headUrl", user.getHeadImgUrl());
            }
            mapList.add(map);
        });
        // Avatar entries keep the order in which the member query returned the rows.
        marketActivityOrders.setPersonUrl(mapList);//参团界面头像

        return marketActivityOrders;
    }

    /**
     * 拼团商详
     * @param goodsNo
     * @param merchantId
     * @param marketActivityNo
     * @param userNo
     * @return
     */
    public Map getGoodsDetail(String goodsNo, Integer merchantId, String marketActivityNo, String userNo) {
        Example example = new Example(Goods.class);
        example.createCriteria().andEqualTo("merchantId", merchantId).andEqualTo("goodsNo", goodsNo).andEqualTo("isDel", Boolean.FALSE);
        // The goods must exist for this merchant and be undeleted; only its id is taken here, and
        // the full record is reloaded through GoodsService below.
        Integer goodsId = goodsMapper.selectOneByExample(example).getId();
        Goods condition = new Goods();
        condition.setMerchantId(merchantId);
        condition.setId(goodsId);
        final int MAP_SIZE = 10;
        HashMap<String, Object> map = new HashMap<>(MAP_SIZE);
        Goods goods = (Goods) goodsService.findOneByCondition(condition);
        Example activityGoodsCondition = new Example(MarketActivityGoods.class);
        activityGoodsCondition.createCriteria().andEqualTo("goodsNo", goodsNo).andEqualTo("marketActivityNo", marketActivityNo);
        MarketActivityGoods marketActivityGoods = marketActivityGoodsMapper.selectOneByExample(activityGoodsCondition);
        // Either a missing goods or a goods that is not part of this activity ends the call with
        // the same message.
        if (null == goods || null == marketActivityGoods) {
            throw new CustomException("商品不存在");
        }
        // The group price shown is the activity goods amount, not a field of the goods itself.
        goods.setAssemblePrice(marketActivityGoods.getAmount());
        map.put("goods", goods);

        RichText byId = richTextService.findById(goods.getIntroId());
        map.put("richText", byId);
        List<GoodsSkuDetail> goodsSkus = goodsService.getGoodsSkus(goodsId);
        // 禁用商品的库存标记为0
        goodsSkus.forEach(g -> g.setStock(g.getIsEnabled() ? g.getStock() : 0));
        map.put("goodsSkus", goodsSkus);
        // Spec relations are only added for non-uniform goods; for uniform goods the "goodsSpecs"
        // key is absent from the map.
        if (!goods.getIsUniform()) {
            List<GoodsSpecRelation> goodsSpecRelations = goodsService.getGoodsSpecs(goodsId);
            map.put("goodsSpecs", goodsSpecRelations);
        }
        Example example1 = new Example(MarketActivity.class);
        example1.createCriteria().andEqualTo("merchantId", merchantId).andEqualTo("activityNo", marketActivityNo);
        MarketActivity marketActivity =
                marketActivityMapper.selectOneByExample(example1);
        map.put("marketActivity", marketActivity);
        //填充参团人员信息,参与的拼团活动
        List<MarketActivityOrders> marketActivityOrdersList =
                marketActivityOrdersMapper.selectAssemblingOrders(goodsNo);
        // The label lets the inner member loop remove the current candidate group and move
        // straight to the next one.
        assemblingLoop:
        for (Iterator<MarketActivityOrders> iterator = marketActivityOrdersList.iterator(); iterator.hasNext(); ) {
            MarketActivityOrders marketActivityOrders = iterator.next();
            // Groups launched by the current user are not offered to that user.
            if (marketActivityOrders.getLaunchUserNo().equals(userNo)) {
                iterator.remove();
                continue;
            }
            // Paid members are counted the same way as in getOrdersDetail: same launcher, same
            // group number, tradeStatus "1".
            Example orderQuery = new Example(MarketActivityOrders.class);
            orderQuery.createCriteria().andEqualTo("launchUserNo", marketActivityOrders.getLaunchUserNo())
                    .andEqualTo("activityOrdersNo", marketActivityOrders.getActivityOrdersNo()).andEqualTo("tradeStatus", "1");
            List<MarketActivityOrders> userOrders =
                    marketActivityOrdersMapper.selectByExample(orderQuery);
            log.info("查看userOrder日志:{}", JSONObject.toJSONString(userOrders));
            int surplusPersonNum = marketActivity.getActivityPersonNum() - userOrders.size();
            surplusPersonNum = surplusPersonNum < 0 ? 0 : surplusPersonNum;
            marketActivityOrders.setSurplusPersonNum(surplusPersonNum);//剩余参团人数
            // Full groups are removed, so only groups with at least one free place remain.
            if (surplusPersonNum == 0) {
                iterator.remove();
                continue;
            }
            List<Map> personMaps = new ArrayList<>();
            for (MarketActivityOrders activityOrders : userOrders) {
                Map personMap = new HashMap<>();
                User loginUserInfo = new User();
                loginUserInfo.setUserNo(activityOrders.getUserNo());
                loginUserInfo.setMerchantId(marketActivity.getMerchantId());
                // The member lookup runs before the self check below, so a remote call is also
                // made for the member whose group is about to be removed.
                User user = quatatecInterface.getMemberInfo(loginUserInfo);
                //过滤掉自己参与自己的拼团订单
                if (activityOrders.getUserNo().equals(userNo)) {
                    iterator.remove();
                    continue assemblingLoop;
                }
                log.info("活动订单中的参团人员到会员中心查询数据入参:activityOrders:[{}]", JSONObject.toJSON(activityOrders));
                if (user == null) {
                    log.warn("活动订单中的参团人员到会员中心未找到数据:该用户_[{}]", JSONObject.toJSON(loginUserInfo));
                    throw new CustomException("活动订单中的参团人员到会员中心未找到数据");
                }
                // The launcher's row decides expiry: a deadline of creation plus validity hours
                // that lies before the current time removes the whole group; otherwise the
                // deadline and the launcher's avatar and name are set on the group.
                if (activityOrders.getLaunchUserNo().equals(user.getUserNo())) {
                    Long startTime =
                            activityOrders.getGmtCreate().getTime() + marketActivity.getActivityTermValidity() * 60 * 60 * 1000;
                    //剩余时间
                    Long surplusTime = startTime;
                    Long currentTime = System.currentTimeMillis();
                    // For example, a deadline of T + 86,400,000 with the current time one
                    // millisecond later removes the group from the list.
                    if (currentTime > surplusTime) {
                        iterator.remove();
                        continue assemblingLoop;
                    }
                    marketActivityOrders.setSurplusTime(surplusTime);
                    personMap.put("type", "main");
                    personMap.put("headUrl", user.getHeadImgUrl());
                    marketActivityOrders.setLaunchUserHeadUrl(user.getHeadImgUrl());
                    marketActivityOrders.setLaunchUserName(user.getFullName());
                } else {
                    personMap.put("type", "servant");
                    personMap.put("headUrl", user.getHeadImgUrl());
                }
                personMaps.add(personMap);
            }
            marketActivityOrders.setPersonUrl(personMaps);
        }
        // Only groups that survived every filter above are returned, each with its avatars and
        // deadline.
        map.put("assemblingOrders", marketActivityOrdersList);
        return map;
    }

    /**
     * 确认订单
     *
     * @param orders
     * @return
     */
    public Orders confirm(Orders orders) {
        //1.检验用户信息
        checkUserInfo(orders);
        //2.参数校验商品选择情况
        checkGoodsItem(orders.getItems());
        //3.参数校验活动编号
        checkActivityNo(orders.getActivityNo());
        // Each item gets the order's merchant id so that the converted goods and SKU objects below
        // carry it into their queries.
        orders.getItems().forEach(od -> od.setMerchantId(orders.getMerchantId()));
        // With the single item checked above, this holds that item's goods id, name and quantity;
        // the quantity drives the limit check and the commission.
        Goods customGood = convertOrderItemsToGoods(orders.getItems());
        List<GoodsSkuDetail> customSkuInfo = convertOrderItemsToSkuInfo(orders.getItems());
        Goods dbGoods = checkAndGetGoodsInfo(customGood);

        Example example = new Example(MarketActivityGoods.class);
        example.createCriteria().andEqualTo("marketActivityNo", orders.getActivityNo()).andEqualTo("goodsNo", dbGoods.getGoodsNo());
        // The activity must list this goods; its amount becomes the price of the whole order
        // below.
        MarketActivityGoods marketActivityGoods = marketActivityGoodsMapper.selectOneByExample(example);
        if (marketActivityGoods == null) {
            throw new CustomException("此商品不存在于活动");
        }
        //判断拼团人数是否够,以及参团人是不是发起人
        int launch = checkAssembleIsFull(orders);

        // checkAssembleIsFull returns 0 when no group number is given (a new group) and 1 when
        // joining an existing group.
        if (launch != 0) {
            // 不是发起人,在拼团的时候,不能参与自己上次发起的拼团
            MarketActivityOrdersPOExample marketActivityOrdersPOExample = new MarketActivityOrdersPOExample();
            // Joining is refused when this user is the launcher of a valid row with the same group
            // number and merchant.
            marketActivityOrdersPOExample.createCriteria()
                    .andValidEqualTo(1)
                    .andActivityOrdersNoEqualTo(orders.getActivityOrdersNo())
                    .andLaunchUserNoEqualTo(orders.getUserNo())
                    .andMerchantIdEqualTo(orders.getMerchantId());
            List<MarketActivityOrdersPO> marketActivityOrdersPOS = marketActivityOrdersPOMapper.selectByExample(marketActivityOrdersPOExample);
            if (!CollectionUtils.isEmpty(marketActivityOrdersPOS)) {
                throw new CustomException("不能参与自己发起的拼团");
            }
        }

        // Both order amounts come from the activity goods row, so prices sent by the client are
        // not used.
        orders.setOrderAmount(marketActivityGoods.getAmount());
        orders.setPayAmount(marketActivityGoods.getAmount());
        // Checks each requested quantity against database stock without reserving it; the actual
        // reduction happens later in addOrders.
        List<GoodsSkuDetail> dbSkuInfo = checkAndGetSkuInfo(customSkuInfo);
        //填充下单时需要商品信息
        dbSkuInfo.forEach(sku -> {
            sku.setGoodsName(dbGoods.getGoodsName());
            sku.setGoodsNo(dbGoods.getGoodsNo());
            sku.setGoodsId(dbGoods.getId());
            // Commission is rate percent × 0.01 × SKU sale price × quantity, so a 5% rate, a
            // 100.00 sale price and quantity 1 give 5.00; it uses the sale price, not the activity
            // amount.
            sku.setCommission(dbGoods.getCommissionRate().multiply(new BigDecimal("0.01")).multiply(sku.getSalesPrice()).multiply(new BigDecimal(customGood.getCount())));
            sku.setShippingMode(dbGoods.getShippingMode());
            orders.getItems().forEach(orderItems -> {
                // Items are paired with database SKUs by SKU number.
                if (orderItems.getGoodsSkuNo().equals(sku.getSkuNo())) {
                    orderItems.setGoodsImg(sku.getSkuImg());
                    // Uniform goods show the goods cover image instead of the SKU image.
                    if (sku.getIsUniform()) {
                        orderItems.setGoodsImg(dbGoods.getCoverImg());
                    }
                    orderItems.setGoodsNo(sku.getGoodsNo());
                    orderItems.setMarketPrice(sku.getMarketPrice());
                    orderItems.setSalePrice(sku.getSalesPrice());
                    // Item total, pay and WeChat amounts are each set to the activity amount as it
                    // stands, not multiplied by saleQuantity, and both deductions are zero.
                    orderItems.setItemsAmount(marketActivityGoods.getAmount());
                    orderItems.setItemsPayAmount(marketActivityGoods.getAmount());
                    orderItems.setWepayAmount(marketActivityGoods.getAmount());
                    orderItems.setItemsActiveDeduction(BigDecimal.ZERO);
                    orderItems.setItemsPointDeduction(BigDecimal.ZERO);
                    orderItems.setCommission(sku.getCommission());
                    orderItems.setShippingMode(sku.getShippingMode());
                }
            });
        });
        log.info("拼团 confirm orders => {}", JSONObject.toJSONString(orders));
        return orders;
    }

    public static void checkUserInfo(Orders orders) {
        // Either a user id or a user number is enough; only when both are missing is the order
        // rejected.
        if (orders.getUserId() == null && StringUtils.isEmpty(orders.getUserNo())) {
            throw new UserException("用户信息为空");
        }
    }

    public static void checkActivityNo(String activityNo) {
        if (StringUtils.isEmpty(activityNo)) {
            throw new CustomException("活动编号为空");
        }
    }

    /**
     * 校验是否选择商品
     *
     * @param items
     */
    public static void checkGoodsItem(List<OrderItems> items) {
        // A group order must hold exactly one line item with a quantity above zero.
        if (items == null || items.isEmpty()) {
            throw new CustomException("未选择商品");
        }
        if (items.size() > 1) {
            throw new CustomException("拼团商品只能选择1件");
        }
        for (OrderItems item : items) {
            if (item.getSaleQuantity() <= 0) {
                throw new CustomException("商品" + item.getGoodsName() + '[' + item.getGoodsSkuName() + ']' + "数量有误");
            }
        }

    }

    /**
     * 将orderItems 转化成Goods
     *
     * @param orderItems
     * @return
     */
    public static Goods convertOrderItemsToGoods(List<OrderItems> orderItems) {
        // Every item overwrites the same fields, so for a list of several items the last one wins;
        // confirm only calls this after checkGoodsItem has limited the list to one item.
        Goods goods = new Goods();
        orderItems.forEach(orderItem -> {
            goods.setId(orderItem.getGoodsId());
            goods.setMerchantId(orderItem.getMerchantId());
            goods.setGoodsName(orderItem.getGoodsName());
            goods.setSpecNames(orderItem.getGoodsName());
            goods.setId(orderItem.getGoodsId());
            Integer quantity = orderItem.getSaleQuantity();
            goods.setCount(quantity);
        });
        return goods;
    }


    /**
     * The stock field carries the requested quantity, which checkAndGetSkuInfo compares with
     * database stock and addOrders hands to inventoryReduction.
     */
    public static List<GoodsSkuDetail> convertOrderItemsToSkuInfo(List<OrderItems> orderItems) {
        List<GoodsSkuDetail> skuInfoList = new ArrayList<>();
        orderItems.forEach(item -> {
            GoodsSkuDetail skuInfo = new GoodsSkuDetail();
            skuInfo.setGoodsId(item.getGoodsId());
            skuInfo.setSkuNo(item.getGoodsSkuNo());
            skuInfo.setGoodsName(item.getGoodsName());
            skuInfo.setStock(item.getSaleQuantity());
            skuInfoList.add(skuInfo);
        });
        return skuInfoList;
    }

    /**
     * 检查商品信息并返回数据库信息
     *
     * @param customGoodsList 用户提交的商品信息
     * @return 数据库中获取的商品信息
     */
    private Goods checkAndGetGoodsInfo(Goods customGoodsList) {
        Integer merchantId = null;
        List<Integer> goodsIdList = new ArrayList<>();
        goodsIdList.add(customGoodsList.getId());
        merchantId = customGoodsList.getMerchantId();
        Goods queryCondition = new Goods();
        queryCondition.setIdList(goodsIdList);
        queryCondition.setMerchantId(merchantId);

        // Queries by a one-element id list plus merchant id.
        List<Goods> dbGoodsInfo =
                goodsService.findByConditionWithGoodsId(queryCondition);
        // An empty result passes this null check, but extraction below then finds nothing and
        // throws the "does not exist" message.
        if (dbGoodsInfo == null) {
            throw new CustomException("商品信息不存在");
        }
        Goods extract = extractSkuInfoFromSkuList(customGoodsList,
                dbGoodsInfo);
        if (extract == null) {
            throw new CustomException("商品[" + customGoodsList.getGoodsName() + "]不存在");
        } else if (!extract.getIsShelved()) {
            throw new CustomException("商品[" + customGoodsList.getGoodsName() + "]已下架");
        }
        //限购校验
        if (!extract.getLimitation().equals(0) && extract.getLimitation().compareTo(customGoodsList.getCount()) < 0) {
            throw new CustomException("商品[" + customGoodsList.getGoodsName() + "]每单限购" + extract.getLimitation() + "件");
        }
        // Returns the first row, which is the matched goods because the query was for exactly one
        // id.
        return dbGoodsInfo.get(0);
    }


    /**
     * 检查sku信息并返回数据库中数据
     *
     * @param customSkuInfoList 用户提交的sku信息
     * @return 数据库中获取的sku信息
     */
    private List<GoodsSkuDetail> checkAndGetSkuInfo(List<GoodsSkuDetail> customSkuInfoList) {
        // Loads database SKUs for all requested SKUs at once; an empty result fails through
        // InputValidator.
        List<GoodsSkuDetail> dbSkuInfoList = goodsSkuDetailService.findByCondition(customSkuInfoList);
        InputValidator.checkEmpty(dbSkuInfoList, "商品");
        for (GoodsSkuDetail customSku : customSkuInfoList) {
            GoodsSkuDetail extract = extractSkuInfoFromSkuList(customSku,
                    dbSkuInfoList);
            // Assert.notNull throws IllegalArgumentException here, not CustomException like the
            // other checks.
            Assert.notNull(extract, "商品[" + getGoodsSkuName(customSku) + "]不存在");
            // Database stock 3 against a requested 5 gives -2 and fails; equal values pass.
            if (extract.getStock() - customSku.getStock() < 0) {
                throw new CustomException("商品[" + getGoodsSkuName(customSku) + "]库存不足");
            }
        }
        return dbSkuInfoList;
    }

    /**
     * 从参数中提取相同的sku信息
     *
     * @param goodsSkuDetail     需要查找的sku信息
     * @param goodsSkuDetailList 待查找sku信息
     * @return 如果待查找信息中存在相同的sku则返回被找到的，否则返回null
     */
    private GoodsSkuDetail extractSkuInfoFromSkuList(GoodsSkuDetail goodsSkuDetail, List<GoodsSkuDetail> goodsSkuDetailList) {
        for (GoodsSkuDetail gsd : goodsSkuDetailList) {
            // A match needs both the same SKU number and the same goods id; the first such entry
            // is returned.
            if (gsd.getSkuNo().equals(goodsSkuDetail.getSkuNo()) &&
                    gsd.getGoodsId().equals(goodsSkuDetail.getGoodsId())) {
                return gsd;
            }
        }
        return null;
    }

    /**
     * 从查询结果中提取商品信息
     *
     * @param queryResultGoods
     * @return
     */
    private Goods extractSkuInfoFromSkuList(Goods qg, List<Goods> queryResultGoods) {
        for (Goods goods : queryResultGoods) {
            // Goods are matched by id only.
            if (goods.getId().equals(qg.getId())) {
                return goods;
            }
        }
        return null;
    }


    /**
     * 获取sku商品名称格式为 "商品名 sku编号"
     *
     * @param orderItems
     * @return
     */
    private String getGoodsSkuName(GoodsSkuDetail orderItems) {
        // Builds the label used in error messages: goods name, a space, then the SKU number.
        return orderItems.getGoodsName() + " " + orderItems.getSkuNo();
    }

    /**
     * 准备提交订单
     *
     * @param orders 订单信息
     * @return 订单id和活动订单id
     */
    @Transactional
    public Map addOrders(Orders orders) {
        log.info("AssembleService#addOrders orders:{}", JSONObject.toJSONString(orders));
        Map map = new HashMap<>();
        // The lock key is built from the user id, so two submits by the same user share one key.
        String key = String.format(USER_ADD_ORDER_KEY, orders.getUserId());
        // setIfAbsent fails when the key already exists, which means another submit by this user
        // started within the lock window.
        if (!stringRedisTemplate.opsForValue().setIfAbsent(key, "")) {
            log.info("用户ID {} 下单操作过于频繁", orders.getUserId());
            throw new CustomException("操作过于频繁");
        }
        // The key is never deleted here, so the same user cannot place another order for 10
        // seconds whether this call succeeds or fails.
        stringRedisTemplate.expire(key, 10, TimeUnit.SECONDS);


        // Shipping fields are checked before any pricing or stock work is done.
        checkOrdersShippingInfo(orders);

        // confirm mutates and returns the same object it was given, so newOrder and orders are one
        // instance until the builder below.
        Orders newOrder = confirm(orders);
        List<GoodsSkuDetail> skuInfo = convertOrderItemsToSkuInfo(newOrder.getItems());
        // A non-empty response lists the SKUs whose stock could not be reduced; all of them are
        // named in one message.
        List<GoodsStockChangeResponseDTO> stockResponse = goodsSkuDetailService.inventoryReduction(skuInfo);

        if (!stockResponse.isEmpty()) {
            StringBuffer sb = new StringBuffer("商品");
            stockResponse.forEach(s -> sb.append(s.getGoodsName()).append("[").append(s.getSkuNo()).append("] "));
            sb.append("库存不足");
            throw new CustomException(sb.toString());
        }
        // From here on newOrder is the builder's result, while the lambda and the amount lines
        // below still read from orders.
        newOrder = OrdersBuilder.getBuilder(newOrder).build();
        Integer marketActivityGoodsId = null;
        for (OrderItems items : newOrder.getItems()) {
            Example example = new Example(MarketActivityGoods.class);
            example.createCriteria().andEqualTo("marketActivityNo", newOrder.getActivityNo()).andEqualTo("goodsNo", items.getGoodsNo());
            MarketActivityGoods marketActivityGoods = marketActivityGoodsMapper.selectOneByExample(example);
            if (marketActivityGoods == null) {
                throw new CustomException("此商品不存在于活动");
            }
            // The single item's activity goods id is kept for the activity-order row.
            marketActivityGoodsId = marketActivityGoods.getId();
            items.setItemsPayAmount(marketActivityGoods.getAmount());
            BigDecimal orderPayAmount = orders.getPayAmount() == null ? BigDecimal.ZERO : orders.getPayAmount();
            newOrder.setPayAmount(orderPayAmount.add(items.getItemsPayAmount()));
        }
        newOrder.setOrderAmount(orders.getPayAmount());
        // Marks the order as a group-buy order, which other order code uses to tell the order
        // types apart.
        newOrder.setOrdersActivityType(String.valueOf(OrderActivityTypeEnum.PIT.getCode()));

        String launchUserNo = "";
        String activityOrdersNo = "";
        //发起拼团生成活动订单
        if (StringUtils.isEmpty(newOrder.getLaunchUserNo())) {
            launchUserNo = newOrder.getUserNo();
            activityOrdersNo = "PT" + DateUtil.format(LocalDateTime.now(), "yyyyMMddHHmmss") + RandomCodeUtil.randCode(8);
        } else {//参与拼团
            launchUserNo = newOrder.getLaunchUserNo();
            activityOrdersNo = newOrder.getActivityOrdersNo();
        }

        // The activity-order row is inserted before the order so that its generated id can be
        // stored on the order.
        MarketActivityOrders marketActivityOrders = new MarketActivityOrders();
        marketActivityOrders.setActivityOrdersNo(activityOrdersNo);
        marketActivityOrders.setActivityNo(newOrder.getActivityNo());
        marketActivityOrders.setOrdersNo(newOrder.getOrderNo());
        marketActivityOrders.setGoodsNo(newOrder.getItems().get(0).getGoodsNo());
        marketActivityOrders.setGoodsName(newOrder.getItems().get(0).getGoodsName());
        marketActivityOrders.setGoodsSkuNo(newOrder.getItems().get(0).getGoodsSkuNo());
        marketActivityOrders.setGoodsSkuName(newOrder.getItems().get(0).getGoodsSkuName());
        marketActivityOrders.setActivityOrdersType("1");//1:拼团type，订单状态
        // New members start at ordersStatus "0"; checkAssembleIsFull only counts rows at "1".
        marketActivityOrders.setOrdersStatus("0");
        marketActivityOrders.setUserNo(newOrder.getUserNo());
        marketActivityOrders.setLaunchUserNo(launchUserNo);//发起人编号
        marketActivityOrders.setGmtCreate(new Date());
        marketActivityOrders.setGoodsId(newOrder.getItems().get(0).getGoodsId());
        marketActivityOrders.setMerchantId(newOrder.getMerchantId());
        marketActivityOrders.setMarketActivityGoodsId(marketActivityGoodsId);

        marketActivityOrdersMapper.insertSelective(marketActivityOrders);

        // Relies on insertSelective writing the generated key back into marketActivityOrders.
        newOrder.setMarketActivityOrdersId(marketActivityOrders.getId());

        // Adds offline member data; failures are only logged, and the order is still inserted.
        newOrder = getOfflineInfo(newOrder);

        log.info("insert order info...{}", JSONObject.toJSONString(newOrder));
        ordersMapper.insertSelective(newOrder);

        // Items need the order's generated id and number before the batch insert.
        for (OrderItems orderItems : newOrder.getItems()) {
            orderItems.setOrderId(newOrder.getId());
            orderItems.setOrderNo(newOrder.getOrderNo());
        }
        orderItemsMapper.insertList(newOrder.getItems());

        log.info("insert order successfully ! ");
        Config config = new Config();
        config.setMerchantId(newOrder.getMerchantId());
        // The merchant config must exist, since its awaitOrderPayMinute sets the cancel delay.
        Config oneByCondition = configService.findOneByCondition(config);

        // Copied into locals so that the delayed task captures fixed values rather than the later
        // state of newOrder.
        String appid = newOrder.getAppid();
        Long userId = newOrder.getUserId();
        Integer orderId = newOrder.getId();

        // After the merchant's pay window, for example 15 minutes, the task calls
        // OrdersService.cancel for this order; what happens to an order that is already paid is
        // decided there.
        scheduledThreadPoolExecutor.schedule(() -> {
            log.info("close order {} schedule start ...", orders.getOrderNo());
            ordersService.cancel(appid, userId, orderId, null);
        }, oneByCondition.getAwaitOrderPayMinute(), TimeUnit.MINUTES);
        map.put("ordersId", newOrder.getId());
        map.put("activityOrdersId", marketActivityOrders.getId());
        return map;
    }

    public Orders getOfflineInfo(Orders newOrder) {
        List<SysDimSkuPoDto> param = new ArrayList<>();
        CompanyBrandRelation companyBrandRelation = new CompanyBrandRelation();
        companyBrandRelation.setMerchantId(newOrder.getMerchantId());
        // The merchant must have a brand relation row; its merchant and company ids go into each
        // DTO.
        companyBrandRelation = companyBrandRelationMapper.selectOne(companyBrandRelation);
        for (OrderItems item : newOrder.getItems()) {
            SysDimSkuPoDto dto = new SysDimSkuPoDto();
            // One goods lookup per item, to get the product code.
            Goods goods = goodsMapper.selectByPrimaryKey(item.getGoodsId());
            dto.setProductCode(goods.getGoodsNo());
            dto.setSkuCode(item.getGoodsSkuNo());
            dto.setSysBrandId(companyBrandRelation.getMerchantId());
            dto.setSysCompanyId(companyBrandRelation.getCompanyId());
            param.add(dto);
        }
        List<Orders> list = new ArrayList<>();
        list.add(newOrder);
        // Any failure in the offline lookup is logged and swallowed, and the order is returned as
        // it was.
        try {
            list = offLineInfoHandlerServiceImpl.queryOfflineMemberInfoOrders(companyBrandRelation, list);
        } catch (Exception e) {
            log.warn(e.getMessage(), e);
        }
        return list.get(0);
    }

    private int checkAssembleIsFull(Orders orders) {
        log.info("拼团订单判断是否已满=============");
        MarketActivityOrders mao = new MarketActivityOrders();
        // No group number means launching a new group, so the method returns 0 without any query.
        if (StringUtils.isEmpty(orders.getActivityOrdersNo())) {
            return 0;
        }
        mao.setLaunchUserNo(orders.getLaunchUserNo());
        mao.setActivityNo(orders.getActivityNo());
        mao.setActivityOrdersNo(orders.getActivityOrdersNo());
        mao.setTradeStatus("1");
        // An example-entity select matches on the non-null fields: launcher, activity, group
        // number and tradeStatus "1".
        List<MarketActivityOrders> select = marketActivityOrdersMapper.select(mao);
        log.info("拼团成员参数:[{}]", JSONObject.toJSON(select));
        MarketActivity ma = new MarketActivity();
        ma.setActivityNo(orders.getActivityNo());
        ma.setActivityStatus(true);
        ma.setActivityType("1");
        // The activity must be an active group-buy activity (type "1"); a missing one stops the
        // order.
        ma = marketActivityMapper.selectOne(ma);
        if (ma == null) {
            throw new CustomException("活动未找到");
        }
        if (!CollectionUtils.isEmpty(select)) {
            // Only paid members whose ordersStatus is "1" count towards the group size.
            List<MarketActivityOrders> collect = select.stream().filter(e -> "1".equals(e.getOrdersStatus())).collect(Collectors.toList());
            if (!CollectionUtils.isEmpty(collect)) {
                List<String> userNos = collect.stream().map(e -> e.getUserNo()).collect(Collectors.toList());
                log.info("拼团成员人数:[{}]", collect.size());
                // With a group size of 3, three counted members reject the join and two allow it.
                if (collect.size() >= ma.getActivityPersonNum()) {
                    log.warn("活动参与人数已满_活动编号:[{}],有效的参与人分别是:[{}]", orders.getActivityNo(), userNos.toString());
                    throw new CustomException("活动参与人数已满,不能参团");
                }
            }
        }
        // 1 tells confirm that this is a join, which triggers its own-group check.
        return 1;
    }

    public static void checkOrdersShippingInfo(Orders orders) {
        // All six shipping fields are required, and the first empty one raises the error for that
        // field.
        InputValidator.checkEmpty(orders.getShippingName(), "收货人姓名");
        InputValidator.checkEmpty(orders.getShippingMobile(), "手机号码");
        InputValidator.checkEmpty(orders.getShippingProvince(), "省份");
        InputValidator.checkEmpty(orders.getShippingCity(), "城市");
        InputValidator.checkEmpty(orders.getShippingDistrict(), "地区");
        InputValidator.checkEmpty(orders.getShippingAddress(), "详细地址");

    }

    /**
     * 拼团失败，退款
     *
     * @param activityOrdersNo
     */
    public void cancel(String activityOrdersNo) {
        log.info("assemble cancel进入:{}", activityOrdersNo);
        Example example = new Example(MarketActivityOrders.class);
        example.createCriteria().andEqualTo("activityOrdersNo", activityOrdersNo);
        // Loads every row of the group, whatever its status.
        List<MarketActivityOrders> marketActivityOrdersList = marketActivityOrdersMapper.selectByExample(example);
        //只处理有效的活动订单，已成团则不退款
        if (!CollectionUtils.isEmpty(marketActivityOrdersList)) {
            MarketActivity ma = new MarketActivity();
            ma.setActivityNo(marketActivityOrdersList.get(0).getActivityNo());
            // The activity is found by number only; ma.getActivityPersonNum() below needs it to
            // exist.
            ma = marketActivityMapper.selectOne(ma);
            // Only paid members are considered, both for the count and for the refunds.
            marketActivityOrdersList = marketActivityOrdersList.stream().filter(e -> "1".equals(e.getTradeStatus())).collect(Collectors.toList());
            // The group counts as formed only when the paid members equal the group size exactly;
            // 3 of 3 returns with no refund.
            if (marketActivityOrdersList.size() == ma.getActivityPersonNum()) {
                return;
            }
            log.info("拼团有效期过期，未完成的拼团订单需要退款。活动订单编号为{}", activityOrdersNo);
            // Each paid member's order is refunded through its order items, one request per item.
            for (MarketActivityOrders marketActivityOrders : marketActivityOrdersList) {
                Example orderItemCondif = new Example(OrderItems.class);
                orderItemCondif.createCriteria().andEqualTo("orderNo", marketActivityOrders.getOrdersNo());
                List<OrderItems> orderItemsList = orderItemsMapper.selectByExample(orderItemCondif);
                if (orderItemsList.size() > 0) { //一般只有一个明细
                    orderItemsList.forEach(orderItems -> {
                        Example example1 = new Example(WechatMchNew.class);
                        example1.createCriteria().andEqualTo("merchantId", orderItems.getMerchantId());
                        // Pay settings are looked up per item merchant; a missing config throws
                        // and stops the refunds not yet sent.
                        WechatMchNew mchNew = wechatMchNewMapper.selectOneByExample(example1);
                        //如果没有,提示
                        if (mchNew == null) {
                            throw new CustomException("品牌ID:" + orderItems.getMerchantId() + ",未操作微信支付配置");
                        }
                        WechatMp wechatMp = new WechatMp();
                        wechatMp.setAppid(mchNew.getAppId());
                        WechatMch wechatMch = new WechatMch();
                        wechatMch.setMchKey(mchNew.getMchKey());
                        wechatMch.setMchNo(mchNew.getMchNo());
                        wechatMch.setP12(mchNew.getP12());
                        // The WeChat Pay client is built from the merchant's appid, merchant key,
                        // merchant number and p12 certificate.
                        Wepay wepay = wechatService.getWepay(wechatMp, wechatMch);
                        RefundApplyRequest refundApplyRequest = new RefundApplyRequest();
                        refundApplyRequest.setOutTradeNo(orderItems.getOrderNo());
                        // The refund number is the activity-order id, so running cancel again for
                        // the same group sends the same refund number for each member.
                        refundApplyRequest.setOutRefundNo(marketActivityOrders.getId().toString());
                        // Amounts are converted from yuan to fen: 12.34 becomes 1234, and intValue
                        // drops any fraction below a fen.
                        refundApplyRequest.setRefundFee(orderItems.getItemsPayAmount().multiply(new BigDecimal("100")).intValue());
                        refundApplyRequest.setOpUserId("admin");
                        refundApplyRequest.setRefundDesc("拼团有效期过期,申请退款");
                        // The refund result is reported to the URL configured under
                        // "activity-refund-notify".
                        refundApplyRequest.setNotifyUrl(wechatProperties.getUrls().get("activity-refund-notify"));
                        refundApplyRequest.setRefundAccount(RefundAccount.REFUND_SOURCE_UNSETTLED_FUNDS);
                        Example ordersExample = new Example(Orders.class);
                        ordersExample.createCriteria().andEqualTo("orderNo", orderItems.getOrderNo());
                        Orders orders = ordersMapper.selectOneByExample(ordersExample);
                        // The total fee is the whole order's payAmount in fen, while the refund
                        // fee above is only this item's amount.
                        refundApplyRequest.setTotalFee(orders.getPayAmount().multiply(new BigDecimal("100")).intValue());
                        log.info("微信退款请求体===>{}", JSONObject.toJSONString(refundApplyRequest));
                        try {
                            RefundApplyResponse refundApplyResponse = wepay.refund().apply(refundApplyRequest);
                            log.info("wexin pay refund result => {}", JSONObject.toJSONString(refundApplyResponse));
                        } catch (WepayException e) {
                            log.warn(e.getMessage(), e);
                            throw new CustomException(e.getMessage());
                        } catch (Exception e) {  // 其他异常只记录日志，不影响后续流程
                            log.warn(e.getMessage(), e);
                        }
                    });
                }
            }
        }
    }

    /**
     * 拼团退款，更新插入退款单
     *
     * @param activityOrdersId
     * @param ordersNo
     */
    public void updateActivityRefund(Integer activityOrdersId, String ordersNo) {

        Example ordersExample = new Example(Orders.class);
        Boolean ifCloseOrder = true;
        ordersExample.createCriteria().andEqualTo("orderNo", ordersNo);
        // The order must exist; its activity type decides whether stock and counts are returned.
        Orders orders = ordersMapper.selectOneByExample(ordersExample);

        // Only orders of activity type "2" get stock, count, item and refund-record updates; any
        // other order only has its activity-order row marked below.
        if (orders.getOrdersActivityType().equals("2")) {

            Example orderItemCondif = new Example(OrderItems.class);
            orderItemCondif.createCriteria().andEqualTo("orderNo", ordersNo);
            List<OrderItems> orderItemsList = orderItemsMapper.selectByExample(orderItemCondif);
            if (orderItemsList.size() > 0) { //一般只有一个明细
                OrderItems orderItems = orderItemsList.get(0);
                // The goods' assembled count goes down by the refunded quantity.
                Goods goods = goodsMapper.selectByPrimaryKey(orderItems.getGoodsId());
                Integer num = goods.getAssembleNum();
                log.info("返还前的已拼数量{}", num);
                // The count never goes below zero: with 1 assembled and 2 refunded it is left
                // unchanged.
                if (num >= orderItems.getSaleQuantity()) {
                    goods.setAssembleNum(num - orderItems.getSaleQuantity());
                    goodsMapper.updateByPrimaryKeySelective(goods);
                }
                //归还库存的逻辑
                Example example = new Example(GoodsSkuDetail.class);
                // Stock is returned to the SKU by reading and writing it back: stock 5 plus
                // quantity 1 is saved as 6.
                example.createCriteria().andEqualTo("skuNo", orderItems.getGoodsSkuNo()).andEqualTo("goodsId", orderItems.getGoodsId());
                GoodsSkuDetail skuDetail = goodsSkuDetailMapper.selectOneByExample(example);
                if (skuDetail != null) {
                    Integer stock = skuDetail.getStock() + orderItems.getSaleQuantity();
                    log.info("返还后的库存为{}", stock);
                    skuDetail.setStock(stock);
                    goodsSkuDetailMapper.updateByPrimaryKeySelective(skuDetail);
                }
                // The first item is marked refunded, in memory and in the database.
                orderItems.setRefundStatus(RefundStatus.SUCCESS);
                orderItems.setGmtModified(new Date());
                orderItemsMapper.updateByPrimaryKeySelective(orderItems);

                RefundOrder refundOrder = new RefundOrder();
                refundOrder.setOrderNo(orders.getOrderNo());
                // A refund record is only created when the order has none yet, so at most one
                // record is written per order number.
                List<RefundOrder> refundList = refundOrderMapper.select(refundOrder);
                if (CollectionUtils.isEmpty(refundList)) {
                    generateRefundOrder(orders, orderItems);
                }
                //面对拼团,单个商品订单，判断其他的商品是否也已经退款
                for (OrderItems item : orderItemsList) {
                    if (!RefundStatus.SUCCESS.equals(item.getRefundStatus())) {
                        ifCloseOrder = false;
                        break;
                    }
                }
                OrdersPO closeOrdersPO = new OrdersPO();
                closeOrdersPO.setId(orders.getId());
                closeOrdersPO.setGmtModified(new Date());
                // All items refunded closes the order as FAIL, otherwise it becomes REFUND; this
                // write follows the FAIL written in generateRefundOrder, so this one sets the
                // final status.
                if (ifCloseOrder) {
                    closeOrdersPO.setOrderStatus(OrdersStatusEnum.FAIL.toString());
                } else {
                    closeOrdersPO.setOrderStatus(OrdersStatusEnum.REFUND.toString());
                }
                log.info("updateActivityRefund closeOrdersPO is :{}",closeOrdersPO);
                ordersPOMapper.updateByPrimaryKeySelective(closeOrdersPO);
            }
        }

        // The activity-order row is set to "2" for every order type; the id must exist.
        MarketActivityOrders marketActivityOrders = this.marketActivityOrdersMapper.selectByPrimaryKey(activityOrdersId);
        marketActivityOrders.setOrdersStatus("2");
        marketActivityOrders.setGmtModified(new Date());
        marketActivityOrdersMapper.updateByPrimaryKeySelective(marketActivityOrders);
    }

    private void generateRefundOrder(Orders orders, OrderItems orderItems) {
        RefundOrder refundOrder = new RefundOrder();
        Date date = new Date();
        refundOrder.setOrderNo(orders.getOrderNo());
        refundOrder.setMerchantId(orders.getMerchantId());
        refundOrder.setUserId(orders.getUserId());
        refundOrder.setUserName(orders.getUserName());
        refundOrder.setUserNo(orders.getUserNo());
        refundOrder.setItemId(orderItems.getId());
        refundOrder.setRefundAt(date);
        refundOrder.setGmtCreate(date);
        refundOrder.setGmtModified(date);
        // The record is created as already approved (audit status 1) with a system auditor name,
        // so it skips manual review.
        refundOrder.setAuditStatus(new Byte("1"));
        refundOrder.setAuditAt(new Date());
        refundOrder.setAuditor("拼团系统自动审核");
        refundOrder.setRefundQuantity(orderItems.getSaleQuantity());
        // The refund number is a 14-digit yyyyMMddHHmmss stamp followed by 10 random characters.
        refundOrder.setRefundNo(DateUtil.format(LocalDateTime.now(), "yyyyMMddHHmmss") + RandomCodeUtil.randCode(10));
        refundOrder.setItemAmout(orderItems.getItemsPayAmount());
        refundOrder.setRefundIntegral(0);
        refundOrder.setRefundBalance(BigDecimal.ZERO);
        log.info("订单退款的金额：{}", orderItems.getWepayAmount());

        // The refunded amount is the item's WeChat-paid amount, with points and balance refunds
        // set to zero.
        refundOrder.setRefundAmount(orderItems.getWepayAmount());
        refundOrderMapper.insertSelective(refundOrder);
        orderItems.setRefundStatus(RefundStatus.SUCCESS);
        orderItemsMapper.updateByPrimaryKeySelective(orderItems);
        Orders param = new Orders();
        param.setId(orders.getId());
        // Writes FAIL through the Orders mapper; updateActivityRefund then writes the final status
        // through OrdersPO.
        param.setOrderStatus(OrdersStatusEnum.FAIL);
        ordersMapper.updateByPrimaryKeySelective(param);
    }

    public Map getAssemblePicUrl(Integer merchantId) {
        Map map = new HashMap<>();
        Map assemble = new HashMap<>();
        Map bargain = new HashMap<>();
        Example example = new Example(Config.class);
        example.createCriteria().andEqualTo("merchantId", merchantId);
        // The merchant config must exist; the result has the form {"assemble": {picUrl, videoUrl},
        // "bargain": {picUrl, videoUrl}}.
        Config config = configMapper.selectOneByExample(example);
        assemble.put("picUrl", config.getAssembleHeadUrl());
        assemble.put("videoUrl", config.getAssembleVideoUrl());
        bargain.put("picUrl", config.getBargainHeadUrl());
        bargain.put("videoUrl", config.getBargainVideoUrl());
        map.put("assemble", assemble);
        map.put("bargain", bargain);
        return map;
    }

    /**
     * 拼团订单成团线下推送handler
     */
    public void assembleOrdersOfflineHandler(String orderNo) {
        log.info("拼团订单成团推送handler进入");
        //根据订单号拿到活动订单编号,再通过编号拿到所有的订单号
        MarketActivityOrders mao = new MarketActivityOrders();
        mao.setOrdersNo(orderNo);
        // Finds the activity-order row of this order; with no row nothing is pushed.
        mao = marketActivityOrdersMapper.selectOne(mao);
        if (mao != null) {
            MarketActivityOrders maot = new MarketActivityOrders();
            maot.setActivityOrdersNo(mao.getActivityOrdersNo());
            // Collects every row of the same group, whatever its status, so every order in the
            // group is pushed.
            List<MarketActivityOrders> assembleOrders = marketActivityOrdersMapper.select(maot);
            if (!CollectionUtils.isEmpty(assembleOrders)) {
                List<String> ordersNos = assembleOrders.stream().map(e -> e.getOrdersNo()).collect(Collectors.toList());
                log.info("成团准备推送线下的订单号有:[{}]", JSON.toJSON(ordersNos));
                List<Orders> orders = collectOrdersInfo(ordersNos);
                orders.stream().forEach(e -> {
                    MallLogs mallLogs = new MallLogs();
                    String s = null;
                    try {
                        // If the call throws, s stays null, the failure is logged once, and the
                        // state below becomes 2.
                        s = quatatecInterface.notifyPaidOrderInfoOffLine(e);
                    } catch (Exception f) {
                        mallLogs.setReason(f.getMessage());
                        log.warn("新增订单推送线下失败:msg:[{}]_[{}]", f.getMessage(), e);
                        mallLogsService.doRecord(e, mallLogs);
                    }
                    Orders od = new Orders();
                    od.setId(e.getId());
                    if (!StringUtils.isEmpty(s)) {
                        // Only the exact reply "success" sets state 1; any other non-empty reply
                        // sets 2 and is also logged.
                        Integer result = "success".equals(s) ? 1 : 2;
                        od.setSynOfflineState(result);
                        if (od.getSynOfflineState() != null && od.getSynOfflineState().equals(2)) {
                            mallLogs.setReason("调用连接器接口失败");
                            mallLogsService.doRecord(e, mallLogs);
                        }
                    } else {
                        od.setSynOfflineState(2);
                    }
                    // Each order's sync state is written on its own, so one failed push does not
                    // stop the others.
                    ordersMapper.updateByPrimaryKeySelective(od);
                    log.info("成团订单推送线下成功");
                });

            }
        }
    }

    private List<Orders> collectOrdersInfo(List<String> ordersNos) {
        return ordersNos.stream().map(f -> {
            Orders orders = new Orders();
            orders.setOrderNo(f);
            // Loads the order together with its items by order number.
            orders = ordersMapper.selectOrdersDetailById(orders);
            CompanyBrandRelation companyBrandRelation = new CompanyBrandRelation();
            companyBrandRelation.setMerchantId(orders.getMerchantId());
            companyBrandRelation = companyBrandRelationMapper.selectOne(companyBrandRelation);
            // The merchant's brand relation must exist, since its company id is set on the order
            // for the offline push.
            orders.setSysCompanyId(companyBrandRelation.getCompanyId());
            for (OrderItems e : orders.getItems()) {
                // specIds is a comma-separated list of spec ids; only the first two are used, so
                // "12,34" gives the codes of specs 12 and 34 joined by a comma, and any further
                // ids are ignored.
                String specIds = e.getSpecIds();
                if (!com.lanlania.fastboot.util.StringUtils.isEmpty(specIds)) {
                    String[] split = specIds.split(",");
                    if (split != null && split.length > 0) {
                        if (split.length >= 1) {
                            GoodsSpec goodsSpec = goodsSpecMapper.selectByPrimaryKey(split[0]);
                            e.setSpecCode(goodsSpec.getSpecCode());
                        }
                        if (split.length >= 2) {
                            GoodsSpec goodsSpec = goodsSpecMapper.selectByPrimaryKey(split[1]);
                            e.setSpecCode(e.getSpecCode() + "," + goodsSpec.getSpecCode());
                        }
                    }
                }
            }
            return orders;
        }).collect(Collectors.toList());
    }
}
