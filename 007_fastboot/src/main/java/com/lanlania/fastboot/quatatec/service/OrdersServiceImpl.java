/*
 * Implements the admin-side order service: it lists and counts orders through the mapper, applies
 * order updates, and builds statistics lists headed by a total row. Marking an order as shipped
 * branches on shipping mode: self-pickup orders are completed at once, while courier orders get a
 * confirmation scheduled on a shared static executor, and both paths publish a delivery event.
 * Scheduled-task entry points auto-confirm shipped orders and cancel expired group-buy and bargain
 * activity orders. These rely on private helpers that fail the activity order, close unpaid orders
 * and return stock, or apply for a WeChat Pay refund. Each cancellation step is gated on the row
 * count of a conditional update, so a repeat run over an already failed activity order or an
 * already closed order changes nothing more.
 */
package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.PageHelper;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.lanlania.fastboot.autoconfigure.wechat.WechatProperties;
import com.lanlania.fastboot.quatatec.dto.StatisticalDTO;
import com.lanlania.fastboot.quatatec.entity.Config;
import com.lanlania.fastboot.quatatec.entity.GoodsSkuDetail;
import com.lanlania.fastboot.quatatec.entity.MarketActivity;
import com.lanlania.fastboot.quatatec.entity.MarketActivityOrders;
import com.lanlania.fastboot.quatatec.entity.OrderItems;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.RefundOrder;
import com.lanlania.fastboot.quatatec.entity.WechatMchNew;
import com.lanlania.fastboot.quatatec.enums.LogisticsStatusEnum;
import com.lanlania.fastboot.quatatec.enums.OrdersStatusEnum;
import com.lanlania.fastboot.quatatec.enums.PayStatusEnum;
import com.lanlania.fastboot.quatatec.enums.PushFlagEnum;
import com.lanlania.fastboot.quatatec.enums.PushToWhereEnum;
import com.lanlania.fastboot.quatatec.enums.RefundStatus;
import com.lanlania.fastboot.quatatec.enums.ShippingModeEnum;
import com.lanlania.fastboot.quatatec.event.OrderEvent;
import com.lanlania.fastboot.quatatec.mapper.MarketActivityMapper;
import com.lanlania.fastboot.quatatec.mapper.MarketActivityOrdersMapper;
import com.lanlania.fastboot.quatatec.mapper.OrderItemsMapper;
import com.lanlania.fastboot.quatatec.mapper.OrdersMapper;
import com.lanlania.fastboot.quatatec.mapper.RefundOrderMapper;
import com.lanlania.fastboot.quatatec.mapper.WechatMchNewMapper;
import com.lanlania.fastboot.quatatec.po.ConfigPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityOrdersPO;
import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.starter.wechat.service.WechatService;
import com.lanlania.fastboot.util.InputValidator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import javax.annotation.Resource;

import me.hao0.wechat.model.base.WechatMch;
import me.hao0.wechat.model.base.WechatMp;
import me.hao0.wepay.core.Wepay;
import me.hao0.wepay.model.enums.RefundAccount;
import me.hao0.wepay.model.refund.RefundApplyRequest;
import me.hao0.wepay.model.refund.RefundApplyResponse;

import org.apache.commons.lang.time.DateUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

import tk.mybatis.mapper.entity.Example;

@Service
@Primary
public class OrdersServiceImpl implements OrdersService {

    private static final Logger log = LoggerFactory.getLogger(OrdersServiceImpl.class);

    @Resource
    private OrdersMapper ordersMapper;

    @Resource
    private OrderItemsMapper orderItemsMapper;

    @Resource
    private RefundOrderMapper refundOrderMapper;

    /**
     * Supplies the per-merchant config whose awaitOrderConfirm gives the number of days to wait
     * before a shipped order is auto-confirmed.
     */
    @Resource(name = "commonConfigService")
    private ConfigService configService;

    /**
     * A second OrdersService looked up by bean name; confirm calls in this class go through it
     * rather than through this instance.
     */
    @Resource(name = "commonOrdersServiceImpl")
    private OrdersService commonOrdersService;

    @Resource
    private QuatatecInterface quatatecInterface;

