/*
 * Handles a refund event by handing two independent tasks to the shared scheduled thread pool, so
 * the publishing thread returns before either runs. The first task runs only when the push flag
 * matches the refund flag: it reloads the original order and its items, attaches the merchant's
 * company id, resolves color and size spec codes per item, negates quantities and amounts, swaps
 * in the refund number and sends the order to the offline notification. The second task fills in
 * the first item's goods number and sends the refund to notifyRefundQW when the refund type is 1.
 * Each task logs and swallows its own exceptions.
 */
package com.lanlania.fastboot.quatatec.event;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.entity.CompanyBrandRelation;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.entity.GoodsSpec;
import com.lanlania.fastboot.quatatec.entity.OrderItems;
import com.lanlania.fastboot.quatatec.entity.OrderPayTypeVO;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.RefundOrder;
import com.lanlania.fastboot.quatatec.enums.GoodSpecEnum;
import com.lanlania.fastboot.quatatec.enums.PushFlagEnum;
import com.lanlania.fastboot.quatatec.mapper.CompanyBrandRelationMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsSpecMapper;
import com.lanlania.fastboot.quatatec.mapper.OrderItemsMapper;
import com.lanlania.fastboot.quatatec.mapper.OrdersMapper;
import com.lanlania.fastboot.quatatec.service.QuatatecInterface;
import com.lanlania.fastboot.quatatec.utils.StringUtil;
import com.lanlania.fastboot.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationListener;
import org.springframework.stereotype.Component;

import tk.mybatis.mapper.entity.Example;

/**
 * @Description : 普通售后推送事件
 */
@Component
public class RefundEventListener implements ApplicationListener<RefundEvent> {

    private static final Logger log= LoggerFactory.getLogger(RefundEventListener.class);

    /**
     * Both tasks go to this shared pool, so they may run in either order or at the same time, and
     * both read the same RefundOrder from the event.
     */
    @Autowired
    private ScheduledThreadPoolExecutor scheduledThreadPoolExecutor;

    @Autowired
    private QuatatecInterface quatatecInterface;

    @Autowired
    private GoodsMapper goodsMapper;

    @Autowired
    private CompanyBrandRelationMapper companyBrandRelationMapper;

    @Autowired
    private OrdersMapper ordersMapper;

    @Resource
    private OrderItemsMapper orderItemsMapper;

    @Autowired
    private GoodsSpecMapper goodsSpecMapper;

