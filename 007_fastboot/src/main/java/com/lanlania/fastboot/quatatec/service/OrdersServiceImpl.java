package com.lanlania.fastboot.quatatec.service;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.lanlania.fastboot.quatatec.dto.StatisticalDTO;
import com.lanlania.fastboot.quatatec.entity.Config;
import com.lanlania.fastboot.quatatec.entity.OrderItems;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.RefundOrder;
import com.lanlania.fastboot.quatatec.enums.LogisticsStatusEnum;
import com.lanlania.fastboot.quatatec.enums.OrdersStatusEnum;
import com.lanlania.fastboot.quatatec.enums.PushFlagEnum;
import com.lanlania.fastboot.quatatec.enums.PushToWhereEnum;
import com.lanlania.fastboot.quatatec.enums.RefundStatus;
import com.lanlania.fastboot.quatatec.event.OrderEvent;
import com.lanlania.fastboot.quatatec.mapper.OrderItemsMapper;
import com.lanlania.fastboot.quatatec.mapper.OrdersMapper;
import com.lanlania.fastboot.quatatec.mapper.RefundOrderMapper;
import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.util.InputValidator;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Service;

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

    @Resource(name = "commonConfigService")
    private ConfigService configService;

    @Resource(name = "commonOrdersServiceImpl")
    private OrdersService commonOrdersService;

    @Resource
    private QuatatecInterface quatatecInterface;

    /**
     * One static pool of 5 threads serves every instance. Scheduled auto-confirm tasks live only
     * in this JVM's memory, so a restart drops any that have not run yet.
     */
    private static final ScheduledThreadPoolExecutor SCHEDULE
            = new ScheduledThreadPoolExecutor(5,
            new ThreadFactoryBuilder().setNameFormat("wechat-shop-global-pool-%d").build());

    @Autowired
    private ApplicationContext applicationContext;

    @Override
    public List<Orders> findByCondition(Orders orders) {
        return ordersMapper.selectOrderList(orders);
    }

    /**
     * Always stamps gmtModified. Shipping logic runs only when logisticsStatus is SEND. Any other
     * update is a plain selective update.
     */
    @Override
    public int update(Orders orders) {
        Date date = new Date();
        orders.setGmtModified(date);

        if(orders.getLogisticsStatus() != null && orders.getLogisticsStatus().equals(LogisticsStatusEnum.SEND)){
            int result;

            // Mode 1 is self-pickup, as the else branch's comment implies. The order goes straight
            // to RECEIVED and SUCCESS, with shipping and receipt times equal. shippingMode is
            // unboxed here, so it must not be null.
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
                // Only letters, digits and hyphens are allowed. The + requires at least one
                // character, so an empty number is rejected even though the length check allows 0.
                if (!Pattern.matches("^[a-zA-Z0-9\\-]+$", orders.getShippingNo())) {
                    throw new IllegalArgumentException("快递单号参数异常");
                }
                orders.setShippingAt(date);
                result = ordersMapper.updateByPrimaryKeySelective(orders);

                // The auto-confirm task is scheduled only when a row was actually updated.
                if (result > 0) {
                    /**
                     * 自动订单完成任务
                     */
                    Config sysConfig = configService.findSysConfig(orders.getMerchantId());
                    // Copies the stored userId and id onto the caller's object, which the delayed
                    // confirm later receives.
                    Orders queryOrders = ordersMapper.selectByPrimaryKey(orders.getId());
                    orders.setUserId(queryOrders.getUserId());
                    orders.setId(queryOrders.getId());
                    // The delay is awaitOrderConfirm in days; for example, 7 confirms the order 7
                    // days after shipping. The lambda holds the same orders instance, so later
                    // changes to it are visible when it runs.
                    SCHEDULE.schedule(() -> {
                        commonOrdersService.confirm(orders);
                    }, sysConfig.getAwaitOrderConfirm(), TimeUnit.DAYS);
                }
            }

            // Covers both branches. On failure nothing is scheduled and no delivery event is
            // published.
            if(result < 1){
                throw new CustomException("发货失败");
            }
            // 发货事件
            Orders param = new Orders();
            param.setOrderNo(orders.getOrderNo());
            param.setId(orders.getId());
            // The event carries the freshly loaded order detail, not the caller's partial object.
            Orders od = ordersMapper.selectOrdersDetailById(param);
            OrderEvent orderDeliveryEvent = new OrderEvent(applicationContext, od, PushFlagEnum.SEND_ORDER.getPushFlag(), PushToWhereEnum.TO_All.getPushToWhere(), null);
            // A listener failure is only logged, and the update's result is still returned.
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
        // Looks up by order number despite the method name. Returns null when no order matches.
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
        // Prepends a "总计" total row at index 0, with null fields counted as zero. For example,
        // prices 10 and null give a total of 10. An empty list comes back unchanged with no total
        // row. The mapper's list must be mutable for add(0, …).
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
            statisticalDTOS.add(0, statisticalDTO);
        }
        return statisticalDTOS;
    }

    @Override
    public List<StatisticalDTO> orderStatisticalList(Orders orders) {
        // Same total-row rule as above. Average fields are summed in the total row, so averages 5
        // and 7 give 12.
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
        // Result codes: -1 means the order is missing or every item is in refund; 1 means some
        // items are in refund, and msg lists them; 0 means no refunds.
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
        if (refundOrders.size() > 0 ) {
            // Compares counts only: as many refund records as items counts as "all items
            // refunding".
            if (refundOrders.size() == itemsList.size()) {
                map.put("code" , -1);
                map.put("msg", "您订单下商品都处于退货流程中，无法发货。");
                int i = 0;
                for (OrderItems orderItems : itemsList) {
                    if (RefundStatus.SUCCESS.equals(orderItems.getRefundStatus())) {
                        i ++;
                    }
                }
                // This check has a side effect: when every item's refund status is SUCCESS, the
                // order is written as FAIL.
                if (i == itemsList.size()) {
                    orders.setOrderStatus(OrdersStatusEnum.FAIL);
                    ordersMapper.updateByPrimaryKeySelective(orders);
                }
            } else {
                StringBuffer sb = new StringBuffer();
                for (OrderItems items : itemsList) {
                    for (RefundOrder refundOrder : refundOrders) {
                        // A goods name is appended once per matching refund record, so several
                        // refunds on one item repeat it. itemId must not be null.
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

    /**
     * Does nothing when the order is missing. Items are attached before the push so the offline
     * side receives them.
     */
    public void pushToOffline(Integer id) {
        Orders orders = ordersMapper.selectByPrimaryKey(id);
        if(orders!=null) {
            List<OrderItems> orderItems = orderItemsMapper.selectOrderItemsListByNo(orders.getOrderNo());
            orders.setItems(orderItems);
            // 推送至线下
            quatatecInterface.notifyPaidOrderInfoOffLine(orders);
        }
    }
}