    /**
     * Static, so every instance shares these 5 core threads. Delays submitted here are in days,
     * and tasks exist only inside this executor while it runs.
     */
    private static final ScheduledThreadPoolExecutor SCHEDULE
            = new ScheduledThreadPoolExecutor(5,
            new ThreadFactoryBuilder().setNameFormat("wechat-shop-global-pool-%d").build());

    @Autowired
    private ApplicationContext applicationContext;

    @Resource
    private MarketActivityOrdersMapper marketActivityOrdersMapper;

    @Resource
    private MarketActivityMapper marketActivityMapper;

    @Resource
    private GoodsSkuDetailService goodsSkuDetailService;

    @Resource
    private WechatMchNewMapper wechatMchNewMapper;

    @Resource
    private WechatService wechatService;

    @Resource
    private WechatProperties wechatProperties;

    @Override
    public List<Orders> findByCondition(Orders orders) {
        return ordersMapper.selectOrderList(orders);
    }

    /**
     * 统计自提订单数量: 同订单列表的条件(门店 erpStoreId、品牌 merchantIds、搜索词、queryStatus), 只计自提订单
     */
    @Override
    public Long countByConditionSelfPick(Orders orders) {
        // Mutates the caller's object so the shared list query is filtered to self-pickup.
        // PageHelper.count then runs that query as a count instead of returning rows.
        orders.setShippingMode(Integer.valueOf(ShippingModeEnum.SELF_MENTION.getCode()));
        return PageHelper.count(() -> ordersMapper.selectOrderList(orders));
    }

    /**
     * 按条件查询订单及明细: 商户、下单时间(beginDate..endDate)与 queryStatus(2待发货等, 同接口说明)
     */
    @Override
    public List<Orders> findByConditionNew(Orders orders) {
        // Runs the same mapper query as findByCondition; the filtering comes entirely from the
        // fields set on the argument.
        return ordersMapper.selectOrderList(orders);
    }

    @Override
    public int update(Orders orders) {
        // A single timestamp is reused for the modified, shipping and receipt times, so all of
        // them match exactly.
        Date date = new Date();
        orders.setGmtModified(date);

        // Only an update that sets logisticsStatus to SEND takes the shipping path. Every other
        // update falls through to the plain selective update at the end.
        if(orders.getLogisticsStatus() != null && orders.getLogisticsStatus().equals(LogisticsStatusEnum.SEND)){
            int result;

            // Mode 1 is the self-pickup case; the else branch below is commented as
            // non-self-pickup. The incoming SEND status is overwritten with RECEIVED and SUCCESS,
            // so no delayed confirmation is scheduled for these orders.
            if(orders.getShippingMode()==1){
                orders.setShippingAt(date);
                orders.setLogisticsStatus(LogisticsStatusEnum.RECEIVED);
                orders.setOrderStatus(OrdersStatusEnum.SUCCESS);
                orders.setReceiptAt(date);
                orders.setGmtModified(date);
                result = ordersMapper.updateByPrimaryKeySelective(orders);
            }else{
                /** 非上门自提订单需要校验快递单号正确性*/
                InputValidator.checkLengthRange(orders.getShippingNo(), 0, 20, "快递单号");
                // The + quantifier needs at least one character, so an empty number fails here
                // even though the length check allows 0. For example, "SF-123" passes and "SF 123"
                // throws.
                if (!Pattern.matches("^[a-zA-Z0-9\\-]+$", orders.getShippingNo())) {
                    throw new IllegalArgumentException("快递单号参数异常");
                }
                // shippingAt is written with the update; autoConfirmOrder later selects orders by
                // comparing against this time.
                orders.setShippingAt(date);
                result = ordersMapper.updateByPrimaryKeySelective(orders);

                if (result > 0) {
                    /**
                     * 自动订单完成任务
                     */
                    Config sysConfig = configService.findSysConfig(orders.getMerchantId());
                    // Reloads the stored row so the scheduled confirm receives the userId, which
                    // the caller's object may not carry.
                    Orders queryOrders = ordersMapper.selectByPrimaryKey(orders.getId());
                    orders.setUserId(queryOrders.getUserId());
                    orders.setId(queryOrders.getId());
                    // The lambda captures the caller's orders object and runs after
                    // awaitOrderConfirm days. For example, a value of 7 confirms the order 7 days
                    // after shipping.
                    SCHEDULE.schedule(() -> {
                        commonOrdersService.confirm(orders);
                    }, sysConfig.getAwaitOrderConfirm(), TimeUnit.DAYS);
                }
            }

            // Applies to both branches: an update that matched no row aborts before any event is
            // published.
            if(result < 1){
                throw new CustomException("发货失败");
            }
            // 发货事件
            Orders param = new Orders();
            // The event is built from a fresh detail query by order number and id, not from the
            // partially filled update object.
            param.setOrderNo(orders.getOrderNo());
            param.setId(orders.getId());
            Orders od = ordersMapper.selectOrdersDetailById(param);
            OrderEvent orderDeliveryEvent = new OrderEvent(applicationContext, od, PushFlagEnum.SEND_ORDER.getPushFlag(), PushToWhereEnum.TO_All.getPushToWhere(), null);
            // Publishing failures are logged rather than rethrown, so a listener error does not
            // undo a shipment that is already stored.
            try {
                applicationContext.publishEvent(orderDeliveryEvent);
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            }
            return result;
        }
        return ordersMapper.updateByPrimaryKeySelective(orders);
    }

