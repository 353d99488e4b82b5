/*
 * Listens for order events and, on a pooled thread, pushes paid orders to the offline connector,
 * then writes the outcome back to the order row. The handler works on a shallow property copy of
 * the event's order and skips events whose pay status is missing or unpaid. It goes on only when
 * the push flag is one of the two paid-order flags and the destination is one of four
 * connector-bound values. It fills in the company id from the merchant's brand relation and each
 * item's spec codes from up to two spec ids, then calls the connector. It stores 1 for a "success"
 * reply and 2 otherwise, and records failures through the mall log service.
 */
package com.lanlania.fastboot.quatatec.event;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.entity.CompanyBrandRelation;
import com.lanlania.fastboot.quatatec.entity.GoodsSpec;
import com.lanlania.fastboot.quatatec.entity.MallLogs;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.enums.PayStatus;
import com.lanlania.fastboot.quatatec.enums.PushFlagEnum;
import com.lanlania.fastboot.quatatec.enums.PushToWhereEnum;
import com.lanlania.fastboot.quatatec.mapper.CompanyBrandRelationMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsSpecMapper;
import com.lanlania.fastboot.quatatec.mapper.OrdersMapper;
import com.lanlania.fastboot.quatatec.service.QuatatecInterface;
import com.lanlania.fastboot.quatatec.service.MallLogsService;
import com.lanlania.fastboot.util.StringUtils;

import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationListener;
import org.springframework.stereotype.Component;

/**
 * 推送到connector
 */
@Component
public class PaidOrderToOfflienListener implements ApplicationListener<OrderEvent> {
    private static final Logger log = LoggerFactory.getLogger(PaidOrderToOfflienListener.class);
    @Autowired
    private ScheduledThreadPoolExecutor scheduledThreadPoolExecutor;
    @Autowired
    private QuatatecInterface quatatecInterface;
    @Autowired
    private OrdersMapper orderMapper;
    @Autowired
    private CompanyBrandRelationMapper companyBrandRelationMapper;
    @Autowired
    private MallLogsService mallLogsService;
    @Autowired
    private GoodsSpecMapper goodsSpecMapper;

    @Override
    public void onApplicationEvent(OrderEvent orderEvent) {
        // Work runs on the shared scheduled pool, so the publisher returns at once; anything
        // thrown inside the task is caught at the end and only logged, never passed back to the
        // publisher.
        scheduledThreadPoolExecutor.execute(() -> {
            try{
                Orders orders = orderEvent.getOrders();
                Orders puOrders = new Orders();
                // copyProperties copies references, so the copy shares its item list with the
                // event's order, and spec codes set below also show on the event's items.
                BeanUtils.copyProperties(orders,puOrders);
                Integer pushToWhere = orderEvent.getPushToWhere();
                //推送标识,用来区分是订单,还是退单
                Integer pushFlag = orderEvent.getPushFlag();
                Integer payStatus = orderEvent.getPayStatus();
                // A null pay status or the unpaid value ends the task with no push and no state
                // update.
                if (payStatus==null||payStatus.equals(PayStatus.UN_PAY.getPayStatus())){
                   return;
                }
                // Both conditions must hold; a null pushFlag or pushToWhere throws here and is
                // only logged by the outer catch.
                if ((pushFlag.equals(PushFlagEnum.PAID_ORDERS.getPushFlag())||pushFlag.equals(PushFlagEnum.ADD_PAID_ORDERS.getPushFlag())) && (pushToWhere.equals(PushToWhereEnum.TO_CONNECTOR_AND_FIRST_ORDER_QW.getPushToWhere())||
                        pushToWhere.equals(PushToWhereEnum.TO_CONNECTOR_AND_NOT_FIRST_ORDER_QW.getPushToWhere()) ||
                        pushToWhere.equals(PushToWhereEnum.TO_All.getPushToWhere())||
                        pushToWhere.equals(PushToWhereEnum.TO_CONNECTOR.getPushToWhere()))){
                    log.info("新增订单推送任务事件监听开始----------->");
                    log.info("新增订单推送线下:入参:[{}]", JSONObject.toJSON(orderEvent.getOrders()));
                    CompanyBrandRelation companyBrandRelation = new CompanyBrandRelation();
                    companyBrandRelation.setMerchantId(puOrders.getMerchantId());
                    // The relation is looked up by merchant id alone, and its company id becomes
                    // the sysCompanyId sent to the connector.
                    companyBrandRelation = companyBrandRelationMapper.selectOne(companyBrandRelation);
                    puOrders.setSysCompanyId(companyBrandRelation.getCompanyId());
                    String s = null;

                    // One log record serves both failure paths; its reason is set just before each
                    // doRecord call.
                    MallLogs mallLogs= new MallLogs();
                    puOrders.getItems().forEach(e->{
                        String specIds = e.getSpecIds();
                        if (!StringUtils.isEmpty(specIds)){
                            // Only the first two comma-separated ids are used: specIds "11,22,33"
                            // gives specCode "<code of 11>,<code of 22>", and 33 is ignored.
                            String[] split = specIds.split(",");
                            if (split!=null&&split.length>0){
                                if (split.length>=1){
                                    GoodsSpec goodsSpec = goodsSpecMapper.selectByPrimaryKey(split[0]);
                                    e.setSpecCode(goodsSpec.getSpecCode());
                                }
                                if (split.length>=2){
                                    GoodsSpec goodsSpec = goodsSpecMapper.selectByPrimaryKey(split[1]);
                                    e.setSpecCode(e.getSpecCode()+","+goodsSpec.getSpecCode());
                                }
                            }
                        }

                    });
                    log.info("处理完成订单数据:[{}]",JSON.toJSON(puOrders));
                    // If the call throws, s stays null, so besides this log record the order is
                    // also marked 2 below.
                    try{
                        s = quatatecInterface.notifyPaidOrderInfoOffLine(puOrders);
                    }catch (Exception e){
                        mallLogs.setReason(e.getMessage());
                        log.error("新增订单推送线下失败:msg:[{}]_[{}]",e.getMessage(),e);
                        //推送异常,记录日志表
                        mallLogsService.doRecord(puOrders,mallLogs);
                    }
                    //状态回执
                    Orders od = new Orders();
                    od.setId(puOrders.getId());
                    if (!StringUtils.isEmpty(s)){
                        // Only the exact reply "success" maps to 1; any other non-empty reply maps
                        // to 2 and adds a log record with a fixed reason.
                        Integer result ="success".equals(s) ? 1 : 2;
                        od.setSynOfflineState(result);
                        if (od.getSynOfflineState()!=null && od.getSynOfflineState().equals(2)){
                            mallLogs.setReason( "调用连接器接口失败");
                            mallLogsService.doRecord(puOrders,mallLogs);
                        }
                    }else {
                        //默认失败
                        od.setSynOfflineState(2);
                    }
                    // The selective update writes only synOfflineState for this id, because od's
                    // other fields are null.
                    orderMapper.updateByPrimaryKeySelective(od);
                    // This is logged after the update whatever state was stored, including 2.
                    log.info("新增订单推送线下成功");
                }

            }catch (Exception e){
                log.error(e.getMessage(),e);
            }

        });
    }
}
