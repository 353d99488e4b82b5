/*
 * Assembles a complete order view, confirms receipt, and picks orders ready for commission
 * settlement, reading and writing through MyBatis mappers. findById loads an order with its items
 * and sets a payment deadline on unpaid trade orders. It then adds goods number, presale timing,
 * gifts and customization data to each item, attaches full-gift goods, and adds presell-expansion
 * or invoice data by activity type. confirm checks ownership, payment, shipping and open refunds
 * before marking the order received and inserting a commission row. findEnabledCommissions turns
 * merchant configuration into a query condition that findByCondition runs.
 */
package com.lanlania.fastboot.quatatec.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.lanlania.fastboot.quatatec.entity.Config;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.entity.OrderGift;
import com.lanlania.fastboot.quatatec.entity.OrderItems;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.OrdersCommission;
import com.lanlania.fastboot.quatatec.entity.OrdersFullGift;
import com.lanlania.fastboot.quatatec.enums.LogisticsStatusEnum;
import com.lanlania.fastboot.quatatec.enums.OrderActivityTypeEnum;
import com.lanlania.fastboot.quatatec.enums.OrderPreSellStatusEnum;
import com.lanlania.fastboot.quatatec.enums.OrdersStatusEnum;
import com.lanlania.fastboot.quatatec.enums.PayStatusEnum;
import com.lanlania.fastboot.quatatec.exception.UserException;
import com.lanlania.fastboot.quatatec.mapper.GoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.OrderGiftMapper;
import com.lanlania.fastboot.quatatec.mapper.OrdersCommissionMapper;
import com.lanlania.fastboot.quatatec.mapper.OrdersFullGiftMapper;
import com.lanlania.fastboot.quatatec.mapper.OrdersMapper;
import com.lanlania.fastboot.quatatec.mapper.UserCommissionAccountsMapper;
import com.lanlania.fastboot.quatatec.newmapper.CustomizationCategoryPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.CustomizationDetailPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.GoodsPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityOrdersPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.OrderInvoicePOMapper;
import com.lanlania.fastboot.quatatec.newmapper.OrderPreSalePOMapper;
import com.lanlania.fastboot.quatatec.newmapper.RefundOrderPOMapper;
import com.lanlania.fastboot.quatatec.po.CustomizationCategoryPO;
import com.lanlania.fastboot.quatatec.po.CustomizationDetailPO;
import com.lanlania.fastboot.quatatec.po.GoodsPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityOrdersPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityPOExample;
import com.lanlania.fastboot.quatatec.po.OrderInvoicePO;
import com.lanlania.fastboot.quatatec.po.OrderInvoicePOExample;
import com.lanlania.fastboot.quatatec.po.OrderPreSalePO;
import com.lanlania.fastboot.quatatec.po.OrderPreSalePOExample;
import com.lanlania.fastboot.quatatec.po.OrderPresellExpandPO;
import com.lanlania.fastboot.quatatec.po.RefundOrderPO;
import com.lanlania.fastboot.quatatec.po.RefundOrderPOExample;
import com.lanlania.fastboot.quatatec.service.ConfigService;
import com.lanlania.fastboot.quatatec.service.OrderPresellExpandService;
import com.lanlania.fastboot.quatatec.service.OrdersService;
import com.lanlania.fastboot.quatatec.service.SendOrderMsgRecordService;
import com.lanlania.fastboot.core.exception.CustomException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;
import org.springframework.util.CollectionUtils;

import tk.mybatis.mapper.entity.Example;

/**
 * 通用 OrdersService 实现
 */
@Service("commonOrdersServiceImpl")
public class CommonOrdersServiceImpl implements OrdersService
{

    private static final Logger log = LoggerFactory.getLogger(CommonOrdersServiceImpl.class);

    @Resource
    private CustomizationCategoryPOMapper customizationCategoryPOMapper;

    @Resource
    private CustomizationDetailPOMapper customizationDetailPOMapper;

    @Resource
    private OrdersMapper ordersMapper;

    /**
     * Picked by bean name; supplies the minutes an unpaid order may wait and the distribution
     * settings used for commissions.
     */
    @Resource(name = "commonConfigService")
    private ConfigService configService;

    @Resource
    private UserCommissionAccountsMapper userCommissionAccountsMapper;

    @Autowired
    private OrderPreSalePOMapper orderPreSalePOMapper;

    @Resource
    private GoodsMapper goodsMapper;

    @Resource
    private OrderGiftMapper orderGiftMapper;

    @Resource
    private OrdersFullGiftMapper ordersFullGiftMapper;

    @Autowired
    private OrdersCommissionMapper ordersCommissionMapper;

    @Autowired
    private RefundOrderPOMapper  refundOrderPOMapper;

