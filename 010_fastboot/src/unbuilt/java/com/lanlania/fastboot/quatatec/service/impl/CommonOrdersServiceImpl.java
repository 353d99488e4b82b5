/*
 * Serves order reads and order state changes. findById builds a detail view: it loads the order,
 * sets a payment deadline on unpaid trading orders from the merchant config or, for activity type
 * "4", from the matching activity, then attaches pre-sale dates, goods numbers, per-item gifts and
 * full-order gifts. confirm moves a paid, shipped order with no open refund to received and
 * success, then inserts a commission record. findEnabledCommissions turns merchant config into a
 * filter for findByCondition, and updateCommissionState writes back settlement flags; the
 * commission settlement service calls these two in that order.
 */
package com.lanlania.fastboot.quatatec.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.lanlania.fastboot.quatatec.entity.Config;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.entity.OrderGift;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.OrdersCommission;
import com.lanlania.fastboot.quatatec.entity.OrdersFullGift;
import com.lanlania.fastboot.quatatec.enums.LogisticsStatusEnum;
import com.lanlania.fastboot.quatatec.enums.OrdersStatusEnum;
import com.lanlania.fastboot.quatatec.enums.PayStatusEnum;
import com.lanlania.fastboot.quatatec.exception.UserException;
import com.lanlania.fastboot.quatatec.mapper.GoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.OrderGiftMapper;
import com.lanlania.fastboot.quatatec.mapper.OrdersCommissionMapper;
import com.lanlania.fastboot.quatatec.mapper.OrdersFullGiftMapper;
import com.lanlania.fastboot.quatatec.mapper.OrdersMapper;
import com.lanlania.fastboot.quatatec.mapper.UserCommissionAccountsMapper;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityOrdersPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.OrderPreSalePOMapper;
import com.lanlania.fastboot.quatatec.newmapper.RefundOrderPOMapper;
import com.lanlania.fastboot.quatatec.po.MarketActivityOrdersPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityPOExample;
import com.lanlania.fastboot.quatatec.po.OrderPreSalePO;
import com.lanlania.fastboot.quatatec.po.OrderPreSalePOExample;
import com.lanlania.fastboot.quatatec.po.RefundOrderPO;
import com.lanlania.fastboot.quatatec.po.RefundOrderPOExample;
import com.lanlania.fastboot.quatatec.service.ConfigService;
import com.lanlania.fastboot.quatatec.service.OrdersService;
import com.lanlania.fastboot.core.exception.CustomException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;
import org.springframework.util.CollectionUtils;

import tk.mybatis.mapper.entity.Example;

@Service("commonOrdersServiceImpl")
public class CommonOrdersServiceImpl implements OrdersService {
    private static final Logger log = LoggerFactory.getLogger(CommonOrdersServiceImpl.class);
    @Resource
    private OrdersMapper ordersMapper;
    /**
     * Injected by the bean name commonConfigService; it supplies per-merchant config for payment
     * deadlines and for the commission filter.
     */
    @Resource(name = "commonConfigService")
    private ConfigService configService;
    @Resource
    private UserCommissionAccountsMapper userCommissionAccountsMapper;

    @Autowired
    private OrderPreSalePOMapper orderPreSalePOMapper;

    @Resource
    private GoodsMapper goodsMapper;

    @Resource
    private OrderGiftMapper orderGiftMapper;

    @Resource
    private OrdersFullGiftMapper ordersFullGiftMapper;

    @Autowired
    private OrdersCommissionMapper ordersCommissionMapper;

    @Autowired
    private RefundOrderPOMapper refundOrderPOMapper;

    /**
     * 佣金结算线程池
     */
    private static final ScheduledThreadPoolExecutor SCHEDULED4COMMISSION = new ScheduledThreadPoolExecutor(5,
            new ThreadFactoryBuilder().setNameFormat("wechat-loreal-commission-pool-%d").build());

    @Resource
    private MarketActivityOrdersPOMapper marketActivityOrdersPOMapper;
    @Resource
    private MarketActivityPOMapper marketActivityPOMapper;