    @Override
    public Orders findById(String orderNo) {
        // Despite its name, this method looks up by order number and returns null when no row
        // matches.
        Example example = new Example(Orders.class);
        example.createCriteria().andEqualTo("orderNo", orderNo);
        Orders orders = ordersMapper.selectOneByExample(example);
        if(orders!=null){
            return orders;
        }
        return null;
    }

    @Override
    public List<StatisticalDTO> commissionStatisticalList(Orders orders) {
        // When the mapper returns rows, a "总计" total row is prepended. Null fields count as zero;
        // for example, prices of 10 and null total 10. An empty result is returned as is, with no
        // total row.
        List<StatisticalDTO> statisticalDTOS = ordersMapper.commissionStatisticalList(orders);
        if (statisticalDTOS.size()>0){
            StatisticalDTO statisticalDTO = new StatisticalDTO();
            statisticalDTO.setPrice(new BigDecimal("0"));
            statisticalDTO.setRefundPrice(new BigDecimal("0"));
            statisticalDTO.setCommission(new BigDecimal("0"));
            statisticalDTO.setCountOrder(0);
            statisticalDTO.setCountRefundOrder(0);
            statisticalDTO.setQuantity(0);
            statisticalDTO.setRefundQuantity(0);
            statisticalDTO.setCreateTime("总计");
            for (StatisticalDTO s:statisticalDTOS){
                statisticalDTO.setPrice(statisticalDTO.getPrice().add(s.getPrice()==null?new BigDecimal("0"):s.getPrice()));
                statisticalDTO.setRefundPrice(statisticalDTO.getRefundPrice().add(s.getRefundPrice()==null?new BigDecimal("0"):s.getRefundPrice()));
                statisticalDTO.setCommission(statisticalDTO.getCommission().add(s.getCommission()==null?new BigDecimal("0"):s.getCommission()));
                statisticalDTO.setCountOrder(statisticalDTO.getCountOrder()+(s.getCountOrder()==null?0:s.getCountOrder()));
                statisticalDTO.setCountRefundOrder(statisticalDTO.getCountRefundOrder()+(s.getCountRefundOrder()==null?0:s.getCountRefundOrder()));
                statisticalDTO.setQuantity(statisticalDTO.getQuantity()+(s.getQuantity()==null?0:s.getQuantity()));
                statisticalDTO.setRefundQuantity(statisticalDTO.getRefundQuantity()+(s.getRefundQuantity()==null?0:s.getRefundQuantity()));
            }
            // The total row is inserted only after the loop, so it is never summed into itself.
            statisticalDTOS.add(0, statisticalDTO);
        }
        return statisticalDTOS;
    }