    /**
     * Static, so one pool of five named threads is shared by every instance of this class.
     */
    private static final ScheduledThreadPoolExecutor SCHEDULED4COMMISSION = new ScheduledThreadPoolExecutor(5, new ThreadFactoryBuilder().setNameFormat("wechat-example-commission-pool-%d").build());

    @Resource
    private MarketActivityOrdersPOMapper marketActivityOrdersPOMapper;

    @Resource
    private MarketActivityPOMapper marketActivityPOMapper;

    @Resource
    private OrderInvoicePOMapper orderInvoicePOMapper;

    @Autowired
    private ApplicationContext applicationContext;

    @Resource
    private GoodsPOMapper goodsPOMapper;

    @Autowired
    private OrderPresellExpandService orderPresellExpandService;

    @Autowired
    private SendOrderMsgRecordService sendOrderMsgRecordService;

        @Override
    public Orders findById(Integer id) {

        log.info("CommonOrdersServiceImpl#findById:{}",id);

        Orders param = new Orders();
        param.setId(id);
        // The detail query returns the order together with its items, which the rest of the method
        // walks; Assert throws IllegalArgumentException with the message when no row is found.
        Orders orders = ordersMapper.selectOrdersDetailById(param);

        Assert.notNull(orders, "订单不存在");

        String ordersActivityType = orders.getOrdersActivityType();
        // Only an order that is still in trade status and unpaid gets a payment deadline; any
        // other order leaves payDeadLine as loaded.
        if(OrdersStatusEnum.TRADE.equals(orders.getOrderStatus()) && PayStatusEnum.UN_PAY.equals(orders.getPayStatus())){
            Config config = new Config();
            config.setMerchantId(orders.getMerchantId());
            Config queryConfig = (Config) configService.findOneByCondition(config);
            // The merchant's wait time is the default; the config row is used without a null
            // check, so a merchant with no config fails here.
            Integer settingCloseMini = queryConfig.getAwaitOrderPayMinute();
            // For activity type "4", the first valid activity of type "2" with the same activity
            // number replaces the merchant wait time; if none matches, the merchant setting stays.
            if("4".equals(ordersActivityType)){
                Integer marketActivityOrdersId = orders.getMarketActivityOrdersId();
                MarketActivityOrdersPO marketActivityOrdersPO = marketActivityOrdersPOMapper.selectByPrimaryKey(marketActivityOrdersId);

                MarketActivityPOExample marketActivityPOExample = new MarketActivityPOExample();
                marketActivityPOExample.createCriteria().andActivityNoEqualTo(marketActivityOrdersPO.getActivityNo()).andActivityTypeEqualTo("2").andValidEqualTo(Boolean.TRUE);
                List<MarketActivityPO> marketActivityPOList = marketActivityPOMapper.selectByExample(marketActivityPOExample);
                if(!CollectionUtils.isEmpty(marketActivityPOList)){
                    settingCloseMini = marketActivityPOList.get(0).getMarketActivityAwaitOrderClose();
                }
            }
            Date date = new Date();
            // The 1000L literal makes the final product long. For example, an order created at
            // 10:00 with a wait of 30 minutes gets a deadline of 10:30.
            long result = (orders.getGmtCreate().getTime() + (settingCloseMini * 60 * 1000L));
            date.setTime(result);
            orders.setPayDeadLine(date);
        }

        // The same list is set on the order on every pass, so after the loop it holds the gifts of
        // every item in item order.
        List<OrderGift> allGifts = new ArrayList<>();
        orders.getItems().forEach(orderItems -> {
            log.info("查询到的订单明细为:{}",JSON.toJSON(orderItems));
            Goods goods = goodsMapper.selectByPrimaryKey(orderItems.getGoodsId());

            if(goods != null){
                // Presale timing is looked up for each item; when several items have presale rows,
                // the last such item's time and send day win.
                OrderPreSalePOExample orderPreSalePOExample = new OrderPreSalePOExample();
                orderPreSalePOExample.createCriteria()
                        .andOrderIdEqualTo(orderItems.getOrderId())
                        .andMerchantIdEqualTo(goods.getMerchantId())
                        .andValidEqualTo(Boolean.TRUE)
                        .andGoodsIdEqualTo(goods.getId());
                List<OrderPreSalePO> preSaleOrderPOS = orderPreSalePOMapper.selectByExample(orderPreSalePOExample);
                if(!CollectionUtils.isEmpty(preSaleOrderPOS)){

                    orders.setPreSaleTime(preSaleOrderPOS.get(0).getPreSaleTime());
                    orders.setPreSendDay(preSaleOrderPOS.get(0).getPreSendDay());
                }
            }
            // goodsNo stays null when the goods row no longer exists; the gift and customization
            // steps below still run.
            orderItems.setGoodsNo(goods!=null? goods.getGoodsNo():null);


            // Gifts are matched on order, item id and SKU together, so a gift row with a different
            // SKU is not attached to this item.
            Example example1 = new Example(OrderGift.class);
            example1.createCriteria()
                    .andEqualTo("orderId",orderItems.getOrderId())
                    .andEqualTo("orderItemId",orderItems.getId())
                    .andEqualTo("skuNo",orderItems.getGoodsSkuNo())
            ;

            List<OrderGift> gifts = orderGiftMapper.selectByExample(example1);
            orderItems.setGifts(gifts);

            // The detail and category rows are expected to exist once a detail id is set; a
            // missing row causes a NullPointerException.
            if(orderItems.getCustomizationDetailId()!=null){
                CustomizationDetailPO customizationDetailPO = customizationDetailPOMapper.selectByPrimaryKey(orderItems.getCustomizationDetailId());
                orderItems.setCustomizationDetailImgPath(customizationDetailPO.getCustomizationDetailImgPath());

                CustomizationCategoryPO customizationCategoryPO = customizationCategoryPOMapper.selectByPrimaryKey(customizationDetailPO.getCustomizationCategoryId());
                orderItems.setCustomizationCategoryName(customizationCategoryPO.getCustomizationCategoryName());

            }
            allGifts.addAll(gifts);
            orders.setGifts(allGifts);
        });


        // Full gifts belong to the whole order rather than to one item; each is turned into its
        // goods row with count set from the gift quantity.
        Example example = new Example(OrdersFullGift.class);
        example.createCriteria()
                .andEqualTo("orderId",id);

        List<OrdersFullGift> fullGifts = ordersFullGiftMapper.selectByExample(example);
        if(fullGifts.size()>0){
            List<Goods> goodsList = new ArrayList<>();
            fullGifts.forEach(ordersFullGift -> {
                Goods goods  =goodsMapper.selectByPrimaryKey(ordersFullGift.getGoodId());
                // Gifts whose goods row is gone are skipped, so the list can be shorter than
                // fullGifts.
                if(goods != null){
                    goods.setCount(ordersFullGift.getGoodNum());
                    goodsList.add(goods);
                }
            });
            orders.setFullGifts(goodsList);
        }

        // For YS orders, expansion rows are loaded unless the presell status equals the NONE code.
        // The comparison is on strings, so a null status becomes "null" and still loads them. The
        // presell goods come from the first item, so at least one item is assumed.
        if(OrderActivityTypeEnum.YS.getCode().toString().equals(ordersActivityType)){
            Integer presellStatus = orders.getPresellStatus();
            if(!OrderPreSellStatusEnum.NONE.getCode().toString().equals(String.valueOf(presellStatus))){
                List<OrderPresellExpandPO> orderPresellExpandPOS = orderPresellExpandService.queryByOrderNo(orders.getOrderNo());
                orders.setOrderPresellExpandPOList(orderPresellExpandPOS);
            }
            GoodsPO goodsPO = goodsPOMapper.selectByPrimaryKey(orders.getItems().get(0).getGoodsId());
            orders.setPreSellGood(goodsPO);
        }else if(OrderActivityTypeEnum.STAFF_AGENT.getCode().toString().equals(ordersActivityType)){
            Boolean invoiceJudge = orders.getInvoiceJudge();
            if(invoiceJudge != null && invoiceJudge){
                OrderInvoicePOExample orderInvoicePOExample = new OrderInvoicePOExample();
                orderInvoicePOExample.createCriteria().andOrderIdEqualTo(orders.getId()).andValidEqualTo(Boolean.TRUE);
                List<OrderInvoicePO> orderInvoicePOS = orderInvoicePOMapper.selectByExample(orderInvoicePOExample);
                // When the invoice flag is set but no valid invoice row exists, an empty
                // OrderInvoicePO is attached instead of null.
                OrderInvoicePO orderInvoicePO = orderInvoicePOS.stream().findAny().orElse(new OrderInvoicePO());
                orders.setOrderInvoicePO(orderInvoicePO);
            }
        }

        log.info("order:{}",JSON.toJSONString(orders));
        return orders;
    }

