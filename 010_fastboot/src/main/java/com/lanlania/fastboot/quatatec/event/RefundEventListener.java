/*
 * Handles refund events by submitting two independent tasks to the shared scheduled executor and
 * returning at once, so the tasks may run in either order or at the same time. The first task runs
 * only for the refund push flag and refund type 1. It fills a copy of the refund with ERP guide,
 * store, member and card fields from the matching order and sends it to the offline refund
 * notification. The second task adds the goods number to the first item and sends type-1 refunds
 * to the QW refund notification. Each task catches and logs its own failures, so one failing does
 * not stop the other.
 */
package com.lanlania.fastboot.quatatec.event;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.RefundOrder;
import com.lanlania.fastboot.quatatec.enums.PushFlagEnum;
import com.lanlania.fastboot.quatatec.mapper.GoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.OrdersMapper;
import com.lanlania.fastboot.quatatec.service.QuatatecInterface;

import java.util.Objects;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationListener;
import org.springframework.stereotype.Component;

@Component
public class RefundEventListener implements ApplicationListener<RefundEvent> {
    private static final Logger log = LoggerFactory.getLogger(RefundEventListener.class);

    @Autowired
    private ScheduledThreadPoolExecutor scheduledThreadPoolExecutor;

    @Autowired
    private QuatatecInterface quatatecInterface;

    @Autowired
    private GoodsMapper goodsMapper;

    @Autowired
    private OrdersMapper ordersMapper;

    @Override
    public void onApplicationEvent(RefundEvent refundEvent) {
        scheduledThreadPoolExecutor.execute(() -> {
            try {
                log.info("RefundEventListener#onApplicationEvent orderEvent:{}", JSON.toJSONString(refundEvent));
                RefundOrder refundOrder = refundEvent.getRefundOrder();
                RefundOrder puRefund = new RefundOrder();
                // A shallow Spring property copy: the fields set below change only puRefund, while
                // any lists it holds stay shared with the event's refund order.
                BeanUtils.copyProperties(refundOrder, puRefund);
                Integer pushFlag = refundEvent.getPushFlag();
                if (pushFlag != null && pushFlag.equals(PushFlagEnum.REFUND.getPushFlag())) {

                        // A null refund type throws here and is only logged by the outer catch, so
                        // nothing is pushed for that refund.
                        if(puRefund != null && puRefund.getRefundType().equals(1)) {
                            log.info("退款推送线下任务事件监听开始----------->");
                            log.info("退款推送线下任务:入参:[{}]", JSONObject.toJSON(puRefund));
                            try {
                                Orders ordersSearch = new Orders();
                                ordersSearch.setOrderNo(refundOrder.getOrderNo());
                                // The order is looked up by the refund's order number; when no
                                // order matches, the refund is not pushed and nothing is logged.
                                Orders orders = ordersMapper.selectOne(ordersSearch);
                                if (orders != null){
                                puRefund.setErpGuideId(orders.getErpGuideId());
                                puRefund.setErpGuideCode(orders.getErpGuideCode());
                                puRefund.setErpStoreCode(orders.getErpStoreCode());
                                puRefund.setErpStoreId(orders.getErpStoreId());
                                puRefund.setVipName(orders.getVipName());
                                puRefund.setErpId(orders.getErpId());
                                // When stock was deducted from the center store, the store id and
                                // the store code are both overwritten with the center store id,
                                // replacing the values copied just above.
                                if (Objects.nonNull(orders.getIsCenterStore())&&orders.getIsCenterStore()){
                                    log.info("该订单是从中心店扣减的库存，退回中心店。");
                                    puRefund.setErpStoreId(orders.getErpCenterstoreId());
                                    puRefund.setErpStoreCode(orders.getErpCenterstoreId());
                                }
                                puRefund.setOfflineCardNo(orders.getOfflineCardNo());
                                log.info("仅退款处理完成数据:[{}]", JSON.toJSON(puRefund));
                                quatatecInterface.notifyRefundOrderInfo(puRefund);
                                }
                            } catch (Exception e) {
                                log.error("退款推送线下失败:msg:[{}]_[{}]", e.getMessage(), e);
                            }
                        }
                }
            }catch (Exception e){
                log.error(e.getMessage(),e);
            }
        });
        // This task ignores the push flag and acts on its own deep copy of the event's refund
        // order, which it changes.
        scheduledThreadPoolExecutor.execute(() -> {
            try {
                RefundOrder refundOrder = JSON.parseObject(JSON.toJSONString(refundEvent.getRefundOrder()), RefundOrder.class);
                log.info("退款推送企微");
                if (refundOrder != null) {
                    log.info("退款推送企微任务:入参:[{}]", JSONObject.toJSON(refundOrder));
                    // Only the first item is enriched; an empty items list or a goods id with no
                    // row throws here, is logged, and the push is skipped. The lookup runs before
                    // the refund type check, so it happens for every refund type.
                    Goods goods = goodsMapper.selectByPrimaryKey(refundOrder.getItems().get(0).getGoodsId());
                    refundOrder.getItems().get(0).setGoodsNo(goods.getGoodsNo());
                        if (refundOrder.getRefundType().equals(1)) {
                            log.info("退款推送企微任务事件监听开始----------->");
                            quatatecInterface.notifyRefundQW(refundOrder);
                        }
                }
            }catch (Exception e){
                log.error(e.getMessage(),e);
            }
        });
    }
}
