/*
 * Serves a merchant's bargain ("砍价") activities: a paged list of current activities with one
 * display SKU each, and the help-a-friend flow that records one price cut per helper on a
 * marketing order. Listing runs getActivityPage, then getActivitySkuResult, which calls
 * chooseSkuByRule and activityAndSkuAdapt for each activity. A help request passes through status,
 * payment, expiry and duplicate checks before getReducedPriceByRedis pops a pre-calculated amount
 * from Redis. That amount is stored as a BargainPlayers row, and the SKU's bargain counter goes up
 * by one. Redis supplies both the per-SKU frozen stock and the per-order queue of pre-computed cut
 * amounts.
 */
package com.lanlania.fastboot.quatatec.service;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.dto.ReduceHelpResponse;
import com.lanlania.fastboot.quatatec.dto.ReducePriceDto;
import com.lanlania.fastboot.quatatec.entity.BargainPlayers;
import com.lanlania.fastboot.quatatec.entity.GoodsSkuDetail;
import com.lanlania.fastboot.quatatec.entity.MarketActivity;
import com.lanlania.fastboot.quatatec.entity.MarketActivityGoods;
import com.lanlania.fastboot.quatatec.entity.MarketActivityOrders;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.quatatec.mapper.BargainPlayersMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsSkuDetailMapper;
import com.lanlania.fastboot.quatatec.mapper.MarketActivityGoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.MarketActivityMapper;
import com.lanlania.fastboot.quatatec.mapper.MarketActivityOrdersMapper;
import com.lanlania.fastboot.core.exception.CustomException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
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
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

import tk.mybatis.mapper.entity.Example;

@Service("marketActivityService")
public class MarketActivityServiceImpl  implements MarketActivityService {
    private static final Logger log = LoggerFactory.getLogger(MarketActivityServiceImpl.class);

    @Resource
    private MarketActivityMapper marketActivityMapper;
    @Autowired
    private  MarketActivityGoodsMapper marketActivityGoodsMapper;
    @Autowired
    private GoodsSkuDetailMapper goodsSkuDetailMapper;
    @Autowired
    private StringRedisTemplate stringRedisTemplate;
    @Autowired
    private GoodsMapper goodsMapper;
    @Autowired
    private BargainPlayersMapper bargainPlayersMapper;
    @Autowired
    private MarketActivityOrdersMapper marketActivityOrdersMapper;

    //每个商品冻结库存
    public static String REDIS_FREEZE_STOCK_KEY = "wx_reducePrice_freeze_stock_";

    //每次的砍价金额key 预处理砍价金额
    public static String REDIS_PRECALULATE_PRICE_ARRAY_KEY = "wx_reducePrice_preCal_";

    public PageInfo<ReducePriceDto> queryReducePage(Integer merchantId, int pageNum, int pageSize) {
        // 分页查商家砍价活动
        PageInfo<MarketActivity> activitys = getActivityPage(merchantId, pageNum, pageSize);
        return getActivitySkuResult(activitys);
    }


    /**
     * 获取库存（spu表的库存 减去 冻结库存 ）
     *
     * @param goodsId
     * @param skuNo
     * @param stock
     * @return
     */
    private Integer getActualStockByRedis(String goodsId, String skuNo, Integer stock) {
        // Result is stock minus the frozen count, and a missing key or a Redis error counts as
        // zero frozen; e.g. stock 10 with stored "3" gives 7.
        String freezeStock = null;
        int i=0;
        try {
            // 根据 商品id和sku获取对应冻结库存
            freezeStock = stringRedisTemplate.opsForValue().get(REDIS_FREEZE_STOCK_KEY + goodsId + "_" + skuNo);
        } catch (Exception e1) {
            log.info(e1.getMessage());
        }
        if (freezeStock == null) {
            i=0;
        }else {
            i=Integer.parseInt(freezeStock);
        }
        return  stock - i ;
    }

    /**
     * 从待选中匹配抽常量 并且封装返回结果
     *
     * @param activitys
     * @return
     */
    private PageInfo<ReducePriceDto> getActivitySkuResult(PageInfo<MarketActivity> activitys) {
        // An empty page yields null rather than an empty PageInfo, so callers must handle null.
        if (activitys == null || CollectionUtils.isEmpty(activitys.getList())) {
            return null;
        }
        List<ReducePriceDto> collect = activitys.getList().stream().map(e -> {
            List<MarketActivityGoods> select = marketActivityGoodsMapper.getGoodsDetail(e.getActivityNo(), null, null, null, null);
            if (CollectionUtils.isEmpty(select)) {
                // Activities without goods map to null here and are dropped by the filter below.
                return null;
            }

            //判断冻结库存
            Map<String, Object> stringObjectMap = chooseSkuByRule(select);
            MarketActivityGoods selectedOne = (MarketActivityGoods) stringObjectMap.get("marketActivityGoods");

            //适配字段
            return activityAndSkuAdapt(selectedOne);
        }).filter(Objects::nonNull).collect(Collectors.toList());
        PageInfo<ReducePriceDto> reducePriceDtoPageInfo = new PageInfo<>(collect);
        // Copies the paging metadata (total, pages and so on) from the source page; the list is
        // then replaced because the element types differ.
        BeanUtils.copyProperties(activitys, reducePriceDtoPageInfo);
        reducePriceDtoPageInfo.setList(collect);
        //设置需要分页信息
        return reducePriceDtoPageInfo;
    }

