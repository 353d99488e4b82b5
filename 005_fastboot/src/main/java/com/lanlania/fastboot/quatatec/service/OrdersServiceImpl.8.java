package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mzlion.core.json.gson.JsonUtil;
import com.lanlania.fastboot.baison.dto.requestVO.BaisonOrderZwxRequestVO;
import com.lanlania.fastboot.baison.dto.responseVO.BaisonResponseDTO;
import com.lanlania.fastboot.baison.service.E3OrderService;
import com.lanlania.fastboot.baison.utils.RetryUtil;
import com.lanlania.fastboot.quatatec.config.MallWechatException;
import com.lanlania.fastboot.quatatec.entity.Config;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.entity.GoodsSkuDetail;
import com.lanlania.fastboot.quatatec.entity.MarketActivity;
import com.lanlania.fastboot.quatatec.entity.MarketActivityOrders;
import com.lanlania.fastboot.quatatec.entity.OrderItems;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.RetryInfoRecord;
import com.lanlania.fastboot.quatatec.enums.ErpSystemType;
import com.lanlania.fastboot.quatatec.enums.OperationTypeEnum;
import com.lanlania.fastboot.quatatec.enums.OrderActivityTypeEnum;
import com.lanlania.fastboot.quatatec.enums.OrderPreSellStatusEnum;
import com.lanlania.fastboot.quatatec.enums.OrdersStatusEnum;
import com.lanlania.fastboot.quatatec.enums.PayStatusEnum;
import com.lanlania.fastboot.quatatec.enums.order.OrderCancelSourceEnum;
import com.lanlania.fastboot.quatatec.enums.order.OrderPreSellOrderStatusEnum;
import com.lanlania.fastboot.quatatec.exception.UserException;
import com.lanlania.fastboot.quatatec.mapper.GoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsSkuDetailMapper;
import com.lanlania.fastboot.quatatec.mapper.MarketActivityOrdersMapper;
import com.lanlania.fastboot.quatatec.mapper.OrderItemsMapper;
import com.lanlania.fastboot.quatatec.mapper.OrdersMapper;
import com.lanlania.fastboot.quatatec.mapper.RetryInfoRecordMapper;
import com.lanlania.fastboot.quatatec.service.seckill.SecKillGoodsStockService;
import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.core.rest.RestResult;
import com.lanlania.fastboot.starter.wechat.service.WepayService;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.context.annotation.Primary;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.util.StringUtils;

import tk.mybatis.mapper.entity.Example;

@Service
@Primary
public class OrdersServiceImpl implements OrdersService {

    private static final Logger log = LoggerFactory.getLogger(OrdersServiceImpl.class);

    @Autowired
    private ScheduledThreadPoolExecutor scheduledThreadPoolExecutor;

    @Resource
    private OrdersMapper ordersMapper;
    @Resource
    private OrderItemsMapper orderItemsMapper;

    @Lazy
    @Resource
    private CouponService couponService;

    @Resource
    private WepayService wepayService;

    @Resource(name = "commonConfigService")
    private ConfigService configService;

    @Lazy
    @Resource(name = "commonOrdersServiceImpl")
    private OrdersService commonOrdersServiceImpl;
    @Resource
    private StringRedisTemplate stringRedisTemplate;
    @Resource
    private QuatatecInterface quatatecInterface;

    @Resource
    private GoodsMapper goodsMapper;

    @Resource
    private GoodsSkuDetailMapper goodsSkuDetailMapper;

    @Resource
    private MarketActivityOrdersMapper marketActivityOrdersMapper;

    @Autowired
    private AssembleService assembleService;

    @Resource
    private E3OrderService e3OrderService;

    @Autowired
    private RetryInfoRecordMapper retryInfoRecordMapper;

    @Autowired
    private SecKillGoodsStockService secKillGoodsStockService;

    @Autowired
    private OrderPresellExpandService orderPresellExpandService;