    /**
     * 查询订单详情
     * <p>
     * 参数描述:[id]
     * 返回参数:com.lanlania.fastboot.quatatec.entity.Orders
     *
     * @Method: findById
     * @Return: Orders
     */
    @Override
    public Orders findById(Integer id) {
        log.info("CommonOrdersServiceImpl#findById:{}", id);
        Orders param = new Orders();
        param.setId(id);
        // getItems() is iterated below with no null check, so this detail query must return the
        // order with a non-null items list.
        Orders orders = ordersMapper.selectOrdersDetailById(param);
        // Assert.notNull throws IllegalArgumentException with this message when nothing matches,
        // so callers never receive null.
        Assert.notNull(orders, "订单不存在");
        // Only an order still in TRADE and UN_PAY gets a computed deadline; other orders keep
        // whatever payDeadLine the query returned.
        if (OrdersStatusEnum.TRADE.equals(orders.getOrderStatus()) && PayStatusEnum.UN_PAY.equals(orders.getPayStatus())) {
            Config config = new Config();
            config.setMerchantId(orders.getMerchantId());
            // The merchant's config row supplies awaitOrderPayMinute, the default close delay used
            // unless an activity overrides it.
            Config queryConfig = configService.findOneByCondition(config);
            //设置自动关闭时间(分钟)
            Integer settingCloseMini = queryConfig.getAwaitOrderPayMinute();

            //活动订单的自动关闭时间需要和普通订单的不同
            String ordersActivityType = orders.getOrdersActivityType();
            // The activity type is compared as a string; for type "4" the linked activity order
            // gives the activity number, and only a valid activity of type "2" with that number
            // can override the delay.
            if ("4".equals(ordersActivityType)) {
                Integer marketActivityOrdersId = orders.getMarketActivityOrdersId();
                MarketActivityOrdersPO marketActivityOrdersPO = marketActivityOrdersPOMapper.selectByPrimaryKey(marketActivityOrdersId);
                //查询出这个活动，然后把自动关闭时间设置为活动配置的订单关闭时间
                MarketActivityPOExample marketActivityPOExample = new MarketActivityPOExample();
                marketActivityPOExample.createCriteria().andActivityNoEqualTo(marketActivityOrdersPO.getActivityNo()).andActivityTypeEqualTo("2").andValidEqualTo(Boolean.TRUE);
                List<MarketActivityPO> marketActivityPOList = marketActivityPOMapper.selectByExample(marketActivityPOExample);
                // With several matching activities the first row returned wins; with none the
                // merchant default stays.
                if (!CollectionUtils.isEmpty(marketActivityPOList)) {
                    settingCloseMini = marketActivityPOList.get(0).getMarketActivityAwaitOrderClose();
                }
            }
            Date date = new Date();
            // Deadline is creation time plus minutes times 60,000 ms; e.g. created at 10:00 with
            // 30 minutes gives 30 * 60 * 1000 = 1,800,000 ms later, so 10:30.
            long result = orders.getGmtCreate().getTime() + settingCloseMini * 60 * 1000L;
            date.setTime(result);
            orders.setPayDeadLine(date);
        }
        List<OrderGift> allGifts = new ArrayList<>();
        orders.getItems().forEach(orderItems -> {
            log.info("查询到的订单明细为:{}", JSON.toJSON(orderItems));
            // Each item loads its goods row; a missing goods row only skips the pre-sale lookup
            // and leaves the item's goodsNo null.
            Goods goods = goodsMapper.selectByPrimaryKey(orderItems.getGoodsId());

            if (goods != null) {
                OrderPreSalePOExample orderPreSalePOExample = new OrderPreSalePOExample();
                // Pre-sale data is matched on order id, the goods' merchant, the goods id and the
                // valid flag.
                orderPreSalePOExample.createCriteria()
                        .andOrderIdEqualTo(orderItems.getOrderId())
                        .andMerchantIdEqualTo(goods.getMerchantId())
                        .andValidEqualTo(true)
                        .andGoodsIdEqualTo(goods.getId());

                List<com.lanlania.fastboot.quatatec.po.OrderPreSalePO> preSaleOrderPOS = orderPreSalePOMapper.selectByExample(orderPreSalePOExample);
                if (!CollectionUtils.isEmpty(preSaleOrderPOS)) {
                    // Pre-sale time and send day are set on the order, not the item, so when
                    // several items have pre-sale rows the last item processed decides the values.
                    orders.setPreSaleTime(preSaleOrderPOS.get(0).getPreSaleTime());
                    orders.setPreSendDay(preSaleOrderPOS.get(0).getPreSendDay());
                }
            }

            orderItems.setGoodsNo(goods != null ? goods.getGoodsNo() : null);

            Example example1 = new Example(OrderGift.class);
            // Gifts are matched per item on order id, item id and SKU number together.
            example1.createCriteria().andEqualTo("orderId", orderItems.getOrderId())
                    .andEqualTo("orderItemId", orderItems.getId())
                    .andEqualTo("skuNo", orderItems.getGoodsSkuNo());

            List<OrderGift> gifts = orderGiftMapper.selectByExample(example1);
            orderItems.setGifts(gifts);
            allGifts.addAll(gifts);
            // The same allGifts list is set each pass and keeps growing, so afterwards it holds
            // every item's gifts; an order with no items never has gifts set here.
            orders.setGifts(allGifts);

        });
        Example example = new Example(OrdersFullGift.class);
        // Full-order gifts are looked up by the requested id.
        example.createCriteria().andEqualTo("orderId", id);
        List<OrdersFullGift> fullGifts = ordersFullGiftMapper.selectByExample(example);
        // With no full gifts the order's fullGifts is left unset; otherwise each gift's goods row
        // is returned with count set to the gift quantity, and gifts whose goods row is missing
        // are dropped.
        if (fullGifts.size() > 0) {
            List<Goods> goodsList = new ArrayList<>();
            fullGifts.forEach(ordersFullGift -> {
                Goods goods = goodsMapper.selectByPrimaryKey(ordersFullGift.getGoodId());
                if (goods != null) {
                    goods.setCount(ordersFullGift.getGoodNum());
                    goodsList.add(goods);
                }
            });
            orders.setFullGifts(goodsList);
        }
        log.info("order:{}", orders);
        return orders;
    }

