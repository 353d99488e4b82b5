/*
 * Listens for OrderEvent and, as written, logs and returns at once for every event. Past that
 * return, the steps copy the order, set its company id from the merchant's brand relation and fill
 * in each item's SKU image. They then hand one task to the shared scheduled executor. That task
 * picks notifications from pushFlag, pushToWhere and payStatus, and a local push flag decides
 * whether a further non-first-order push is queued on the same executor.
 */
package com.lanlania.fastboot.quatatec.event;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.entity.CompanyBrandRelation;
import com.lanlania.fastboot.quatatec.entity.GoodsSkuDetail;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.enums.PayStatus;
import com.lanlania.fastboot.quatatec.enums.PushFlagEnum;
import com.lanlania.fastboot.quatatec.enums.PushToWhereEnum;
import com.lanlania.fastboot.quatatec.mapper.CompanyBrandRelationMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsSkuDetailMapper;
import com.lanlania.fastboot.quatatec.service.QuatatecInterface;
import com.lanlania.fastboot.quatatec.service.impl.SendMsgToQWServiceImpl;

import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationListener;
import org.springframework.stereotype.Component;

/**
 * 订单推送企微事件监听
 */
@Component
public class AddOrderToEnterpriseListener implements ApplicationListener<OrderEvent> {
    private static final Logger log = LoggerFactory.getLogger(AddOrderToEnterpriseListener.class);

    @Autowired
    private ScheduledThreadPoolExecutor scheduledThreadPoolExecutor;

    @Autowired
    private QuatatecInterface quatatecInterface;

    @Autowired
    private CompanyBrandRelationMapper companyBrandRelationMapper;

    @Autowired
    private GoodsSkuDetailMapper goodsSkuDetailMapper;

    @Autowired
    private SendMsgToQWServiceImpl sendMsgToQWService;

