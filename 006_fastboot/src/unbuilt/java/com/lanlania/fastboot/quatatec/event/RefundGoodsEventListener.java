/*
 * On each refund event, two independent tasks are queued on a shared executor. One reloads the
 * original order, turns it into a negated return order under the refund number and sends it to the
 * offline system. The other forwards the refund order to 企微. Both tasks check the same push flag
 * and refund type, so other events leave them doing nothing. The tasks run in no fixed order, and
 * a failure in one, caught and logged, never stops the other.
 */
package com.lanlania.fastboot.quatatec.event;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.entity.CompanyBrandRelation;
import com.lanlania.fastboot.quatatec.entity.GoodsSpec;
import com.lanlania.fastboot.quatatec.entity.MallLogs;
import com.lanlania.fastboot.quatatec.entity.OrderPayTypeVO;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.RefundOrder;
import com.lanlania.fastboot.quatatec.enums.GoodSpecEnum;
import com.lanlania.fastboot.quatatec.enums.PushFlagEnum;
import com.lanlania.fastboot.quatatec.mapper.CompanyBrandRelationMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsSpecMapper;
import com.lanlania.fastboot.quatatec.mapper.OrdersMapper;
import com.lanlania.fastboot.quatatec.service.QuatatecInterface;
import com.lanlania.fastboot.quatatec.utils.StringUtil;
import com.lanlania.fastboot.util.StringUtils;

import java.util.ArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationListener;
import org.springframework.stereotype.Component;

/**
 * Pushes return-and-refund orders, flagged REFUND_GOODS with refundType 2, to the offline system
 * and to 企微. It receives every RefundEvent that RefundEventListener receives, and each listener
 * filters by pushFlag.
 */
@Component
public class RefundGoodsEventListener implements ApplicationListener<RefundEvent> {

    private static final Logger log = LoggerFactory.getLogger(RefundGoodsEventListener.class);

    /**
     * The executor is shared and used here only through execute, so both tasks start as soon as a
     * thread is free, with no delay.
     */
    @Autowired
    private ScheduledThreadPoolExecutor scheduledThreadPoolExecutor;

    @Autowired
    private QuatatecInterface quatatecInterface;


    @Autowired
    private GoodsSpecMapper goodsSpecMapper;

    @Autowired
    private OrdersMapper ordersMapper;

    @Autowired
    private CompanyBrandRelationMapper companyBrandRelationMapper;