    /**
     * 确认收货
     * <p>
     * 参数描述:[queryOrders]
     * 返回参数:void
     *
     * @Method: confirm
     * @Return: void
     */
    @Override
    public void confirm(Orders queryOrders) {
        log.info("确认收货入参:{}", JSONObject.toJSONString(queryOrders));
        // A missing user id is reported as UserException before any other check; the order id
        // check below uses Assert, which throws IllegalArgumentException.
        if (queryOrders.getUserId() == null) {
            throw new UserException();
        }

        Assert.notNull(queryOrders.getId(), "订单ID");

        // Built now but used only by the update below, so the update touches the row only while it
        // matches both this user and this id.
        Example example = new Example(Orders.class);
        example.createCriteria()
                .andEqualTo("userId", queryOrders.getUserId())
                .andEqualTo("id", queryOrders.getId())
        ;

        // Loading by both user id and order id makes another user's order read as not found.
        Orders orders = ordersMapper.selectByIdAndUserId(queryOrders.getUserId(), queryOrders.getId());
        if (orders == null) {
            throw new CustomException("订单信息不存在");
        }

        // Checks run in order: paid, then shipped (SEND), then no open refund; the first failure
        // throws with its own message.
        if (!PayStatusEnum.SUCCESS.equals(orders.getPayStatus())) {
            throw new CustomException("订单未支付，不能确认收货");
        }

        if (!LogisticsStatusEnum.SEND.equals(orders.getLogisticsStatus())) {
            throw new CustomException("订单未发货，不能确认收货");
        }

        // 判断这个订单有没有未处理完的售后订单，如果有不能确认收货
        RefundOrderPOExample refundOrderPOExample = new RefundOrderPOExample();
        // An open refund is any valid row for this order number whose audit status is not 2; only
        // rows with status 2 let confirmation go ahead.
        refundOrderPOExample.createCriteria().
                andValidEqualTo(1).
                andOrderNoEqualTo(orders.getOrderNo()).
                andAuditStatusNotEqualTo(new Byte("2"));
        List<RefundOrderPO> refundOrderPOS = refundOrderPOMapper.selectByExample(refundOrderPOExample);
        if (!CollectionUtils.isEmpty(refundOrderPOS)) {
            throw new CustomException("此订单已有未处理完的售后订单，不能确认收货");
        }

        // 设置新订单信息
        log.info("新订单数据:{}", JSONObject.toJSONString(orders));
        Date date = new Date();
        // The loaded order is reused as the update source, so updateByExampleSelective writes all
        // its non-null fields back along with the new statuses and times.
        orders.setLogisticsStatus(LogisticsStatusEnum.RECEIVED);
        orders.setOrderStatus(OrdersStatusEnum.SUCCESS);
        orders.setReceiptAt(date);
        orders.setGmtModified(date);

        log.info("确认收货之前:{}", orders.getCommission());
        log.info("确认收获是否结算:{}", orders.getIsSettleCommission());

        // 确认收货
        int result = ordersMapper.updateByExampleSelective(orders, example);
        // Zero rows updated means no row matched user and id at update time; throwing here stops
        // the commission record from being inserted.
        if (result == 0) {
            log.error("确认收货失败 => {}", JSONObject.toJSONString(orders));
            throw new CustomException("确认收货失败");
        }

        // 新增订单佣金记录
        OrdersCommission ordersCommission = new OrdersCommission();
        // The commission record starts at version 0 with only order id and creation date; the int
        // id is widened to long.
        ordersCommission.setOrderId(orders.getId().longValue());
        ordersCommission.setVersion(0);
        ordersCommission.setCreateDate(new Date());
        ordersCommissionMapper.insert(ordersCommission);

    }