    @Override
    public void confirm(Orders ordersParam)
    {
        log.info("确认收货入参:{}", JSONObject.toJSONString(ordersParam));
        // A request without a user id is rejected before any lookup.
        if (ordersParam.getUserId() == null)
        {
            throw new UserException();
        }
        Assert.notNull(ordersParam.getId(), "订单ID");

        // Built before the lookup and used for the update, so the write only touches a row with
        // this id that belongs to the same user.
        Example example = new Example(Orders.class);
        example.createCriteria()
                .andEqualTo("userId", ordersParam.getUserId())
                .andEqualTo("id", ordersParam.getId());

        Orders orders = ordersMapper.selectByIdAndUserId(ordersParam.getUserId(), ordersParam.getId());
        if (orders == null)
        {
            throw new CustomException("订单信息不存在");
        }
        // Receipt is allowed only after successful payment and only while logistics status is
        // SEND; an order already marked received is rejected here.
        if (!PayStatusEnum.SUCCESS.equals(orders.getPayStatus()))
        {
            throw new CustomException("订单未支付，不能确认收货");
        }
        if (!LogisticsStatusEnum.SEND.equals(orders.getLogisticsStatus()))
        {
            throw new CustomException("订单未发货，不能确认收货");
        }


        // Any valid refund for this order number whose audit status is not 2 blocks confirmation.
        RefundOrderPOExample refundOrderPOExample = new RefundOrderPOExample();
        refundOrderPOExample.createCriteria().andValidEqualTo(1)
                .andOrderNoEqualTo(orders.getOrderNo())
                .andAuditStatusNotEqualTo(new Byte("2"));
        List<RefundOrderPO> refundOrderPOS = refundOrderPOMapper.selectByExample(refundOrderPOExample);
        if(!CollectionUtils.isEmpty(refundOrderPOS)){
            throw new CustomException("此订单已有未处理完的售后订单，不能确认收货");
        }
        log.info("新订单数据:{}", JSONObject.toJSONString(orders));
        Date date = new Date();
        orders.setLogisticsStatus(LogisticsStatusEnum.RECEIVED);
        orders.setOrderStatus(OrdersStatusEnum.SUCCESS);
        orders.setReceiptAt(date);
        orders.setGmtModified(date);
        log.info("确认收货之前:{}", orders.getCommission());
        log.info("确认收获是否结算:{}", orders.getIsSettleCommission());
        // The selective update writes the fields set on the loaded order plus the new status and
        // dates; zero rows changed is treated as failure.
        int result = ordersMapper.updateByExampleSelective(orders, example);
        if (result == 0)
        {

            log.error("确认收货失败 => {}", JSONObject.toJSONString(orders));
            throw new CustomException("确认收货失败");
        }
        // A commission row with version 0 is inserted only after the status update succeeds.
        OrdersCommission ordersCommission = new OrdersCommission();
        ordersCommission.setOrderId(orders.getId().longValue());
        ordersCommission.setVersion(0);
        ordersCommission.setCreateDate(new Date());
        ordersCommissionMapper.insert(ordersCommission);

        // A failure to update the message record is logged and swallowed, so the receipt and
        // commission row stand.
        try {
            sendOrderMsgRecordService.updateOrderReceipt(orders.getOrderNo());
        }catch (Exception e){
            log.error(e.getMessage(),e);
        }
    }