    /**
     * Returns as soon as both tasks are queued. Both lambdas read the event later, on pool
     * threads, so they see the event's state at run time, not at publish time.
     */
    @Override
    public void onApplicationEvent(RefundEvent refundEvent) {
        // 1、推送线下订单
        scheduledThreadPoolExecutor.execute(() -> {
            try {
                log.info("RefundGoodsEventListener#onApplicationEvent orderEvent:{}", JSON.toJSONString(refundEvent));
                RefundOrder refundOrder = refundEvent.getRefundOrder();
                Integer pushFlag = refundEvent.getPushFlag();
                // Both tasks repeat this guard. A null refundType on an otherwise matching event
                // throws and is only logged.
                if (pushFlag != null && pushFlag.equals(PushFlagEnum.REFUND_GOODS.getPushFlag()) && refundOrder!=null && refundOrder.getRefundType().equals(2)) {
                    log.info("RefundGoodsEventListener#onApplicationEvent#退货退款推送线下任务:入参:[{}]", JSONObject.toJSON(refundOrder));
                    // This object only carries the order number into the query; the query result
                    // replaces it.
                    Orders puOrders = new Orders();
                    puOrders.setOrderNo(refundOrder.getOrderNo());
                    // The order is read with its items. As in RefundEventListener, the return goes
                    // out under the refund number with negative quantities and amounts.
                    puOrders = ordersMapper.selectOneByOrderNo(puOrders.getOrderNo());
                    log.info("RefundGoodsEventListener#onApplicationEvent#orders:{}", JSON.toJSONString(puOrders));
                    CompanyBrandRelation companyBrandRelation = new CompanyBrandRelation();
                    companyBrandRelation.setMerchantId(puOrders.getMerchantId());
                    // A missing order or company-brand relation throws and ends the task with only
                    // a log entry.
                    companyBrandRelation = companyBrandRelationMapper.selectOne(companyBrandRelation);
                    puOrders.setSysCompanyId(companyBrandRelation.getCompanyId());
                    String s = null;
                    MallLogs mallLogs = new MallLogs();
                    puOrders.getItems().forEach(orderItem -> {
                        String specIds = orderItem.getSpecIds();
                        String colorCode = null;
                        String sizeCode = null;
                        // Quantities are flipped per item, so 3 units sold become -3 returned. A
                        // null saleQuantity throws on unboxing and ends the task.
                        orderItem.setSaleQuantity(-orderItem.getSaleQuantity());
                        if (!StringUtils.isEmpty(specIds)) {
                            String[] split = specIds.split(",");
                            // Matters only for strings made of commas: ",,".split(",") yields an
                            // empty array, so no lookups happen.
                            if (split.length > 0) {
                                for (int i = 0; i < split.length; i++) {
                                    String id = split[i];
                                    GoodsSpec goodsSpec = goodsSpecMapper.selectByPrimaryKey(id);
                                    // A pid of 0 marks a top-level spec. A missing spec row or a
                                    // null pid throws here and aborts the whole order.
                                    Integer pid = goodsSpec.getPid();
                                    // Spec codes are resolved as in RefundEventListener: only
                                    // child specs count, the parent's name picks color or size,
                                    // and the last match of each kind wins.
                                    if (pid != 0) {
                                        GoodsSpec parent = goodsSpecMapper.selectByPrimaryKey(pid);
                                        String specName = parent.getSpecName();
                                        if (GoodSpecEnum.COLOR.getName().equals(specName)) {
                                            colorCode = goodsSpec.getSpecCode();
                                        }
                                        if (GoodSpecEnum.SIZE.getName().equals(specName)) {
                                            sizeCode = goodsSpec.getSpecCode();
                                        }
                                    }
                                }
                            }
                        }
                        // Both codes stay null when no child spec matched, and they are passed on
                        // as they are.
                        String specCodes = StringUtil.append(colorCode, sizeCode);
                        orderItem.setSpecCode(specCodes);
                    });

                    // The list holds exactly one entry, built from the order's single stored pay
                    // type.
                    ArrayList<OrderPayTypeVO> orderPayTypeVOS = new ArrayList<>();
                    // A single pay type carries the full stored pay amount, negated.
                    OrderPayTypeVO build = OrderPayTypeVO.builder()
                            .payType(puOrders.getPayType())
                            .payMoney(puOrders.getPayAmount().negate())
                            .build();
                    orderPayTypeVOS.add(build);
                    puOrders.setPayTypes(orderPayTypeVOS);
                    // The number is swapped only after the lookups by the original number are
                    // done; the original number is kept in originalOrderNo.
                    puOrders.setOrderNo(refundOrder.getRefundNo());
                    puOrders.setOriginalOrderNo(refundOrder.getOrderNo());
                    // Each amount is negated, so a payAmount of 99.50 becomes -99.50. Any null
                    // amount throws and ends the task.
                    puOrders.setOrderAmount(puOrders.getOrderAmount().negate());
                    puOrders.setCouponDeduction(puOrders.getCouponDeduction().negate());
                    puOrders.setDeductionBalance(puOrders.getDeductionBalance().negate());
                    // This must stay after the pay-type entry is built. payMoney was read from the
                    // still-positive payAmount, so both end at -99.50; reversing the order would
                    // make payMoney +99.50.
                    puOrders.setPayAmount(puOrders.getPayAmount().negate());
                    puOrders.setShippingFee(puOrders.getShippingFee().negate());
                    log.info("RefundGoodsEventListener#onApplicationEvent#处理完成订单数据:[{}]", JSON.toJSON(puOrders));
                    // Sends the fully negated order. No result is checked here, so only an
                    // exception marks a failure.
                    quatatecInterface.notifyPaidOrderInfoOffLine(puOrders);
                }
            } catch (Exception e) {
                // Failures are logged, not retried or rethrown, so an order that failed here is
                // not pushed offline again from this listener.
                log.error(e.getMessage(), e);
            }
        });

        // 2、退货推送企微
        scheduledThreadPoolExecutor.execute(() -> {
            try {
                RefundOrder refundOrder = refundEvent.getRefundOrder();
                Integer pushFlag = refundEvent.getPushFlag();
                // Same check as the first task, done again here because this task runs on its own.
                // refundType is compared through equals with the boxed 2.
                if (pushFlag != null && pushFlag.equals(PushFlagEnum.REFUND_GOODS.getPushFlag()) && refundOrder!=null && refundOrder.getRefundType().equals(2)) {
                    log.info("RefundGoodsEventListener#onApplicationEvent#退货退款推送企微任务:入参:[{}]", JSONObject.toJSON(refundOrder));
                    // Sends the refund order as read from the event, without the offline task's
                    // changes, which were made only on the reloaded order.
                    quatatecInterface.notifyRefundQW(refundEvent.getRefundOrder());
                }
            } catch (Exception e) {
                // As in the first task, the exception ends only this task.
                log.error(e.getMessage(), e);
            }
        });
    }

}