    /**
     * 营销活动跟商品sku的字段匹配
     *
     * @param selectedOne
     * @return
     */
    private ReducePriceDto activityAndSkuAdapt(MarketActivityGoods selectedOne) {
        ReducePriceDto reducePriceDto = new ReducePriceDto();
        //适配活动和sku
        BeanUtils.copyProperties(selectedOne, reducePriceDto);
        reducePriceDto.setMinPrice(selectedOne.getAmount());    //最低价
        reducePriceDto.setSalePrice(selectedOne.getPrice());    //原价
        reducePriceDto.setMark("发起砍价");    //鲜红点
        reducePriceDto.setMarketActivityNo(selectedOne.getMarketActivityNo());
        reducePriceDto.setShowSkuNo(selectedOne.getSkuNo());
        reducePriceDto.setActivitySign(0);
        return reducePriceDto;
    }


    /**
     * 按照规则选择某一砍价商品
     *
     * @param select
     * @return
     */
    public Map<String, Object> chooseSkuByRule(List<MarketActivityGoods> select) {
        // Picks the goods with the lowest original price; when several share that price, the
        // lowest bargain floor amount breaks the tie. The choice goes under key
        // "marketActivityGoods". select must be non-empty or the min().get() throws.
        Map<String, Object> map = new HashMap<>();
        // 获取活动商品最小原价
        MarketActivityGoods minsalePriceSku = select.stream().min(Comparator.comparing(MarketActivityGoods::getPrice)).get();
        //待竞争的sku
        List<MarketActivityGoods> readyCompeteSku = select.stream().filter(e -> e.getPrice().equals(minsalePriceSku.getPrice())).collect(Collectors.toList());
        if (readyCompeteSku.size() > 1) {
            //竞争再筛选 目前定为最小砍价金额
            MarketActivityGoods marketActivityGoods = compareLowprice(readyCompeteSku, select);
            map.put("marketActivityGoods", marketActivityGoods);
        } else {
            map.put("marketActivityGoods", minsalePriceSku);
        }
        return map;
    }

    /**
     * 比较最低砍价价格
     *
     * @param collect 待竞争的sku
     * @param select
     * @return
     */
    private MarketActivityGoods compareLowprice(List<MarketActivityGoods> collect, List<MarketActivityGoods> select) {
        List<MarketActivityGoods> result=new ArrayList<>();
        //选择最小金额
        MarketActivityGoods marketActivityGoods = collect.stream().min(Comparator.comparing(MarketActivityGoods::getAmount)).get();
        //再选择最小后的待选中
        List<MarketActivityGoods> collect1 = result.stream().filter(e -> e.getAmount().equals(marketActivityGoods.getAmount())).collect(Collectors.toList());
        //假如最小还有两个
        if (collect1.size() > 1) {
            return collect1.get(0);
        }
        return marketActivityGoods;
    }


    /**
     * 使用PageHelper进行分页查询，也支持Example查询
     *
     * @param pageNum 参数1 : 当前页
     * @param pageSize 参数2 ： 每页有多少条记录
     */
    private PageInfo<MarketActivity> getActivityPage(Integer merchantId, int pageNum, int pageSize) {
        // PageHelper pages only the next query run on this thread, so startPage must come directly
        // before selectByExample.
        PageHelper.startPage(pageNum, pageSize);
        Example example =new Example(MarketActivity.class);
        Example.Criteria criteria = example.createCriteria();
        criteria.andEqualTo("merchantId",merchantId);
        // Only enabled activities of type 0 whose begin/end window contains the database's current
        // time are returned, newest start first.
        criteria.andEqualTo("activityStatus",true);
        criteria.andEqualTo("activityType",0);
        criteria.andCondition("now() >= activity_begin_time and now() <= activity_end_time");
        example.setOrderByClause("activity_begin_time desc");
        List<MarketActivity> marketActivities = marketActivityMapper.selectByExample(example);
        return new PageInfo<>(marketActivities);
    }


