/*
 * Closes one merchant's unpaid sec-kill orders. It first collects candidate order ids through the
 * activity-order mapper. It then uses a per-merchant Redis key as an in-progress marker: if the
 * key exists the run stops, otherwise the key is written before any update. The orders still
 * unpaid are marked FAIL with a close time and reason, and their linked activity orders get the
 * overdue-failure status. The key is deleted in a finally block, so a run that throws during the
 * updates does not leave later runs for that merchant blocked.
 */
package com.lanlania.fastboot.quatatec.service.order.impl;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.enums.MarketActivityEnum;
import com.lanlania.fastboot.quatatec.enums.OrdersStatusEnum;
import com.lanlania.fastboot.quatatec.enums.PayStatusEnum;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityOrdersPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.OrdersPOMapper;
import com.lanlania.fastboot.quatatec.po.ConfigPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityOrdersPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityOrdersPOExample;
import com.lanlania.fastboot.quatatec.po.OrdersPO;
import com.lanlania.fastboot.quatatec.po.OrdersPOExample;
import com.lanlania.fastboot.quatatec.service.order.OrderCancelService;
import com.lanlania.fastboot.quatatec.vo.admin.OrderCancelVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivityOrdersWithOrdersVO;

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * <p>
 * 订单 自动关单服务类
 * </p>
 *
 */
@Service
public class OrderCancelServiceImpl implements OrderCancelService {

    private static final Logger log = LoggerFactory.getLogger(OrderCancelServiceImpl.class);

    private final String MARKET_ORDER_STATUS_DOING = "0";//0进行中
    private final String MARKET_ORDER_STATUS_PERSON_NUMBER_MORE_THAN = "1";//1人数达标
    /**
     * Written into each linked activity order's status when its unpaid order is closed.
     */
    private final String MARKET_ORDER_STATUS_OVERDUE_FAILURE = "2";//2超时失败

    @Resource
    private MarketActivityOrdersPOMapper marketActivityOrdersPOMapper;
    @Resource
    private OrdersPOMapper ordersPOMapper;

    @Override
    public void cancelOrder() {
    }

    @Autowired
    private StringRedisTemplate stringRedisTemplate;
    /**
     * The %s is filled with the merchant id, so each merchant has its own marker; the stored value
     * is the JSON list of order ids being closed, for example [101,102].
     */
    private final String MARKET_ACTIVITY_SEC_KILL_ORDER_KEY = "market_orders:sec_kill_close:%s:close_handler:marketActivityId";




    /**
     * 关闭秒杀活动超时待支付订单
     * @param configPO
     */
    @Override
    public void cancelSecKillMarketActivityOrder(ConfigPO configPO) {
        // configPO must be non-null; only its merchant id is used.
        Integer merchantId = configPO.getMerchantId();
        OrderCancelVO orderCancelVO = new OrderCancelVO();
        orderCancelVO.setActivityOrdersType(MarketActivityEnum.SEC_KILL.getType().toString());
        orderCancelVO.setMerchantId(merchantId);
        // 查找所有待支付的秒杀活动订单
        List<MarketActivityOrdersWithOrdersVO> marketActivityOrdersPOS = marketActivityOrdersPOMapper.selectCancelSecKIllOrders(orderCancelVO);
        String key = String.format(MARKET_ACTIVITY_SEC_KILL_ORDER_KEY, merchantId);
        String value = stringRedisTemplate.opsForValue().get(key);
        // A present key means another run for this merchant has not finished, so this call returns
        // without changing anything.
        if (value != null) {
            log.info("merchantId:{}当前有任务正在执行,orderIds:{}", merchantId,value);
            return;
        }
        List<Integer> orderIds = marketActivityOrdersPOS.stream().map(marketActivityOrdersVO -> marketActivityOrdersVO.getOrderId()).collect(Collectors.toList());
        // The marker is not written on this path, so an empty candidate list leaves no key behind.
        if (CollectionUtils.isEmpty(orderIds)) {
            log.warn("merchantId:{}没有需要关闭的待支付秒杀订单!", merchantId);
            return;
        }
        // 查询所有待支付订单
        List<Integer> executeOrderIds,marketActivityOrderIds;
        OrdersPOExample ordersPOExample = new OrdersPOExample();
        // The candidate ids are narrowed to this merchant's valid, unpaid orders with activity
        // type "4".
        ordersPOExample.createCriteria().andMerchantIdEqualTo(merchantId).andPayStatusEqualTo(PayStatusEnum.UN_PAY.name())
                .andIdIn(orderIds).andOrdersActivityTypeEqualTo("4")
                .andValidEqualTo(true);
        List<OrdersPO> ordersPOS = ordersPOMapper.selectByExample(ordersPOExample);
        if (CollectionUtils.isEmpty(ordersPOS)) {
            log.warn("merchantId:{}没有需要关闭的待支付订单!", merchantId);
            return;
        } else {
            executeOrderIds = ordersPOS.stream().map(order-> {return order.getId();}).collect(Collectors.toList());
            // Both id lists are taken from the same filtered orders, so only activity orders whose
            // order is still unpaid are changed.
            marketActivityOrderIds = ordersPOS.stream().map(order-> {return order.getMarketActivityOrdersId();}).collect(Collectors.toList());
            // The key is set only after there is work to do and just before the try block, so the
            // finally below always clears it.
            stringRedisTemplate.opsForValue().set(key,JSON.toJSONString(executeOrderIds));
        }
        // 如果查询到结果则醒关闭，将业务数据状态修改，执行任务状态修改
        try {

        // 首先关闭订单自身
        OrdersPO ordersPO = new OrdersPO();
        ordersPO.setOrderStatus(OrdersStatusEnum.FAIL.name());
        ordersPO.setGmtModified(new Date());
        ordersPO.setClosedAt(new Date());
        ordersPO.setClosedReason("支付超时自动关闭秒杀订单");
        OrdersPOExample ordersPOExampleCondition = new OrdersPOExample();
        ordersPOExampleCondition.createCriteria()
                .andIdIn(executeOrderIds).andPayStatusEqualTo(PayStatusEnum.UN_PAY.name());
        // The selective update writes only the non-null fields set above: status, modified time,
        // close time and reason.
        ordersPOMapper.updateByExampleSelective(ordersPO,ordersPOExampleCondition);
        log.info("merchantId:{}关闭支付超时秒杀订单orderIds:{}", merchantId, JSON.toJSONString(orderIds));

        // 将活动订单的数据进行更改
        MarketActivityOrdersPO marketActivityOrdersPO = new MarketActivityOrdersPO();
        marketActivityOrdersPO.setGmtModified(new Date());
        marketActivityOrdersPO.setOrdersStatus(MARKET_ORDER_STATUS_OVERDUE_FAILURE);
        MarketActivityOrdersPOExample marketActivityOrdersPOExample = new MarketActivityOrdersPOExample();
        marketActivityOrdersPOExample.createCriteria().andMerchantIdEqualTo(merchantId)
                .andIdIn(marketActivityOrderIds)
                .andValidEqualTo(1);
        int updatedCount = marketActivityOrdersPOMapper.updateByExampleSelective(marketActivityOrdersPO, marketActivityOrdersPOExample);
        // updatedCount is the number of activity-order rows the update changed.
        log.info("merchantId:{}关闭支付超时秒杀订单marketActivityOrder数量:{}", merchantId, updatedCount);
        } finally {
        // 清除此次记录
        stringRedisTemplate.delete(key);
        }
    }


}
