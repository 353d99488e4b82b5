/*
 * Listens for order events, but logs and returns at once. Past that guard, it copies the order,
 * sets the copy's company id from the merchant's brand relation and fills item images. It then
 * hands one task to the shared scheduled pool. That task sends creation notices for creation
 * flags, a paid notice for successful payments, and otherwise a later new-order push if no
 * first-order push was tried.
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
 * 下单/付款订单推送企微监听器（已弃用）
 */
@Component
@Deprecated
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

        // Every event stops here after one log line, so none of the steps below are reached on any
        // call.
        if (true){
            log.info("弃用原有企微订单监听");
            return;
        }

        log.info("AddOrderToEnterpriseListener#onApplicationEvent orderEvent:{}", JSON.toJSONString(orderEvent));
        Orders orders = orderEvent.getOrders();
        Orders newOrders = new Orders();
        // Spring's copy is shallow: newOrders shares the items list and its item objects with
        // orders, so images set by getGoodsImg also appear on the original.
        BeanUtils.copyProperties(orders, newOrders);
        Integer pushToWhere = orderEvent.getPushToWhere();
        Integer pushFlag = orderEvent.getPushFlag();
        CompanyBrandRelation companyBrandRelation = new CompanyBrandRelation();
        //通过商户id获取企业id
        companyBrandRelation.setMerchantId(orders.getMerchantId());
        companyBrandRelation = companyBrandRelationMapper.selectOne(companyBrandRelation);
        newOrders.setSysCompanyId(companyBrandRelation.getCompanyId());
        newOrders = this.getGoodsImg(newOrders);
        log.info("orders:{}", JSON.toJSONString(orders));
        Orders finalOrders = newOrders;
        // Notifications run on the pool, so onApplicationEvent returns before any of them finish,
        // and their exceptions are not thrown back to the event publisher.
        scheduledThreadPoolExecutor.execute(() -> {
            //是否推送 创建订单时推送一次
            Boolean push = true;
            // Both the add-order and add-paid-order flags trigger the share notice and the goods
            // message. Each is wrapped in its own try, so one failure does not stop the next.
            if (pushFlag.equals(PushFlagEnum.ADD_PAID_ORDERS.getPushFlag()) || pushFlag.equals(PushFlagEnum.Add_ORDER.getPushFlag())) {
                if (pushToWhere.equals(PushToWhereEnum.TO_QIWEI_FIRST_ORDER.getPushToWhere()) || pushToWhere.equals(PushToWhereEnum.TO_CONNECTOR_AND_FIRST_ORDER_QW.getPushToWhere())) {
                    log.info("创建订单推送企微事件监听开始-首单");
                    try {
                        log.info("专属的商品被下单推送企微");
                        quatatecInterface.notifyNewOrderInfoToQW(finalOrders);
                    } catch (Exception e) {
                        log.error("创建专属订单推送企微失败:msg:[{}]_[{}]", e.getMessage(), e);
                    } finally {
                        // Set in finally, so even a failed first-order push counts as sent and
                        // blocks the non-first-order push below.
                        push = false;
                    }

                }
                try {
                    log.info("分享下单通知企微");
                    quatatecInterface.notifyOrderInfoToQWFirst(finalOrders);
                } catch (Exception e) {
                    log.error("分享下单通知企微失败:{}_{}", e.getMessage(), e);
                }
                try {
                    sendMsgToQWService.sendOrdersGoodssMsg(finalOrders, 4);
                } catch (Exception e) {
                    log.error("下单通知企微通知异常:[{}]_[{}]", e.getMessage(), e);
                }
            }

            Integer payStatus = orderEvent.getPayStatus();
            // 只有是付款才在这里处理
            if (PayStatus.PAY_SUCCESS.getPayStatus().equals(payStatus)) {
                log.info("订单付款推送企微事件监听开始");
                try {
                    quatatecInterface.notifyPaidOrderInfoToQW(finalOrders);
                } catch (Exception e) {
                    log.error("订单付款推送企微失败：" + e.getMessage(), e);
                }
            }
            // A successful payment ends the task here, after the paid notice above, so the
            // non-first-order push only happens for unpaid events.
            if (PayStatus.PAY_SUCCESS.getPayStatus().equals(payStatus)) {
                log.info("付款后不推送企微!");
                return;
            }

            // Example: an unpaid Add_ORDER event whose pushToWhere is not a first-order target
            // leaves push true and reaches this branch; a first-order target would have cleared
            // it.
            if (push && (pushFlag.equals(PushFlagEnum.ADD_PAID_ORDERS.getPushFlag()) || pushFlag.equals(PushFlagEnum.Add_ORDER.getPushFlag()))) {
                scheduledThreadPoolExecutor.execute(() -> {
                    try {
                        log.info("创建订单推送企微事件监听开始-非首单");
                        quatatecInterface.notifyNewOrderInfoToQW(finalOrders);
                    } catch (Exception e1) {
                        log.error(e1.getMessage(), e1);
                    }
                });
            }
        });
    }

    /**
     * Fills each item's image from the SKU detail matched by goods id and SKU number. Items with
     * no match keep their existing image, and the same order object is returned.
     */
    private Orders getGoodsImg(Orders newOrders) {
        newOrders.getItems().forEach(e -> {
            GoodsSkuDetail goodsSkuDetail = new GoodsSkuDetail();
            goodsSkuDetail.setGoodsId(e.getGoodsId());
            goodsSkuDetail.setSkuNo(e.getGoodsSkuNo());
            goodsSkuDetail = goodsSkuDetailMapper.selectOne(goodsSkuDetail);
            if (goodsSkuDetail != null) {
                e.setGoodsImg(goodsSkuDetail.getSkuImg());
            }
        });
        return newOrders;
    }
}
