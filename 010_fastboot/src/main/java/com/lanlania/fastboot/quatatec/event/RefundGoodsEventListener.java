/*
 * Handles refund events by scheduling two independent tasks on a shared scheduled executor, so the
 * publishing thread returns at once. Both tasks act only when the push flag matches the
 * refund-goods value and the refund type is 2. The first task fills each item's spec code from its
 * stored spec ids and then pushes the order offline. The second task pushes the same order object
 * to the enterprise chat side. Both tasks lock on that order object, so the two pushes never run
 * while the spec codes are being rewritten.
 */
package com.lanlania.fastboot.quatatec.event;

import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.entity.GoodsSpec;
import com.lanlania.fastboot.quatatec.entity.RefundOrder;
import com.lanlania.fastboot.quatatec.enums.PushFlagEnum;
import com.lanlania.fastboot.quatatec.mapper.GoodsSpecMapper;
import com.lanlania.fastboot.quatatec.service.QuatatecInterface;

import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationListener;
import org.springframework.stereotype.Component;

/**
 * 退货退款申请线下线上事件监听器
 */
@Component
public class RefundGoodsEventListener implements ApplicationListener<RefundEvent> {

    private static final Logger log = LoggerFactory.getLogger(RefundGoodsEventListener.class);

    @Autowired
    private ScheduledThreadPoolExecutor scheduledThreadPoolExecutor;
    @Autowired
    private QuatatecInterface quatatecInterface;
    @Autowired
    private GoodsSpecMapper goodsSpecMapper;
    @Override
    public void onApplicationEvent(RefundEvent refundEvent) {
        // Offline push task, which enriches the items before sending them.
        scheduledThreadPoolExecutor.execute(() -> {
            try {
                RefundOrder refundOrder = refundEvent.getRefundOrder();
                Integer pushFlag = refundEvent.getPushFlag();
                if(pushFlag != null && pushFlag.equals(PushFlagEnum.REFUND_GOODS.getPushFlag()) && refundOrder != null && refundOrder.getRefundType().equals(2)) {
                    log.info("退货退款推送线下任务事件监听开始----------->");
                    log.info("退货退款推送线下任务:入参:[{}]", JSONObject.toJSON(refundOrder));
                    // Locks the same order object as the second task, so that task never
                    // serializes the order partway through the spec-code update.
                    synchronized (refundOrder) {
                    refundOrder.getItems().forEach(e->{
                        String specIds = e.getSpecIds();
                        if(!StringUtils.isEmpty(specIds)){
                            // Only the first two ids are read. For example, specIds "11,22,33"
                            // gives specCode = code(11) + "," + code(22), and id 33 is ignored.
                            String [] split = specIds.split(",");
                            if(split != null && split.length > 0){
                                if(split.length >= 1){
                                GoodsSpec goodsSpec = goodsSpecMapper.selectByPrimaryKey(split[0]);
                                    e.setSpecCode(goodsSpec.getSpecCode());
                                }
                                // Appends to the code already set from the first id rather than
                                // replacing it.
                                if(split.length >= 2){
                                    GoodsSpec goodsSpec = goodsSpecMapper.selectByPrimaryKey(split[1]);
                                    e.setSpecCode(e.getSpecCode() + "," + goodsSpec.getSpecCode());
                                }
                            }
                        }
                    });
                    }
                    log.info("退货退款处理完成数据:[{}]", com.alibaba.fastjson.JSON.toJSON(refundOrder));
                    // Sent only after every item has been processed under the lock.
                    quatatecInterface.notifyRefundGoodsInfo(refundOrder);
                }
            } catch (Exception e) {
                // Any failure is logged and swallowed, so it never reaches the event publisher or
                // the other task.
                log.error(e.getMessage(), e);
            }
        });
        // Runs separately from the offline push, so a failure there does not stop this push.
        scheduledThreadPoolExecutor.execute(() -> {
            try {
                RefundOrder refundOrder = refundEvent.getRefundOrder();
                Integer pushFlag = refundEvent.getPushFlag();
                if(pushFlag != null && pushFlag.equals(PushFlagEnum.REFUND_GOODS.getPushFlag()) && refundOrder != null && refundOrder.getRefundType().equals(2)) {
                    log.info("退货退款推送企微任务事件监听开始----------->");
                    synchronized (refundOrder) {
                        log.info("退货退款推送企微任务:入参:[{}]", JSONObject.toJSON(refundOrder));
                        quatatecInterface.notifyRefundQW(refundEvent.getRefundOrder());
                    }
                }
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            }
        });

    }

}