    /**
     * Group/bargain bookkeeping for one activity order. It schedules the launcher's auto-cancel,
     * adds the item quantity to the goods' assemble count, bumps the sku bargain count for type
     * "1", and marks the whole group full once the member count is reached.
     */
    private void marketActivityUpdateHandler(Orders od, MarketActivityOrders marketActivityOrders,
            MarketActivity marketActivity) {
        log.info("enter OrdersServiceImpl#marketActivityUpdateHandler,od:{},marketActivityOrders:{},marketActivity:{}",
                JSON.toJSONString(od), JSON.toJSONString(marketActivityOrders), JSON.toJSONString(marketActivity));
        // 发起人下单后, 到期自动关闭活动
        if (marketActivityOrders.getLaunchUserNo().equals(marketActivityOrders.getUserNo())) {
            log.info("进入待执行线程池");
            scheduledThreadPoolExecutor.schedule(() -> {
                log.info("close activity {} schedule start ...", marketActivityOrders.getActivityOrdersNo());
                assembleService.cancel(marketActivityOrders.getActivityOrdersNo());
            }, marketActivity.getActivityTermValidity().intValue(), TimeUnit.HOURS);
        }

        // 累加商品的拼团数量
        Example goodQ = new Example(Goods.class);
        goodQ.createCriteria().andEqualTo("goodsNo", marketActivityOrders.getGoodsNo())
                .andEqualTo("isDel", Boolean.FALSE).andEqualTo("merchantId", marketActivity.getMerchantId());
        Goods goods = goodsMapper.selectOneByExample(goodQ);
        Example orderItemsQ = new Example(OrderItems.class);
        // Both lookups assume a matching goods row and order item exist. The count grows by
        // quantity, e.g. null becomes 0, then 0 + 2 items = 2.
        orderItemsQ.createCriteria().andEqualTo("orderNo", od.getOrderNo()).andEqualTo("goodsId", goods.getId())
                .andEqualTo("goodsSkuNo", marketActivityOrders.getGoodsSkuNo());
        OrderItems orderItems = orderItemsMapper.selectOneByExample(orderItemsQ);
        int num = goods.getAssembleNum() == null ? 0 : goods.getAssembleNum();
        goods.setAssembleNum(num + orderItems.getSaleQuantity());
        goodsMapper.updateByPrimaryKeySelective(goods);

        // 累加sku的砍价数量
        if ("1".equals(od.getOrdersActivityType())) {
            MarketActivityOrders mao = marketActivityOrdersMapper.selectByPrimaryKey(od.getMarketActivityOrdersId());
            if (mao != null) {
                GoodsSkuDetail gsd = new GoodsSkuDetail();
                gsd.setGoodsId(mao.getGoodsId());
                gsd.setSkuNo(mao.getGoodsSkuNo());
                GoodsSkuDetail goodsSkuDetail = goodsSkuDetailMapper.selectOne(gsd);
                if (goodsSkuDetail != null) {
                    // A fresh object makes the selective update write only bargainNum. The count
                    // rises by one per order, not by item quantity.
                    gsd = new GoodsSkuDetail();
                    gsd.setId(goodsSkuDetail.getId());
                    int bNum = goodsSkuDetail.getBargainNum() + 1;
                    gsd.setBargainNum(bNum);
                    goodsSkuDetailMapper.updateByPrimaryKeySelective(gsd);
                    log.info("砍价数量被更新");
                }
            }
        }

        // 人数已满时, 标记团内所有订单为成团
        Example example2 = new Example(MarketActivityOrders.class);
        // Counts traded members of this one activity order number under the same launcher, goods
        // and activity.
        example2.createCriteria().andEqualTo("activityNo", marketActivityOrders.getActivityNo())
                .andEqualTo("goodsNo", marketActivityOrders.getGoodsNo())
                .andEqualTo("launchUserNo", marketActivityOrders.getLaunchUserNo())
                .andEqualTo("tradeStatus", "1")
                .andEqualTo("activityOrdersNo", marketActivityOrders.getActivityOrdersNo())
                .andEqualTo("activityOrdersType", 1);
        List<MarketActivityOrders> marketActivityOrdersList = marketActivityOrdersMapper.selectByExample(example2);
        log.info("OrdersServiceImpl#marketActivityUpdateHandler marketActivityOrdersList:{}",
                JSON.toJSONString(marketActivityOrdersList));
        // The group is marked only when the count equals the person number exactly.
        if (marketActivity.getActivityPersonNum() == marketActivityOrdersList.size()) {
            log.info("进入拼团修改营销订单表中");
            marketActivityOrdersList.forEach(marketActivityOrders1 -> {
                marketActivityOrders1.setOrdersStatus("1");
                marketActivityOrders1.setGmtModified(new Date());
                marketActivityOrders1.setSuccessTime(new Date());
                marketActivityOrdersMapper.updateByPrimaryKeySelective(marketActivityOrders1);
                Orders ors = new Orders();
                ors.setOrderNo(marketActivityOrders1.getOrdersNo());
                ors = ordersMapper.selectOne(ors);
                // Only orders of activity type "2" get assembleIsFull = 1, the flag that cancel's
                // group-buy branch checks.
                if (ors != null && "2".equals(ors.getOrdersActivityType())) {
                    log.info("进入拼团修改订单表中");
                    ors.setAssembleIsFull(1);
                    ordersMapper.updateByPrimaryKeySelective(ors);
                }
            });
        }
    }