    /**
     * 处理好友砍价
     *
     * @param goodsId
     * @param goodsNo
     * @param user
     * @return
     */
    public ReduceHelpResponse handleHelpFriends(String goodsId, String goodsNo, User user,String activityOrdersNo) {
        //获取预处理砍价金额的redis key
        String reducePriceKey= REDIS_PRECALULATE_PRICE_ARRAY_KEY +activityOrdersNo;

        ReduceHelpResponse res=new ReduceHelpResponse();
        //根据营销订单号，获得营销订单信息
        MarketActivityOrders mao=new MarketActivityOrders();
        mao.setActivityOrdersNo(activityOrdersNo);
        mao.setOrdersStatus("0");
        mao=(MarketActivityOrders)this.marketActivityOrdersMapper.selectOne(mao);
        if (mao==null){
            throw new CustomException("活动未找到");
        }else {
            if("1".equals(mao.getTradeStatus())){
                throw new CustomException("发起砍价的订单已经支付过");
            }else {
                //判断是否已经创建订单
                if(!StringUtils.isEmpty(mao.getOrdersNo())){
                    log.info("该营销订单已经支付过:[{}]",activityOrdersNo);
                    throw new CustomException("订单已创建，不能砍价");
                }
                else {
                    //获取营销信息
                    MarketActivity ma=new MarketActivity();
                    ma.setActivityNo(mao.getActivityNo());
                    ma=(MarketActivity)this.marketActivityMapper.selectOne(ma);
                    //活动有效小时数 结束 - 下单时间 > 现在时间 = 活动结束
                    long time = DateUtils.addHours(mao.getGmtCreate(), ma.getActivityTermValidity()).getTime();
                    long time1=new Date().getTime();
                    if(time>=time1){

                        // One help per openId per marketing order, checked against existing
                        // BargainPlayers rows.
                        if(!checkFriend(user,activityOrdersNo)){
                            throw new CustomException("已帮助好友砍价");
                        }else {
                            //获取redis预处理砍价金额
                            BargainPlayers bp=new BargainPlayers();
                            // Each successful help consumes the next queued amount, so helpers get
                            // the pre-computed cuts in list order.
                            String reducedPrice=this.getReducedPriceByRedis(reducePriceKey,mao,user);
                            //入参 使用营销订单号
                            bp.setActivityOrdersNo(mao.getActivityOrdersNo());
                            BigDecimal bigDecimal = new BigDecimal(reducedPrice);
                            bp.setAmount(bigDecimal);
                            bp.setWxHeadUrl(user.getHeadImgUrl());
                            bp.setWxName(user.getFullName());
                            bp.setOpenId(user.getOpenid());
                            this.bargainPlayersMapper.insert(bp);

                            //调整商品表参与砍价人数+1
                            GoodsSkuDetail gsd=new GoodsSkuDetail();
                            gsd.setGoodsId(Integer.parseInt(goodsId));
                            gsd.setSkuNo(mao.getGoodsSkuNo());
                            gsd=(GoodsSkuDetail)this.goodsSkuDetailMapper.selectOne(gsd);
                            if(gsd!=null){
                                // Increments the SKU's bargain participant count by reading the
                                // row and writing it back.
                                gsd.setBargainNum(gsd.getBargainNum()+1);
                                this.goodsSkuDetailMapper.updateByPrimaryKeySelective(gsd);
                            }
                            // The response carries the amount popped for this helper, not the
                            // order's new price.
                            res.setSalePrice(bigDecimal);
                            return res;
                        }
                    }else {
                        throw new CustomException("砍价已过期");
                    }
                }
            }
        }
    }

    @Override
    public Orders convertOrdersResult(Orders orders) {
        // Adds up the items' sale prices and stores that total minus payAmount as the discount;
        // e.g. items 30 and 20 with payAmount 45 give a discount of 5.
        BigDecimal salePriceAll = orders.getItems()
                .stream()
                .map(e->e.getSalePrice())
                .reduce(BigDecimal.ZERO,(x,y)->y.add(x));
        salePriceAll=salePriceAll==null?BigDecimal.ZERO:salePriceAll;
        orders.setDiscountAmount(salePriceAll.subtract(orders.getPayAmount()));
        return orders;
    }

    /**
     * 根据营销订单号到redis中获得对应的预处理砍价金额
     *
     * @param key
     * @param mao
     * @param user
     * @return
     */
    private String getReducedPriceByRedis(String key,MarketActivityOrders mao,User user) {
        String resultPrice=null;
        ListOperations<String, String> ops = stringRedisTemplate.opsForList();
        // Returns null when the key is absent or when the blocking left pop gets no element within
        // 100 ms.
        if(ops.getOperations().hasKey(key)){
            //弹出首元素
            resultPrice=ops.leftPop(key,100L, TimeUnit.MILLISECONDS);
            if (resultPrice==null){
                log.warn("redis取预处理底价为空_营销订单号:[{}],参与人No:[{}]",mao.getActivityOrdersNo(),user.getUserNo());
            }
        }
        else {
            log.warn("redis中不存在该key_营销订单号:[{}],参与人No:[{}]",mao.getActivityOrdersNo(),user.getUserNo());
        }
        return resultPrice;
    }

    /**
     * 判断能不能帮这个好友砍价
     *
     * @param user
     * @param activityOrdersNo
     * @return
     */
    public boolean checkFriend(User user,String activityOrdersNo){
        BargainPlayers bargainPlayers=new BargainPlayers();
        bargainPlayers.setActivityOrdersNo(activityOrdersNo);
        bargainPlayers.setOpenId(user.getOpenid());
        // A matching row means this openId already helped on this order, so false is returned.
        bargainPlayers=(BargainPlayers)this.bargainPlayersMapper.selectOne(bargainPlayers);
        if(bargainPlayers!=null){
            log.info("好友已经帮助砍价过_当前参与人:[{}],营销订单号:[{}]",user.getUserNo(),activityOrdersNo);
            return false;
        }
        else{
            return true;
        }
    }
}