    @Override
    public List<Orders> findByCondition(Orders condition) {
        // Each condition field becomes one criterion, and tk.mybatis andEqualTo skips a criterion
        // whose value is null, so unset fields widen the match.
        Example example = new Example(Orders.class);
        example.createCriteria()
                .andEqualTo("merchantId", condition.getMerchantId())
                .andEqualTo("orderStatus", condition.getOrderStatus())
                .andEqualTo("logisticsStatus", condition.getLogisticsStatus())
                .andEqualTo("payStatus", condition.getPayStatus())
                .andCondition("DATEDIFF(SYSDATE(),receipt_at)>", condition.getCommissionCalcAfterReceiptDays())
                .andEqualTo("isSettleCommission", condition.getIsSettleCommission());
        return ordersMapper.selectByExample(example);
    }

    @Override
    public List<Orders> findEnabledCommissions(Integer merchantId) {
        // 查询配置信息
        Config config = configService.findSysConfig(merchantId);
        // 根据配置信息组装参数
        if (config == null || !config.getIsDistribution()) {
            // An empty list, not null, is returned when the merchant has no system config or
            // distribution is off, so callers only test for emptiness.
            return new ArrayList<>();
        }
        // 状态：订单完成；下单人的发货状态：已签收；订单付款状态：已付款；收货超过配置的天数
        Orders condition = new Orders();
        condition.setMerchantId(merchantId);
        condition.setEnabledCommission(true);
        condition.setOrderStatus(OrdersStatusEnum.SUCCESS);
        condition.setLogisticsStatus(LogisticsStatusEnum.RECEIVED);
        condition.setPayStatus(PayStatusEnum.SUCCESS);
        // The config's awaitOrderReturn becomes the days-after-receipt threshold in
        // findByCondition.
        condition.setCommissionCalcAfterReceiptDays(config.getAwaitOrderReturn());
        // false keeps only unsettled orders, so an order already marked settled is not picked up
        // again.
        condition.setIsSettleCommission(false);
        return findByCondition(condition);
    }

    @Override
    public void updateCommissionState(List<Orders> collect) {
        // The list goes straight to the mapper; the settlement service passes orders holding only
        // id, the settled flag and settledAt.
        ordersMapper.updateCommissionsState(collect);
    }
}