    /**
     * Returns as soon as both tasks are queued, so the caller never sees a failure from either
     * task.
     */
    @Override
    public void onApplicationEvent(RefundEvent refundEvent) {
        // 1、推送线下订单
        scheduledThreadPoolExecutor.execute(()->{
            try {
                log.info("RefundEventListener#onApplicationEvent orderEvent:{}", JSON.toJSONString(refundEvent));
                RefundOrder refundOrder = refundEvent.getRefundOrder();
                RefundOrder puRefund = new RefundOrder();
                BeanUtils.copyProperties(refundOrder,puRefund);
                Integer pushFlag = refundEvent.getPushFlag();
                // A null flag or any other flag value skips the offline push, but the second task
                // below still runs.
                if (pushFlag != null && pushFlag.equals(PushFlagEnum.REFUND.getPushFlag())) {
                    log.info("RefundEventListener#onApplicationEvent#退款推送线下任务:入参:[{}]", JSONObject.toJSON(puRefund));
                    try {

                        Orders puOrders = new Orders();
                        puOrders.setOrderNo(refundOrder.getOrderNo());
                        // If no order matches, puOrders is null and the next dereference throws;
                        // the catch below logs it and nothing is pushed.
                        puOrders = ordersMapper.selectOne(puOrders);
                        log.info("RefundEventListener#onApplicationEvent#orders:{}",JSON.toJSONString(puOrders));
                        Example example = new Example(OrderItems.class);
                        // Items are matched on the original order number, which must happen before
                        // that number is replaced with the refund number further down.
                        example.createCriteria().andEqualTo("orderNo",puOrders.getOrderNo());
                        List<OrderItems> orderItems = orderItemsMapper.selectByExample(example);
                        log.info("RefundEventListener#onApplicationEvent#orderItems:{}",JSON.toJSONString(orderItems));
                        puOrders.setItems(orderItems);
                        CompanyBrandRelation companyBrandRelation = new CompanyBrandRelation();
                        companyBrandRelation.setMerchantId(puOrders.getMerchantId());
                        companyBrandRelation = companyBrandRelationMapper.selectOne(companyBrandRelation);
                        // A merchant with no brand relation leaves companyBrandRelation null, so
                        // this line throws and the push is abandoned.
                        puOrders.setSysCompanyId(companyBrandRelation.getCompanyId());
                        puOrders.getItems().forEach(orderItem -> {
                            String specIds = orderItem.getSpecIds();
                            String colorCode = null;
                            String sizeCode = null;
                            // Quantities are sent as negatives, for example 2 becomes -2, so the
                            // refund offsets the original sale.
                            orderItem.setSaleQuantity(-orderItem.getSaleQuantity());
                            if(!StringUtils.isEmpty(specIds)){
                                // Each comma-separated spec id is loaded. A spec with pid 0 is
                                // skipped. For the others, the parent's name decides whether the
                                // code counts as color or size. If two specs share a parent kind,
                                // the later one wins.
                                String[] split = specIds.split(",");
                                if(split.length>0){
                                    for (int i = 0; i < split.length; i++) {
                                        String id = split[i];
                                        GoodsSpec goodsSpec = goodsSpecMapper.selectByPrimaryKey(id);
                                        Integer pid = goodsSpec.getPid();
                                        if(pid != 0){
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
                            // The combined code overwrites each item's spec code, even when
                            // neither color nor size was found.
                            String specCodes  = StringUtil.append(colorCode,sizeCode);
                            orderItem.setSpecCode(specCodes);
                        });

                        ArrayList<OrderPayTypeVO> orderPayTypeVOS = new ArrayList<>();
                        // Reads payAmount before it is negated below. A pay amount of 100.00
                        // becomes -100.00 both here and on the order, not negated twice.
                        OrderPayTypeVO build = OrderPayTypeVO.builder()
                                .payType(puOrders.getPayType())
                                .payMoney(puOrders.getPayAmount().negate())
                                .build();
                        orderPayTypeVOS.add(build);
                        puOrders.setPayTypes(orderPayTypeVOS);
                        // The pushed record carries the refund number as its own number, and the
                        // original order number is kept in originalOrderNo.
                        puOrders.setOrderNo(refundOrder.getRefundNo());
                        puOrders.setOriginalOrderNo(refundOrder.getOrderNo());
                        // Every amount is negated. A null in any of these fields throws and stops
                        // the push.
                        puOrders.setOrderAmount(puOrders.getOrderAmount().negate());
                        puOrders.setCouponDeduction(puOrders.getCouponDeduction().negate());
                        puOrders.setDeductionBalance(puOrders.getDeductionBalance().negate());
                        puOrders.setPayAmount(puOrders.getPayAmount().negate());
                        puOrders.setShippingFee(puOrders.getShippingFee().negate());
                        log.info("RefundEventListener#onApplicationEvent#处理完成订单数据:[{}]", JSON.toJSON(puOrders));
                        quatatecInterface.notifyPaidOrderInfoOffLine(puOrders);
                    } catch (Exception e) {
                        log.error("RefundEventListener#onApplicationEvent#退款推送线下失败:msg:[{}]_[{}]", e.getMessage(), e);
                    }
                }
            }catch (Exception e){
                // Catches failures outside the inner block, such as reading or copying the event's
                // refund order.
                log.error(e.getMessage(),e);
            }
        });

        // 2、退款推送企微
        scheduledThreadPoolExecutor.execute(()->{
            try {
                RefundOrder refundOrder = refundEvent.getRefundOrder();
                log.info("退款推送企微");
                if(refundOrder!= null){
                    log.info("退款推送企微任务:入参:[{}]",JSONObject.toJSON(refundOrder));
                    //查询商品编号
                    Goods goods = goodsMapper.selectByPrimaryKey(refundOrder.getItems().get(0).getGoodsId());
                    // Only the first refund item is used. An empty item list or unknown goods id
                    // throws, and the catch below logs it. The goods number is written into the
                    // event's own RefundOrder, so the first task may see the change.
                    refundOrder.getItems().get(0).setGoodsNo(goods.getGoodsNo());
                    // The notification goes out only when the refund type is 1. A null refund type
                    // throws, and the catch below logs it.
                    if (refundOrder.getRefundType().equals(1)) {
                        log.info("退款推送企微任务事件监听开始----------->");
                        // Sends the same RefundOrder object that the line above just updated with
                        // the goods number.
                        quatatecInterface.notifyRefundQW(refundEvent.getRefundOrder());
                    }
                }
            }catch (Exception e){
                log.error(e.getMessage(),e);
            }
        });
    }

}