    /**
     * Runs asynchronously, so the caller never sees a return or a thrown exception. Only the
     * orders-table update is transactional; the WeChat close and the other remote calls are not
     * undone by a rollback.
     */
    @Transactional(rollbackFor = RuntimeException.class)
    @Override
    @Async
    public void cancel(String appid, Long userId, Integer ordersId, String source) {
        log.info("OrderServiceImpl#cancel appid:{},userId:{},ordersId:{}", appid, userId, ordersId);
        // 分布式锁  防止用户重复调用
        String key = String.format("orders:%s:close_handler", ordersId);
        log.info("取消订单:key:[{}]", key);
        // 防止重复请求
        if (!this.stringRedisTemplate.opsForValue().setIfAbsent(key, "")) {
            log.warn("取消订单{},重复的请求", ordersId);
            return;
        }
        this.stringRedisTemplate.expire(key, 1, TimeUnit.MINUTES);
        // 先查询到订单
        Orders currentOrders = commonOrdersServiceImpl.findById(ordersId);
        log.info("OrdersServiceImpl#cancel currentOrders:{}", JSON.toJSONString(currentOrders));
        if (OrdersStatusEnum.FAIL.equals(currentOrders.getOrderStatus())) {
            log.info("已主动取消的订单不用再操作");
            return;
        }

        Integer presellStatus = currentOrders.getPresellStatus();


        // 如果是自动关闭流程 且订单为预售订单  且当前预售类型订单为非默认预售, 且支付了定金, 无需自动关闭
        if (OrderCancelSourceEnum.AUTO_CLOSE.getSource().equalsIgnoreCase(source)) {
            String ordersActivityType = currentOrders.getOrdersActivityType();
            if (OrderActivityTypeEnum.YS.getCode().toString().equalsIgnoreCase(ordersActivityType)
                    && !OrderPreSellStatusEnum.PART_DEFAULT.getCode().equals(presellStatus)) {
                log.warn("自动关闭订单流程,当前订单为预售订单,且当前状态非默认预售订单状态,已支付过定金,直接return");
                return;
            }
        }

        Assert.notNull(currentOrders, "订单不存在");

        // 1.更新订单状态为失败
        if (userId == null) {
            throw new UserException();
        }

        Orders condition = new Orders();
        condition.setOrderNo(currentOrders.getOrderNo());
        condition.setPayStatus(PayStatusEnum.UN_PAY);
        condition.setUserId(userId);

        Orders orders = new Orders();
        orders.setOrderStatus(OrdersStatusEnum.FAIL);
        orders.setClosedAt(new Date());
        orders.setClosedReason("取消订单");

        Example example = new Example(Orders.class);
        Example.Criteria criteria = example.createCriteria();
        // Throws NumberFormatException when the activity type is null or not numeric.
        Integer ordersActivityType = Integer.valueOf(currentOrders.getOrdersActivityType());

        // Group-buy orders are matched on assembleIsFull = 0 instead of the unpaid status. A group
        // that marketActivityUpdateHandler has marked full can no longer be cancelled, paid or
        // not. Every other type must still be UN_PAY.
        if (OrderActivityTypeEnum.PIT.getCode().equals(ordersActivityType)) {
            criteria.andEqualTo("assembleIsFull", 0)
                    .andEqualTo("orderNo", condition.getOrderNo())
                    .andEqualTo("userId", condition.getUserId());
        } else {
            criteria
                    .andEqualTo("payStatus", condition.getPayStatus())
                    .andEqualTo("orderNo", condition.getOrderNo())
                    .andEqualTo("userId", condition.getUserId());
        }

        // The conditional update acts as a compare-and-set. Zero rows means the order was paid,
        // the group was full, or the user differs, and nothing after this line runs.
        int result = ordersMapper.updateByExampleSelective(orders, example);
        if (result == 0) {
            log.warn("取消订单失败,用户ID {}, 订单号 {}", userId, currentOrders.getOrderNo());
            return;
        }

        // 2. 调用微信关闭订单接口
        try {
            // The close is sent only after the status row matched. A failure here aborts the
            // remaining steps.
            wepayService.closeOrders(appid, currentOrders.getOrderNo());
        } catch (Exception e) {
            log.warn(e.getMessage(), e);
            throw new CustomException(e.getMessage());
        }

        log.info("------->调用微信关闭订单接口完成");
        // 删除关联的营销活动订单
        if (currentOrders.getMarketActivityOrdersId() != null && !"0".equals(currentOrders.getOrdersActivityType())
                && !"4".equals(currentOrders.getOrdersActivityType())) {
            marketActivityOrdersMapper.deleteByPrimaryKey(currentOrders.getMarketActivityOrdersId());
        }

        // 活动类型为1的订单不做其他处理
        if ("1".equals(currentOrders.getOrdersActivityType())) {
            return;
        }


        // 释放锁住的sku库存
        reserveStock(currentOrders);

        // 3. 使用了优惠券时解锁优惠券
        if (!StringUtils.isEmpty(currentOrders.getCouponNo())) {
            couponService.unLock(currentOrders.getCouponNo(), currentOrders.getUserNo());
        }

        // 如果使用了积分需要返回积分数
        if (("0").equals(currentOrders.getOrdersActivityType()) && currentOrders.getDeductionIntegral() > 0) {
            log.info("订单No:[{}]cancel进入返还积分", currentOrders.getOrderNo());
            RestResult restResult = quatatecInterface.operationIntegral(currentOrders.getUserNo(), currentOrders.getDeductionIntegral(), OperationTypeEnum.ADD.getCode(),
                    currentOrders.getOrderNo());
            if (restResult.getCode() != 0) {
                log.warn(restResult.getMsg());
                throw new CustomException("关闭订单返回积分异常");
            }

        }

        // This refund depends only on a non-zero price system and positive points, whatever the
        // activity type.
        if(!currentOrders.getPriceSystem().equals(0) && currentOrders.getPoints().intValue() > 0){
            log.info("订单No:[{}]cancel进入返还积分_特殊价格体系", currentOrders.getOrderNo());
            RestResult restResult = quatatecInterface.operationIntegral(currentOrders.getUserNo(), currentOrders.getPoints().intValue(), OperationTypeEnum.ADD.getCode(),
                    currentOrders.getOrderNo());
            if (restResult.getCode() != 0) {
                log.warn(restResult.getMsg());
                throw new CustomException("处理特殊价格体系关闭订单返回积分异常");
            }
        }

        // 订单使用了余额需要返回余额
        if (("0").equals(currentOrders.getOrdersActivityType()) && currentOrders.getDeductionBalance().compareTo(BigDecimal.ZERO) > 0) {
            log.info("订单No:[{}]cancel进入返还余额", currentOrders.getOrderNo());
            RestResult restResult = quatatecInterface.operationBalance(currentOrders.getUserNo(), currentOrders.getDeductionBalance(), OperationTypeEnum.ADD.getCode(),
                    currentOrders.getOrderNo());
            if (restResult.getCode() != 0) {
                log.warn(restResult.getMsg());
                throw new CustomException("关闭订单返还余额异常");
            }

        }

        Config config = new Config();
        config.setMerchantId(currentOrders.getMerchantId());
        Config oneByCondition = (Config) this.configService.findOneByCondition(config);
        log.info("====oneByCondition=====:{}", oneByCondition);
        // An E3 failure does not abort the cancel. It is stored as a retry record instead. When
        // orderZwx itself throws, baisonResponse is still null, so the error reason carries no
        // response data. A failing insert of the record is only logged.
        if (oneByCondition.getErpSystem().equals(ErpSystemType.E3.getCode())) {
            log.info("进入e3订单置无效 订单号:{}", currentOrders.getOrderNo());
            BaisonResponseDTO baisonResponse = null;
            BaisonOrderZwxRequestVO requestVO = new BaisonOrderZwxRequestVO();
            try {
                requestVO.setDeal_code(currentOrders.getOrderNo());
                baisonResponse = e3OrderService.orderZwx(requestVO);
                log.info("3订单置无效成功返回:{}", JSON.toJSONString(baisonResponse));
            } catch (Exception e) {
                log.info("3订单置无效失败:{}", e.getStackTrace());
                // 远程调用异常，持久化重试记录
                RetryInfoRecord infoRecord = new RetryInfoRecord();
                infoRecord.setClassName(RetryUtil.getClassName());
                infoRecord.setMethodName(RetryUtil.getMethodName());
                infoRecord.setErrorReason(JsonUtil.toJson(baisonResponse, "data"));
                infoRecord.setRequestParams(JSONObject.toJSONString(requestVO));
                infoRecord.setRetryInterface("order.zwx");
                try {
                    retryInfoRecordMapper.insertSelective(infoRecord);
                } catch (Exception e1) {
                    log.info("持久化异常记录失败:{}", e1.getStackTrace());
                }
            }
        }

        // 返还秒杀商品库存
        secKillGoodsStockService.inventoryIncrease(currentOrders.getOrderNo());

        // This check runs after all refunds and the seckill stock return. Throwing for an
        // unapproved deposit-paid order therefore comes after those calls have been made. Errors
        // from closeOrder are logged and swallowed.
        if (!OrderPreSellStatusEnum.NONE.getCode().equals(presellStatus)) {
            Integer presellOrderStatus = currentOrders.getPresellOrderStatus();
            if (OrderPreSellStatusEnum.PART_PAY_PORTION.getCode().equals(presellStatus)
                    && !OrderPreSellOrderStatusEnum.APPROVED.getCode().equals(presellOrderStatus)) {
                throw new MallWechatException("已支付定金 预售订单 退单失败,订单未审批");
            }
            //修改订单预售状态
            try {
                orderPresellExpandService.closeOrder(ordersId);
            } catch (Exception e) {
                log.error("定金预售订单取消订单失败:{}!", currentOrders.getOrderNo());
            }
        }
    }

}