    @Override
    public void onApplicationEvent(OrderEvent orderEvent) {
        // Boolean.TRUE unboxes to true, so every event ends here after the log line.
        if(Boolean.TRUE){
            log.info("弃用原有企微订单监听");
            return;
        }

        log.info("AddOrderToEnterpriseListener#onApplicationEvent orderEvent:{}", JSON.toJSONString(orderEvent));

        Orders orders = orderEvent.getOrders();
        Orders newOrders = new Orders();
        // Spring's copyProperties copies property references, so the item list is shared with
        // orders and the images set by getGoodsImg show on both objects.
        BeanUtils.copyProperties(orders,newOrders);

        Integer pushToWhere = orderEvent.getPushToWhere();
        Integer pushFlag = orderEvent.getPushFlag();
        CompanyBrandRelation companyBrandRelationParam = new CompanyBrandRelation();
        companyBrandRelationParam.setMerchantId(orders.getMerchantId());
        // The entity is used as an equality filter on merchant id; if the lookup gives null, the
        // next line throws before any task is queued.
        companyBrandRelationParam = companyBrandRelationMapper.selectOne(companyBrandRelationParam);
        newOrders.setSysCompanyId(companyBrandRelationParam.getCompanyId());
        newOrders = getGoodsImg(newOrders);

        log.info("orders:{}", JSON.toJSONString(orders));

        // An effectively final reference is needed because the lambdas below capture it.
        Orders finalOrders = newOrders;
        // The rest runs on an executor thread; each remote call has its own catch, so one failed
        // push does not stop the later ones.
        scheduledThreadPoolExecutor.execute(() -> {
            // Stays TRUE unless the first-order branch ran; it gates the later non-first-order
            // push so notifyNewOrderInfoToQW is not called twice for one event.
            Boolean push = Boolean.TRUE;
            // pushFlag is unboxed through equals, so a null pushFlag throws here inside the task.
            if(pushFlag.equals(PushFlagEnum.ADD_PAID_ORDERS.getPushFlag())||pushFlag.equals(PushFlagEnum.Add_ORDER.getPushFlag())) {
                // 根据pushToWhere判断是否按首单推送企微
                if (pushToWhere.equals(PushToWhereEnum.TO_QIWEI_FIRST_ORDER.getPushToWhere()) ||
                        pushToWhere.equals(PushToWhereEnum.TO_CONNECTOR_AND_FIRST_ORDER_QW.getPushToWhere())) {
                    log.info("创建订单推送企微事件监听开始-首单");
                    try {
                        log.info("专属的商品被下单推送企微");
                        quatatecInterface.notifyNewOrderInfoToQW(finalOrders);
                    } catch (Exception e) {
                        log.error("创建专属订单推送企微失败:msg:[{}]_[{}]", e.getMessage(), e);
                    }finally {
                        // Set in finally, so a first-order push that threw is still not repeated
                        // by the non-first-order branch.
                        push = Boolean.FALSE;
                    }
                }

                try {
                    log.info("分享下单通知企微");
                    quatatecInterface.notifyOrderInfoToQWFirst(finalOrders);
                }catch (Exception e){
                    log.error("分享下单通知企微失败:{}_{}",e.getMessage(),e);
                }
                // 企微新订单消息发送
                try{
                    sendMsgToQWService.sendOrdersGoodssMsg(finalOrders,4);
                }catch (Exception e){
                    log.error("下单通知企微通知异常:[{}]_[{}]",e.getMessage(),e);
                }
            }

            // 订单付款后推送企微
            Integer payStatus = orderEvent.getPayStatus();
            // Putting the constant first makes a null payStatus simply not match.
            if(PayStatus.PAY_SUCCESS.getPayStatus().equals(payStatus)) {
                log.info("订单付款推送企微事件监听开始");

                try {
                    quatatecInterface.notifyPaidOrderInfoToQW(finalOrders);
                } catch (Exception e) {
                    log.error("订单付款推送企微失败：" + e.getMessage(), e);
                }
            }

            // Same test as above: a paid event stops after the paid-order push, so only unpaid
            // events can reach the non-first-order branch.
            if (PayStatus.PAY_SUCCESS.getPayStatus()
                    .equals(payStatus)) {
                log.info("付款后不推送企微!");
                return;
            }

            // Example: pushFlag Add_ORDER, pushToWhere matching neither first-order value and an
            // unpaid status leave push TRUE, so a second task is queued.
            if (push &&
                    (pushFlag.equals(PushFlagEnum.ADD_PAID_ORDERS.getPushFlag())
                            || pushFlag.equals(PushFlagEnum.Add_ORDER.getPushFlag())) ) {
                // Queued as a separate task on the same executor, so it runs after the current
                // task has returned.
                scheduledThreadPoolExecutor.execute(() -> {
                    try {
                        log.info("创建订单推送企微事件监听开始-非首单");
                        // 通知新订单信息
                        quatatecInterface.notifyNewOrderInfoToQW(finalOrders);
                    } catch (Exception e1) {
                        log.error(e1.getMessage(), e1);
                    }
                });
            }
        });
    }

    /**
     * 获取订单商品规格图片
     */
    private Orders getGoodsImg(Orders newOrders) {
        // Each item is matched by goods id and SKU number; an item with no SKU row keeps its
        // existing image.
        newOrders.getItems().forEach(e -> {
            GoodsSkuDetail goodsSkuDetailParam = new GoodsSkuDetail();
            goodsSkuDetailParam.setGoodsId(e.getGoodsId());
            goodsSkuDetailParam.setSkuNo(e.getGoodsSkuNo());
            goodsSkuDetailParam = goodsSkuDetailMapper.selectOne(goodsSkuDetailParam);
            if(goodsSkuDetailParam != null) {
                e.setGoodsImg(goodsSkuDetailParam.getSkuImg());
            }
        });
        // Returns the same instance it was given, now with item images filled in.
        return newOrders;
    }

}