    @Override
    public List<StatisticalDTO> orderStatisticalList(Orders orders) {
        // Same total-row pattern as the commission list. avgPrice and avgQuantity in the total row
        // are plain sums of the per-row values; for example, 5 and 7 give 12.
        List<StatisticalDTO> statisticalDTOS = ordersMapper.orderStatisticalList(orders);
        if (statisticalDTOS.size()>0){
            StatisticalDTO statisticalDTO = new StatisticalDTO();
            statisticalDTO.setAvgPrice(new BigDecimal("0"));
            statisticalDTO.setAvgQuantity(0);
            statisticalDTO.setCountCollect(0);
            statisticalDTO.setCountOrder(0);
            statisticalDTO.setCountRefundOrder(0);
            statisticalDTO.setCountPayOrder(0);
            statisticalDTO.setPayAmount(new BigDecimal("0"));
            statisticalDTO.setPayQuantity(0);
            statisticalDTO.setPrice(new BigDecimal("0"));
            statisticalDTO.setQuantity(0);
            statisticalDTO.setRefundPrice(new BigDecimal("0"));
            statisticalDTO.setRefundQuantity(0);
            statisticalDTO.setCreateTime("总计");
            for (StatisticalDTO s:statisticalDTOS){
                statisticalDTO.setAvgPrice(statisticalDTO.getAvgPrice().add(s.getAvgPrice()==null?new BigDecimal("0"):s.getAvgPrice()));
                statisticalDTO.setPayAmount(statisticalDTO.getPayAmount().add(s.getPayAmount()==null?new BigDecimal("0"):s.getPayAmount()));
                statisticalDTO.setPrice(statisticalDTO.getPrice().add(s.getPrice()==null?new BigDecimal("0"):s.getPrice()));
                statisticalDTO.setRefundPrice(statisticalDTO.getRefundPrice().add(s.getRefundPrice()==null?new BigDecimal("0"):s.getRefundPrice()));
                statisticalDTO.setAvgQuantity(statisticalDTO.getAvgQuantity()+(s.getAvgQuantity()==null?0:s.getAvgQuantity()));
                statisticalDTO.setCountCollect(statisticalDTO.getCountCollect()+(s.getCountCollect()==null?0:s.getCountCollect()));
                statisticalDTO.setCountPayOrder(statisticalDTO.getCountPayOrder()+(s.getCountPayOrder()==null?0:s.getCountPayOrder()));
                statisticalDTO.setCountOrder(statisticalDTO.getCountOrder()+(s.getCountOrder()==null?0:s.getCountOrder()));
                statisticalDTO.setCountRefundOrder(statisticalDTO.getCountRefundOrder()+(s.getCountRefundOrder()==null?0:s.getCountRefundOrder()));
                statisticalDTO.setPayQuantity(statisticalDTO.getPayQuantity()+(s.getPayQuantity()==null?0:s.getPayQuantity()));
                statisticalDTO.setQuantity(statisticalDTO.getQuantity()+(s.getQuantity()==null?0:s.getQuantity()));
                statisticalDTO.setRefundQuantity(statisticalDTO.getRefundQuantity()+(s.getRefundQuantity()==null?0:s.getRefundQuantity()));
            }
            statisticalDTOS.add(0, statisticalDTO);
        }
        return statisticalDTOS;
    }

    /**
     * 判断商品是否都处于退款状态
     * @param id
     */
    public Map judgeSend(Integer id) {
        Map map = new HashMap<>();
        Orders orders = ordersMapper.selectByPrimaryKey(id);
        if (orders == null) {
            map.put("code", -1);
            map.put("msg", "订单不存在");
            return map;
        }

        // 获取订单下的商品
        String ordersNo = orders.getOrderNo();
        Example example = new Example(OrderItems.class);
        example.createCriteria().andEqualTo("orderNo", ordersNo);
        List<OrderItems> itemsList = orderItemsMapper.selectByExample(example);

        // 获取订单下退款的商品
        Example reExample = new Example(RefundOrder.class);
        reExample.createCriteria().andEqualTo("orderNo", ordersNo);
        List<RefundOrder> refundOrders = refundOrderMapper.selectByExample(reExample);
        // Compares record counts, not item ids. For example, 2 items with 2 refund records give
        // -1; if there are more refund records than items, the else branch handles it.
        if (refundOrders.size() > 0 ) {
            if (refundOrders.size() == itemsList.size()) {
                map.put("code" , -1);
                map.put("msg", "您订单下商品都处于退货流程中，无法发货。");
                int i = 0;
                for (OrderItems orderItems : itemsList) {
                    if (RefundStatus.SUCCESS.equals(orderItems.getRefundStatus())) {
                        i ++;
                    }
                }
                // Side effect: when every item's refundStatus is SUCCESS, the order itself is
                // marked FAIL.
                if (i == itemsList.size()) {
                    orders.setOrderStatus(OrdersStatusEnum.FAIL);
                    ordersMapper.updateByPrimaryKeySelective(orders);
                }
            } else {
                StringBuffer sb = new StringBuffer();
                for (OrderItems items : itemsList) {
                    // Matches refund records to items by itemId. An item with several refund
                    // records is named once per record.
                    for (RefundOrder refundOrder : refundOrders) {
                        if (refundOrder.getItemId().equals(items.getId())) {
                            sb.append("商品名称：[" + items.getGoodsName() + "],无法发货。 ");
                        }
                    }
                }
                map.put("code" , 1);
                map.put("msg" , sb.toString());
            }
        } else if (refundOrders.size() == 0) {
            map.put("code", 0);
        }
        return map;
    }

