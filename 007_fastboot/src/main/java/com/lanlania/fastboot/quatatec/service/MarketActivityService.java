/*
 * Manages a merchant's marketing activities of two types, KJHD and PTHD from MarketActivityEnum,
 * together with their goods rows, all stored through MyBatis mappers. saveActivity creates or
 * edits an activity and calls getGoods to find goods already used by other running, enabled
 * activities of the same type, rejecting any overlap. getAllList, getDetail and getMarketDetail
 * read activities back and add a computed status label, summed SKU stock or the goods sale price.
 * statistics and getActivityGoods combine activity orders, orders, new-member records and SKU
 * stock into counts and amounts. An activity is joined to its goods, orders and new members by its
 * activity number, not by its id.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.AssembleNewMember;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.entity.GoodsSkuDetail;
import com.lanlania.fastboot.quatatec.entity.MarketActivity;
import com.lanlania.fastboot.quatatec.entity.MarketActivityGoods;
import com.lanlania.fastboot.quatatec.entity.MarketActivityOrders;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.enums.MarketActivityEnum;
import com.lanlania.fastboot.quatatec.mapper.AssembleNewMemberMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsSkuDetailMapper;
import com.lanlania.fastboot.quatatec.mapper.MarketActivityGoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.MarketActivityMapper;
import com.lanlania.fastboot.quatatec.mapper.MarketActivityOrdersMapper;
import com.lanlania.fastboot.quatatec.mapper.OrdersMapper;
import com.lanlania.fastboot.config.MallAdminException;
import com.lanlania.fastboot.core.rest.RestResult;
import com.lanlania.fastboot.util.StringUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

import tk.mybatis.mapper.entity.Example;

@Service
public class MarketActivityService {

    private static final Logger log = LoggerFactory.getLogger(MarketActivityService.class);
    @Autowired
    private MarketActivityMapper marketActivityMapper;
    @Autowired
    private MarketActivityGoodsMapper marketActivityGoodsMapper;
    @Autowired
    private GoodsMapper goodsMapper;
    @Autowired
    private AssembleNewMemberMapper assembleNewMemberMapper;
    @Autowired
    private MarketActivityOrdersMapper marketActivityOrdersMapper;
    @Autowired
    private OrdersMapper ordersMapper;
    @Autowired
    private GoodsSkuDetailMapper goodsSkuDetailMapper;

    /**
     * 添加/编辑活动
     *
     * @param marketActivity
     * @return
     */
    public RestResult saveActivity(MarketActivity marketActivity) {
        // Every exception, including the MallAdminException validation failures thrown below, is
        // caught here and turned into RestResult.fail carrying the message. A caller therefore
        // gets success only when no step threw.
        try {
            // An edit must name a stored activity whose end time has not passed. Once an activity
            // has ended, no field of it can be edited.
            if (marketActivity.getId() != null) {
                MarketActivity temp = marketActivityMapper.selectByPrimaryKey(marketActivity.getId());
                if (temp.getActivityEndTime().before(new Date())) {
                    throw new MallAdminException("活动已经结束，不能编辑该活动");
                }
            }
            // A second-precision timestamp of 14 digits, used only to build the number of a new
            // activity.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            String timeStr = sdf.format(new Date());

            if (marketActivity.getId() == null) {
                log.info("营销活动新增");
                // Math.random() is in [0,1), so (r*9+1)*1000 falls in [1000,10000) and the cast
                // gives a four-digit number 1000..9999. For example, r=0.5 gives 5.5*1000 = 5500.
                int random = (int) ((Math.random() * 9 + 1) * 1000);
                StringBuffer sb = new StringBuffer();
                Example example = new Example(MarketActivity.class);
                // Names must be unique within one merchant and activity type. The same name may be
                // reused under another type or another merchant.
                example.createCriteria().andEqualTo("merchantId", marketActivity.getMerchantId())
                        .andEqualTo("activityType", marketActivity.getActivityType())
                        .andEqualTo("activityName", marketActivity.getActivityName());
                List<MarketActivity> marketActivities = marketActivityMapper.selectByExample(example);
                if (marketActivities.size() > 0) {
                    throw new MallAdminException("活动名称已存在");
                }
                // The type arrives as a string and is compared with the enum type's string form.
                // The activity number is built as the type code, then the 14-digit timestamp, then
                // the four-digit random number.
                if (MarketActivityEnum.KJHD.getType().toString().equals(marketActivity.getActivityType())) {
                    sb.append(MarketActivityEnum.KJHD.getCode()).append(timeStr).append(random);
                    // With a null id no activity is excluded. If any submitted goods number
                    // appears in a running, enabled KJHD activity of this merchant, the new
                    // activity is rejected, whatever status it is created with.
                    List<MarketActivityGoods> goods = getGoods(marketActivity.getMerchantId(), null, marketActivity.getActivityType());
                    goods.forEach(marketActivityGoods -> {
                        marketActivity.getMarketActivityGoods().forEach(marketActivityGoods1 -> {
                            if (marketActivityGoods1.getGoodsNo().equals(marketActivityGoods.getGoodsNo())) {
                                throw new MallAdminException("此sku商品参加的其他砍价活动正在进行！");
                            }
                        });
                    });
                }
                // The same numbering and goods-overlap check as above, applied to the PTHD type
                // and to running PTHD activities.
                if (MarketActivityEnum.PTHD.getType().toString().equals(marketActivity.getActivityType())) {
                    sb.append(MarketActivityEnum.PTHD.getCode()).append(timeStr).append(random);

                    List<MarketActivityGoods> goods = getGoods(marketActivity.getMerchantId(), null, marketActivity.getActivityType());
                    goods.forEach(marketActivityGoods -> {
                        marketActivity.getMarketActivityGoods().forEach(marketActivityGoods1 -> {
                            if (marketActivityGoods1.getGoodsNo().equals(marketActivityGoods.getGoodsNo())) {
                                throw new MallAdminException("此sku商品参加的其他砍价活动正在进行！");
                            }
                        });
                    });
                }
                // The same activity number is written on the activity and on each of its goods
                // rows, because later reads join the two by this number.
                marketActivity.setActivityNo(sb.toString());
                marketActivity.setGmtCreate(new Date());
                // The activity row is inserted first, then one goods row per submitted entry, each
                // carrying the new activity number.
                marketActivityMapper.insertSelective(marketActivity);
                marketActivity.getMarketActivityGoods().forEach(marketActivityGoods -> {
                    marketActivityGoods.setMarketActivityNo(sb.toString());
                    marketActivityGoodsMapper.insertSelective(marketActivityGoods);
                });
            } else {
                log.info("营销活动编辑");
                // The stored row supplies the status fallback below and the activity number given
                // to goods rows added during this edit.
                MarketActivity stored = marketActivityMapper.selectByPrimaryKey(marketActivity.getId());
                // A submitted status wins. Otherwise the stored status decides whether goods
                // overlaps block the edit.
                Boolean activityStatus = marketActivity.getActivityStatus() != null ? marketActivity.getActivityStatus() : stored.getActivityStatus();
                // When no type is submitted, it is taken from the activity number prefix; for
                // example, a number starting with the KJHD code becomes the KJHD type. A missing
                // number, or one that matches neither code, fails the edit.
                if (marketActivity.getActivityType() == null) {
                    if (marketActivity.getActivityNo() == null)
                        throw new MallAdminException("修改活动活动编号不能为空");
                    if (marketActivity.getActivityNo().startsWith(MarketActivityEnum.KJHD.getCode())) {
                        marketActivity.setActivityType(MarketActivityEnum.KJHD.getType().toString());
                    } else if (marketActivity.getActivityNo().startsWith(MarketActivityEnum.PTHD.getCode())) {
                        marketActivity.setActivityType(MarketActivityEnum.PTHD.getType().toString());
                    } else {
                        throw new MallAdminException("未知的活动编号类型");
                    }
                }
                // Excluding the activity's own id lets an edit keep its current name while still
                // rejecting a name held by another activity of the same merchant and type.
                Example example = new Example(MarketActivity.class);
                example.createCriteria().andEqualTo("merchantId", marketActivity.getMerchantId()).andEqualTo("activityType", marketActivity.getActivityType())
                        .andEqualTo("activityName", marketActivity.getActivityName()).andNotEqualTo("id", marketActivity.getId());
                List<MarketActivity> marketActivities = marketActivityMapper.selectByExample(example);
                if (marketActivities.size() > 0) {
                    throw new MallAdminException("活动名称已存在");
                }
                if (MarketActivityEnum.KJHD.getType().toString().equals(marketActivity.getActivityType())) {

                    // Passing this activity's id leaves its own goods out of the overlap list, so
                    // goods it already holds do not clash with themselves.
                    List<MarketActivityGoods> goods = getGoods(marketActivity.getMerchantId(), marketActivity.getId(), marketActivity.getActivityType());
                    goods.forEach(marketActivityGoods -> {
                        marketActivity.getMarketActivityGoods().forEach(marketActivityGoods1 -> {
                            // A goods clash with another running activity blocks the edit only
                            // when the activity status (the stored one if none is submitted) is
                            // true. A disabled activity may share goods.
                            if (marketActivityGoods1.getGoodsNo().equals(marketActivityGoods.getGoodsNo())&&Boolean.TRUE.equals(activityStatus)) {
                                throw new MallAdminException("此sku商品参加的其他砍价活动正在进行！");
                            }
                        });
                    });
                }
                if (MarketActivityEnum.PTHD.getType().toString().equals(marketActivity.getActivityType())) {

                    // Each submitted goods number is looked up among the merchant's non-deleted
                    // goods. A zero sale price rejects the edit, while goods that are not found
                    // pass this check.
                    marketActivity.getMarketActivityGoods().forEach(marketActivityGoods1 -> {
                        //校验商品是否设置了售价
                        Example goodsExa = new Example(Goods.class);
                        goodsExa.createCriteria()
                                .andEqualTo("merchantId", marketActivity.getMerchantId())
                                .andEqualTo("goodsNo", marketActivityGoods1.getGoodsNo())
                                .andEqualTo("isDel", false);
                        Goods goods1 = goodsMapper.selectOneByExample(goodsExa);
                        if (goods1 != null && goods1.getSalePrice().compareTo(BigDecimal.ZERO) == 0) {
                            throw new MallAdminException("商品编号为:[" + marketActivityGoods1.getGoodsNo() + "]的商品未设置售价信息，请到商品管理进行设置。");
                        }
                    });
                    // Same overlap rule as for KJHD: a clash with a running, enabled PTHD activity
                    // blocks the edit only when the effective status is true.
                    List<MarketActivityGoods> goods = getGoods(marketActivity.getMerchantId(), marketActivity.getId(), marketActivity.getActivityType());
                    goods.forEach(marketActivityGoods -> {
                        marketActivity.getMarketActivityGoods().forEach(marketActivityGoods1 -> {
                            if (marketActivityGoods1.getGoodsNo().equals(marketActivityGoods.getGoodsNo()) && Boolean.TRUE.equals(activityStatus)) {
                                throw new MallAdminException("此sku商品参加的其他砍价活动正在进行！");
                            }
                        });
                    });
                }
                // Selective updates leave null fields unchanged, so a partial payload keeps the
                // stored values. Goods rows with an id are updated by their own primary keys; rows
                // without one are added under the stored activity number.
                marketActivityMapper.updateByPrimaryKeySelective(marketActivity);
                marketActivity.getMarketActivityGoods().forEach(marketActivityGoods -> {
                    if (marketActivityGoods.getId() == null) {
                        marketActivityGoods.setMarketActivityNo(stored.getActivityNo());
                        marketActivityGoodsMapper.insertSelective(marketActivityGoods);
                    } else {
                        marketActivityGoodsMapper.updateByPrimaryKeySelective(marketActivityGoods);
                    }
                });
            }
        } catch (Exception e) {
            // The failure is logged with its stack trace before its message becomes the response.
            log.error(e.getMessage(), e);
            return RestResult.fail(e.getMessage());
        }
        return RestResult.success();
    }

    /**
     * 获取营销管理列表
     *
     * @param marketActivity
     * @return
     */
    public List<MarketActivity> getAllList(MarketActivity marketActivity) {
        // Merchant and type filters are always applied. Name and number filters are substring
        // matches, and the status filter is an exact match, each added only when given.
        Example example = new Example(MarketActivity.class);
        Example.Criteria criteria = example.createCriteria();
        criteria.andEqualTo("merchantId", marketActivity.getMerchantId()).andEqualTo("activityType", marketActivity.getActivityType());
        if (!StringUtils.isEmpty(marketActivity.getActivityName())) {
            criteria.andLike("activityName", "%" + marketActivity.getActivityName() + "%");
        }
        if (!StringUtils.isEmpty(marketActivity.getActivityNo())) {
            criteria.andLike("activityNo", "%" + marketActivity.getActivityNo() + "%");
        }
        if (!StringUtils.isEmpty(marketActivity.getActivityStatus())) {
            criteria.andEqualTo("activityStatus", marketActivity.getActivityStatus());
        }

        // Activities that end latest come first.
        example.setOrderByClause("activity_end_time desc");
        List<MarketActivity> list = marketActivityMapper.selectByExample(example);
        Date today = new Date();
        // Labels are set in order, and a later match overwrites an earlier one, so a closed status
        // replaces any time-based label. For example, an activity running now with status false
        // reads "关闭". At exactly the begin or end instant, neither the before nor the after checks
        // match the time label for that boundary.
        list.forEach(marketActivity1 -> {
            if (today.before(marketActivity1.getActivityBeginTime())) {
                marketActivity1.setActivityStatusName("待执行");
            }
            if (today.after(marketActivity1.getActivityEndTime())) {
                marketActivity1.setActivityStatusName("结束");
            }
            if (today.after(marketActivity1.getActivityBeginTime()) && today.before(marketActivity1.getActivityEndTime())) {
                marketActivity1.setActivityStatusName("进行中");
            }
            if (Boolean.FALSE.equals(marketActivity1.getActivityStatus())) {
                marketActivity1.setActivityStatusName("关闭");
            }
        });
        return list;
    }

    /**
     * 根据id查询活动详情
     *
     * @param id
     * @return
     */
    public MarketActivity getDetail(Integer id) {
        // A missing id throws here. This method does not catch the exception, unlike
        // getMarketDetail, which returns null.
        log.info("获取活动详情");
        MarketActivity marketActivity = marketActivityMapper.selectByPrimaryKey(id);
        if (marketActivity == null) {
            throw new MallAdminException("活动不存在");
        }
        List<MarketActivityGoods> marketActivityGoods = marketActivityGoodsMapper.getGoodsDetail(marketActivity.getActivityNo(), null, null, null, null);
        // Each goods row's stock is replaced by the total stock of its SKUs.
        List<MarketActivityGoods> availaleStock = getAvailaleStock(marketActivityGoods);
        // The goods list is attached only when at least one row was found.
        if (marketActivityGoods.size() > 0)
            marketActivity.setMarketActivityGoods(availaleStock);
        return marketActivity;
    }

    //设置可用库存
    private List<MarketActivityGoods> getAvailaleStock(List<MarketActivityGoods> list) {
        // For each goods row, all SKU rows with its goodsId are loaded and their stock values
        // summed from 0; for example, SKU stocks 3 and 5 give 8. The same row objects are updated
        // and returned in a new list.
        List<MarketActivityGoods> collect = list.stream().map(e -> {
            GoodsSkuDetail gsd = new GoodsSkuDetail();
            gsd.setGoodsId(e.getGoodsId());
            Integer reduce = goodsSkuDetailMapper.select(gsd).stream().map(f -> f.getStock())
                    .reduce(0, (x, y) -> y += x);
            e.setStock(reduce);
            return e;
        }).collect(Collectors.toList());
        return collect;
    }

    //查询添加的商品是否在其他活动中，并判断该活动是否进行中
    private List<MarketActivityGoods> getGoods(Integer merchantId, Integer id, String activityType) {
        List<MarketActivityGoods> list = new ArrayList<>();
        Example example = new Example(MarketActivity.class);
        Example.Criteria criteria = example.createCriteria();
        criteria.andEqualTo("merchantId", merchantId).andEqualTo("activityType", activityType)
                .andCondition("DATE_FORMAT(NOW(),'%Y-%m-%d %H:%i:%S') BETWEEN DATE_FORMAT(activity_begin_time,'%Y-%m-%d %H:%i:%S') " +
                        "AND DATE_FORMAT(activity_end_time,'%Y-%m-%d %H:%i:%S') AND activity_status=1");
        // The id, when given, leaves that activity out so an edit is not compared with itself.
        if (id != null)
            criteria.andNotEqualTo("id", id);
        List<MarketActivity> marketActivities = marketActivityMapper.selectByExample(example);
        // Rows from all matching activities are concatenated, so the same goods number can appear
        // more than once.
        marketActivities.forEach(marketActivity -> {
            List<MarketActivityGoods> marketActivityGoods = marketActivityGoodsMapper.getGoodsDetail(marketActivity.getActivityNo(), null, null, null, null);
            //取活动中
            list.addAll(marketActivityGoods);
        });
        return list;
    }

    /**
     * Stamps the creation time and stores the new-member record. statistics later counts these
     * records by activity number.
     */
    public RestResult newMemberByActivity(AssembleNewMember assembleNewMember) {
        assembleNewMember.setGmtCreate(new Date());
        assembleNewMemberMapper.insertSelective(assembleNewMember);
        return RestResult.success();
    }

    /**
     * Builds a map with these keys: activity; underWay (orders with status "0"); cj (status "1");
     * deal (sum of payAmount of the orders behind the cj rows); fq (rows whose launching user is
     * the same as the user); cy (all activity-order rows); newMember; and time.
     */
    public Map statistics(Integer id) {
        Map map = new HashMap();
        //进行中,成交 ,发起，参与人数,新人数
        MarketActivity marketActivity = marketActivityMapper.selectByPrimaryKey(id);
        map.put("activity", marketActivity);
        Example example = new Example(MarketActivityOrders.class);
        example.createCriteria().andEqualTo("activityNo", marketActivity.getActivityNo());
        List<MarketActivityOrders> marketActivityOrdersList = marketActivityOrdersMapper.selectByExample(example);
        int underWay = 0;
        int cj = 0;
        BigDecimal deal = BigDecimal.ZERO;
        int fq = 0;
        // Every activity-order row counts toward cy, whatever its status.
        int cy = marketActivityOrdersList.size();
        int newMember = 0;
        for (MarketActivityOrders marketActivityOrders : marketActivityOrdersList) {
            if (marketActivityOrders.getOrdersStatus().equals("0")){
                underWay++;
            }
            if (marketActivityOrders.getOrdersStatus().equals("1")) {
                cj++;
                Example example1 = new Example(Orders.class);
                example1.createCriteria().andEqualTo("orderNo", marketActivityOrders.getOrdersNo());
                Orders orders = ordersMapper.selectOneByExample(example1);
                // The paid amount comes from the order looked up by this row's order number and is
                // added with BigDecimal, so no rounding happens.
                deal = deal.add(orders.getPayAmount());
            }
            // A row counts as launched when the launching user and the row's user are the same.
            if (marketActivityOrders.getLaunchUserNo().equals(marketActivityOrders.getUserNo())) {
                fq++;
            }
        }
        Example example1=new Example(AssembleNewMember.class);
        example1.createCriteria().andEqualTo("activityNo",marketActivity.getActivityNo());
        List<AssembleNewMember> assembleNewMembers = assembleNewMemberMapper.selectByExample(example1);
        // New members are counted as all AssembleNewMember rows carrying this activity number.
        newMember=assembleNewMembers.size();
        map.put("underWay", underWay);
        map.put("cj", cj);
        map.put("deal", deal);
        map.put("fq", fq);
        map.put("cy", cy);
        map.put("newMember", newMember);
        // Milliseconds left until the activity ends; for example, one hour left gives 3600000. The
        // value becomes negative once the end time has passed.
        map.put("time", marketActivity.getActivityEndTime().getTime()-new Date().getTime());
        return map;
    }

    /**
     * For each goods row of the activity, matched by the query parameters, this loads the
     * merchant's non-deleted goods by number. It attaches the goods' SKU list and total stock,
     * then adds the number and amount of completed orders of type "1".
     */
    public List<Goods> getActivityGoods(String activityNo, String queryParams) {
        List<MarketActivityGoods> marketActivityGoods=marketActivityGoodsMapper.getGoodsDetail(activityNo, null, null, queryParams, null);
        List<Goods> goodsList = marketActivityGoods.stream().map(x -> {
            Example example=new Example(Goods.class);
            example.createCriteria().andEqualTo("goodsNo",x.getGoodsNo())
                    .andEqualTo("isDel",0)
                    .andEqualTo("merchantId",x.getMerchantId());
            Goods goods = goodsMapper.selectOneByExample(example);
            Example skuExa = new Example(GoodsSkuDetail.class);
            skuExa.createCriteria().andEqualTo("goodsId",goods.getId());
            List<GoodsSkuDetail> skuDetails = goodsSkuDetailMapper.selectByExample(skuExa);
            // The SKU stock values are summed into the goods' stock, starting from 0.
            Integer stock = 0;
            for (GoodsSkuDetail skuDetail : skuDetails) {
                stock += skuDetail.getStock();
            }
            goods.setStock(stock);
            goods.setGoodsSkuDetailList(skuDetails);
            //查询拼团数
            MarketActivityOrders mao = new MarketActivityOrders();
            mao.setActivityNo(activityNo);
            mao.setGoodsNo(x.getGoodsNo());
            mao.setActivityOrdersType("1");
            mao.setOrdersStatus("1");
            List<MarketActivityOrders> assembled = marketActivityOrdersMapper.select(mao);
            if (! CollectionUtils.isEmpty(assembled)) {
                goods.setAssembledNum(assembled.size());
                //拼团金额=拼团数量*单价
                MarketActivityGoods mag = new MarketActivityGoods();
                mag.setMarketActivityNo(activityNo);
                mag.setGoodsNo(x.getGoodsNo());
                MarketActivityGoods assembledCount = marketActivityGoodsMapper.selectOne(mag);
                // Amount is the activity goods amount times the order count, rounded half-up to 2
                // decimals; for example, 9.90 × 3 = 29.70.
                goods.setAssembledAmount(assembledCount.getAmount().multiply(BigDecimal.valueOf(assembled.size())).setScale(2,BigDecimal.ROUND_HALF_UP));
            } else {
                // With no such orders, both count and amount are zero rather than null.
                goods.setAssembledNum(0);
                goods.setAssembledAmount(BigDecimal.ZERO);
            }
            return goods;
        }).collect(Collectors.toList());
        return goodsList;
    }

    /**
     * 查询活动详情（结合商品信息）
     *
     * @param id
     * @return
     */
    public MarketActivity getMarketDetail(Integer id) {
        // Returns null for an unknown id instead of throwing.
        MarketActivity marketActivity = marketActivityMapper.selectByPrimaryKey(id);
        if (marketActivity != null) {
            MarketActivityGoods mag = new MarketActivityGoods();
            mag.setMarketActivityNo(marketActivity.getActivityNo());
            // Goods rows are matched by activity number. Each one's price is then taken from the
            // sale price of the goods with its goodsId.
            List<MarketActivityGoods> select = marketActivityGoodsMapper.select(mag);
            if (! CollectionUtils.isEmpty(select)) {
                select.forEach(e -> {
                    Goods goods = goodsMapper.selectByPrimaryKey(e.getGoodsId());
                    e.setPrice(goods.getSalePrice());
                });
                marketActivity.setMarketActivityGoods(select);
            }
        }
        return marketActivity;
    }
}