    @Override
    public List<Orders> findByCondition(Orders condition) {
        Example example = new Example(Orders.class);
        // The DATEDIFF condition keeps orders received more than the given number of days before
        // the database's current date. For example, with 7 days an order received 8 days ago is
        // included and one received 7 days ago is not.
        example.createCriteria()
                .andEqualTo("merchantId", condition.getMerchantId())
                .andEqualTo("orderStatus", condition.getOrderStatus())
                .andEqualTo("logisticsStatus", condition.getLogisticsStatus())
                .andEqualTo("payStatus", condition.getPayStatus())
                .andCondition("DATEDIFF(SYSDATE(),receipt_at)>", condition.getCommissionCalcAfterReceiptDays())
                .andEqualTo("isSettleCommission", condition.getIsSettleCommission());

        return ordersMapper.selectByExample(example);
    }

    @Override
    public List<Orders> findEnabledCommissions(Integer merchantId) {

        // An empty list comes back when the merchant has no config or distribution is off.
        Config config = configService.findSysConfig(merchantId);

        if (config != null && config.getIsDistribution())
        {
            // 在分销配置中并且开启分销功能
            Orders condition = new Orders();
            condition.setMerchantId(merchantId);
            condition.setEnabledCommission(true);
            condition.setOrderStatus(OrdersStatusEnum.SUCCESS);
            condition.setLogisticsStatus(LogisticsStatusEnum.RECEIVED);
            condition.setPayStatus(PayStatusEnum.SUCCESS);
            // The config's return-wait value is used as the number of days after receipt before an
            // order counts for commission.
            condition.setCommissionCalcAfterReceiptDays(config.getAwaitOrderReturn());
            // Only orders whose commission is not yet settled are returned, so settled orders are
            // not picked up again.
            condition.setIsSettleCommission(false);

            return findByCondition(condition);
        }
        return new ArrayList<>();
    }

    @Override
    public void updateCommissionState(List<Orders> collect) {
        // The whole list goes to the mapper in one call; the state written is decided by the
        // mapper's statement.
        ordersMapper.updateCommissionsState(collect);
    }


}