    public void pushToOffline(Integer id) {
        // A missing order is ignored silently. Otherwise the items are attached to the order
        // before it is sent offline.
        Orders orders = ordersMapper.selectByPrimaryKey(id);
        if(orders!=null) {
            List<OrderItems> orderItems = orderItemsMapper.selectOrderItemsListByNo(orders.getOrderNo());
            orders.setItems(orderItems);
            // 推送至线下
            quatatecInterface.notifyPaidOrderInfoOffLine(orders);
        }
    }

    /**
     * 发货后自动确认收货: 已支付、已发货且发货时间早于商户配置的确认天数(awaitOrderConfirm)的订单,
     * 按发货时排定的自动确认(commonOrdersService.confirm)逐单确认; 商户未配置天数时取任务给的天数.
     * 一单确认失败(如有未处理完的售后)只记日志, 不影响其他订单.
     */
    @Override
    public void autoConfirmOrder(ConfigPO configPO, int timeDiff) {
        // Example: with awaitOrderConfirm null and timeDiff 10, orders shipped more than 10 days
        // before now are selected.
        int days = configPO.getAwaitOrderConfirm() != null ? configPO.getAwaitOrderConfirm() : timeDiff;
        Example example = new Example(Orders.class);
        example.createCriteria()
                .andEqualTo("merchantId", configPO.getMerchantId())
                .andEqualTo("payStatus", PayStatusEnum.SUCCESS)
                .andEqualTo("logisticsStatus", LogisticsStatusEnum.SEND)
                .andLessThan("shippingAt", DateUtils.addDays(new Date(), -days));
        List<Orders> ordersList = ordersMapper.selectByExample(example);
        for (Orders orders : ordersList) {
            // Each order is confirmed in its own try/catch, so one failure is logged as a warning
            // and the loop continues.
            try {
                commonOrdersService.confirm(orders);
                log.info("订单{}发货{}天后自动确认收货", orders.getOrderNo(), days);
            } catch (Exception e) {
                log.warn("订单{}自动确认收货失败:{}", orders.getOrderNo(), e.getMessage());
            }
        }
    }

