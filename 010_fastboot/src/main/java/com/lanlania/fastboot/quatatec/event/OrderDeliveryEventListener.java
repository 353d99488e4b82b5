/*
 * Pushes shipped orders to the offline system without blocking the event thread. Each event only
 * submits a task to the shared scheduled executor. For the send-order push flag, that task copies
 * the order, fills in the company id and item spec codes from database lookups, and calls the
 * offline send-order notification. After the push attempt, successful or not, it marks the order's
 * logistics as updated in the send-record table. Events with any other flag are only logged.
 */
package com.lanlania.fastboot.quatatec.event;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.entity.CompanyBrandRelation;
import com.lanlania.fastboot.quatatec.entity.GoodsSpec;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.enums.PushFlagEnum;
import com.lanlania.fastboot.quatatec.mapper.CompanyBrandRelationMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsSpecMapper;
import com.lanlania.fastboot.quatatec.service.QuatatecInterface;
import com.lanlania.fastboot.quatatec.service.SendOrderMsgRecordService;
import com.lanlania.fastboot.util.StringUtils;

import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationListener;
import org.springframework.stereotype.Component;

@Component
public class OrderDeliveryEventListener implements ApplicationListener<com.lanlania.fastboot.quatatec.event.OrderEvent> {
    private static final Logger log = LoggerFactory.getLogger(com.lanlania.fastboot.quatatec.event.OrderDeliveryEventListener.class);

    @Autowired
    private ScheduledThreadPoolExecutor scheduledThreadPoolExecutor;

    @Autowired
    private QuatatecInterface quatatecInterface;
    @Autowired
    private CompanyBrandRelationMapper companyBrandRelationMapper;
    @Autowired
    private GoodsSpecMapper goodsSpecMapper;
    @Autowired
    private SendOrderMsgRecordService sendOrderMsgRecordService;

    @Override
    public void onApplicationEvent(com.lanlania.fastboot.quatatec.event.OrderEvent orderEvent) {
        // Everything below runs on an executor thread, and any exception that escapes the inner
        // steps reaches the outer catch, which only logs it.
        scheduledThreadPoolExecutor.execute(() -> {
            try {
                log.info("OrderDeliveryEventListener#onApplicationEvent orderEvent:{}", JSON.toJSONString(orderEvent));
                Orders orders = orderEvent.getOrders();
                Orders puOrders = new Orders();
                // Spring's BeanUtils copies properties shallowly, so puOrders shares the items
                // list and item objects with the event's order; the spec codes set below are
                // therefore also visible on the original items.
                BeanUtils.copyProperties(orders, puOrders);
                //订单交易环境-发货
                Integer pushFlag = orderEvent.getPushFlag();
                if (pushFlag != null && pushFlag.equals(PushFlagEnum.SEND_ORDER.getPushFlag())) {
                    log.info("订单发货推送任务事件监听开始----------->");
                    log.info("订单发货推送线下:入参:[{}]", JSONObject.toJSON(orderEvent.getOrders()));
                    CompanyBrandRelation companyBrandRelation = new CompanyBrandRelation();
                    companyBrandRelation.setMerchantId(orders.getMerchantId());
                    // The brand relation is found by merchant id; if no row matches, reading its
                    // company id throws, the outer catch logs it, and neither the push nor the
                    // logistics update runs.
                    CompanyBrandRelation brandRelation = companyBrandRelationMapper.selectOne(companyBrandRelation);
                    puOrders.setSysCompanyId(brandRelation.getCompanyId());
                    try {
                        // Only the first two ids in specIds count: for "11,22,33" an item gets the
                        // code of spec 11, a comma, and the code of spec 22, and 33 is ignored. An
                        // id with no spec row makes the lookup return null and the next line
                        // throw; the inner catch logs this and the push for the whole order is
                        // skipped.
                        puOrders.getItems().forEach(item -> {
                            String specIds = item.getSpecIds();
                            if(!StringUtils.isEmpty(specIds)) {
                                String[] split = specIds.split(",");
                                if (split != null && split.length > 0) {
                                    if (split.length >= 1) {
                                        GoodsSpec goodsSpec = goodsSpecMapper.selectByPrimaryKey(split[0]);
                                        item.setSpecCode(goodsSpec.getSpecCode());
                                    }
                                    if (split.length >= 2) {
                                        GoodsSpec goodsSpec = goodsSpecMapper.selectByPrimaryKey(split[1]);
                                        item.setSpecCode(item.getSpecCode() + ","+goodsSpec.getSpecCode());
                                    }
                                }
                            }
                        });
                        log.info("处理完成发货数据:[{}]",JSON.toJSON(puOrders));
                        quatatecInterface.notifySendOrderInfo(puOrders);
                    } catch (Exception e) {
                        log.error("订单发货推送线下失败:msg:[{}]_[{}]", e.getMessage(), e);
                    }
                    log.info("订单发货推送任务事件监听结束----------->");
                    // This runs after the inner catch, so the logistics state is updated even when
                    // a spec lookup or the push failed.
                    Boolean logisticsUpdated = sendOrderMsgRecordService.updateOrderLogistics(orders.getOrderNo());
                    log.info("订单更新推送表发货状态:{}",logisticsUpdated);
                }
            }catch (Exception e){
                log.error(e.getMessage(),e);
            }
        });
    }
}