    /**
     * 拼团有效期已过仍未成团(拼团活动订单进行中): 已付款人数达到成团人数的不处理;
     * 已付款的团员按拼团失败申请微信退款(同小程序端拼团到期取消), 退款结果由退款通知更新订单;
     * 未付款的关闭订单、退回下单时扣下的库存, 活动订单置为超时失败(2).
     */
    @Override
    public void autoCancelAssembleOrder(MarketActivityOrdersPO marketActivityOrdersPO) {
        // Counts paid, valid members that share this group's activityOrdersNo. If the activity or
        // its activityPersonNum is missing, the group is treated as not formed.
        Example groupExample = new Example(MarketActivityOrders.class);
        groupExample.createCriteria().andEqualTo("activityOrdersNo", marketActivityOrdersPO.getActivityOrdersNo())
                .andEqualTo("tradeStatus", "1").andEqualTo("valid", 1);
        int paidCount = marketActivityOrdersMapper.selectCountByExample(groupExample);
        Example activityExample = new Example(MarketActivity.class);
        activityExample.createCriteria().andEqualTo("activityNo", marketActivityOrdersPO.getActivityNo());
        MarketActivity marketActivity = marketActivityMapper.selectOneByExample(activityExample);
        // Example: with activityPersonNum 3 and 3 paid members, the group is left untouched.
        if (marketActivity != null && marketActivity.getActivityPersonNum() != null
                && paidCount >= marketActivity.getActivityPersonNum()) {
            log.info("拼团{}已成团,无需取消", marketActivityOrdersPO.getActivityOrdersNo());
            return;
        }
        Orders orders = findById(marketActivityOrdersPO.getOrdersNo());
        // A paid member only gets a refund application here; the activity order status is left for
        // the refund notification to handle.
        if ("1".equals(marketActivityOrdersPO.getTradeStatus())) {
            if (orders != null) {
                applyAssembleRefund(marketActivityOrdersPO, orders);
            }
            return;
        }
        // With a null tradeStatus the fail update ignores payment state. The order is closed only
        // if this call actually failed the activity order.
        if (failActivityOrder(marketActivityOrdersPO.getId(), null) > 0 && orders != null) {
            closeUnpaidOrder(orders, "拼团超时未成团自动取消");
        }
    }

    /**
     * 砍价有效期已过仍未下单支付(砍价活动订单进行中): 未付款的活动订单置为超时失败(2),
     * 退回发起砍价时扣下的库存(已下单则按订单明细数量并关闭该订单, 未下单为1件), 同小程序端砍价到期回退.
     */
    @Override
    public void autoCancelReduceOrder(MarketActivityOrdersPO marketActivityOrdersPO) {
        if ("1".equals(marketActivityOrdersPO.getTradeStatus())) {
            log.info("砍价活动订单{}已经付款", marketActivityOrdersPO.getActivityOrdersNo());
            return;
        }
        // Filtering on tradeStatus "0" means zero rows covers both an order already failed and one
        // paid in the meantime; either way, nothing is returned to stock.
        if (failActivityOrder(marketActivityOrdersPO.getId(), "0") == 0) {
            return;
        }
        // A blank order number means the bargain was never ordered, so no order lookup is made.
        Orders orders = StringUtils.isEmpty(marketActivityOrdersPO.getOrdersNo()) ? null : findById(marketActivityOrdersPO.getOrdersNo());
        if (orders != null) {
            closeUnpaidOrder(orders, "砍价超时自动取消");
            return;
        }
        GoodsSkuDetail skuDetail = new GoodsSkuDetail();
        skuDetail.setGoodsId(marketActivityOrdersPO.getGoodsId());
        skuDetail.setSkuNo(marketActivityOrdersPO.getGoodsSkuNo());
        skuDetail.setGoodsName(marketActivityOrdersPO.getGoodsName());
        // A bargain that was never ordered held one unit, so -1 is passed to inventoryReduction.
        skuDetail.setStock(-1);
        List<GoodsSkuDetail> skuDetails = new ArrayList<>();
        skuDetails.add(skuDetail);
        goodsSkuDetailService.inventoryReduction(skuDetails);
    }

    /**
     * 活动订单(进行中、未付款)置为超时失败, 返回更新条数
     */
    private int failActivityOrder(Integer marketActivityOrdersId, String tradeStatus) {
        // The selective update writes only ordersStatus "2" and gmtModified. The criteria limit it
        // to a valid row still in status "0", so a second call returns 0.
        MarketActivityOrders failed = new MarketActivityOrders();
        failed.setOrdersStatus("2");
        failed.setGmtModified(new Date());
        Example example = new Example(MarketActivityOrders.class);
        Example.Criteria criteria = example.createCriteria().andEqualTo("id", marketActivityOrdersId)
                .andEqualTo("ordersStatus", "0").andEqualTo("valid", 1);
        if (tradeStatus != null) {
            criteria.andEqualTo("tradeStatus", tradeStatus);
        }
        return marketActivityOrdersMapper.updateByExampleSelective(failed, example);
    }

    /**
     * 未支付订单关闭(失败), 退回订单明细扣下的库存
     */
    private void closeUnpaidOrder(Orders orders, String closedReason) {
        Orders closed = new Orders();
        closed.setOrderStatus(OrdersStatusEnum.FAIL);
        closed.setClosedAt(new Date());
        closed.setClosedReason(closedReason);
        closed.setGmtModified(new Date());
        Example example = new Example(Orders.class);
        // The update is conditioned on UN_PAY, so a paid order is neither closed nor has its stock
        // returned.
        example.createCriteria().andEqualTo("id", orders.getId()).andEqualTo("payStatus", PayStatusEnum.UN_PAY);
        if (ordersMapper.updateByExampleSelective(closed, example) == 0) {
            return;
        }
        List<GoodsSkuDetail> skuDetails = new ArrayList<>();
        for (OrderItems item : orderItemsMapper.selectOrderItemsListByNo(orders.getOrderNo())) {
            GoodsSkuDetail skuDetail = new GoodsSkuDetail();
            skuDetail.setGoodsId(item.getGoodsId());
            skuDetail.setSkuNo(item.getGoodsSkuNo());
            skuDetail.setGoodsName(item.getGoodsName());
            // Stock is the negated sale quantity; for example, 2 sold becomes -2.
            skuDetail.setStock(-item.getSaleQuantity());
            skuDetails.add(skuDetail);
        }
        goodsSkuDetailService.inventoryReduction(skuDetails);
        log.info("订单{}已关闭:{}", orders.getOrderNo(), closedReason);
    }

    /**
     * 拼团失败, 已付款的团员申请微信退款(退款单号为活动订单id, 同小程序端); 申请失败只记日志, 下次任务再申请
     */
    private void applyAssembleRefund(MarketActivityOrdersPO marketActivityOrdersPO, Orders orders) {
        // Needs the merchant's WeChat Pay record. Without it the refund is skipped with a warning,
        // and a later task run tries again.
        Example mchExample = new Example(WechatMchNew.class);
        mchExample.createCriteria().andEqualTo("merchantId", orders.getMerchantId());
        WechatMchNew mchNew = wechatMchNewMapper.selectOneByExample(mchExample);
        if (mchNew == null) {
            log.warn("品牌ID:{},未操作微信支付配置, 拼团订单{}无法退款", orders.getMerchantId(), orders.getOrderNo());
            return;
        }
        WechatMp wechatMp = new WechatMp();
        wechatMp.setAppid(mchNew.getAppId());
        WechatMch wechatMch = new WechatMch();
        wechatMch.setMchKey(mchNew.getMchKey());
        wechatMch.setMchNo(mchNew.getMchNo());
        wechatMch.setP12(mchNew.getP12());
        Wepay wepay = wechatService.getWepay(wechatMp, wechatMch);
        RefundApplyRequest refundApplyRequest = new RefundApplyRequest();
        refundApplyRequest.setOutTradeNo(orders.getOrderNo());
        // The refund number is the activity order id, so every retry for the same member sends the
        // same number.
        refundApplyRequest.setOutRefundNo(marketActivityOrdersPO.getId().toString());
        // Both the refund and total fees are the full payAmount in cents. For example, 19.90 gives
        // 1990, and intValue drops any fraction, so 19.999 gives 1999.
        refundApplyRequest.setRefundFee(orders.getPayAmount().multiply(new BigDecimal("100")).intValue());
        refundApplyRequest.setTotalFee(orders.getPayAmount().multiply(new BigDecimal("100")).intValue());
        refundApplyRequest.setOpUserId("admin");
        refundApplyRequest.setRefundDesc("拼团有效期过期,申请退款");
        // The refund result is sent to the URL configured under "activity-refund-notify".
        refundApplyRequest.setNotifyUrl(wechatProperties.getUrls().get("activity-refund-notify"));
        refundApplyRequest.setRefundAccount(RefundAccount.REFUND_SOURCE_UNSETTLED_FUNDS);
        // A failed application is only logged, which leaves the order to the next scheduled run.
        try {
            RefundApplyResponse refundApplyResponse = wepay.refund().apply(refundApplyRequest);
            log.info("拼团失败退款申请结果 => {}", JSON.toJSONString(refundApplyResponse));
        } catch (Exception e) {
            log.warn("拼团订单{}退款申请失败:{}", orders.getOrderNo(), e.getMessage());
        }
    }
}
