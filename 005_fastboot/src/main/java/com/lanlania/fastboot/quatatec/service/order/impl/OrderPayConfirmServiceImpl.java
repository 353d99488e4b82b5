/*
 * Handles the deposit pre-sale flow at checkout in three steps, which share state through the
 * Orders object and the pre-sale expansion records. partOfSellPayConfirm detects a deposit
 * pre-sale item and computes the deposit and balance; once the deposit window has opened, it also
 * marks the order as a deposit pre-sale. partOfSellAdd then acts only on orders marked this way,
 * storing one deposit record and one balance record. payment reads those records by order id and
 * builds a WeChat JS payment request for whichever stage is due, but only inside that stage's time
 * window.
 */
package com.lanlania.fastboot.quatatec.service.order.impl;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.autoconfigure.wechat.WechatProperties;
import com.lanlania.fastboot.quatatec.config.MallWechatException;
import com.lanlania.fastboot.quatatec.entity.OrderItems;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.enums.GoodsPreSellTypeEnum;
import com.lanlania.fastboot.quatatec.enums.OrderActivityTypeEnum;
import com.lanlania.fastboot.quatatec.enums.OrderPreSellPayStatusEnum;
import com.lanlania.fastboot.quatatec.enums.OrderPreSellPayTypeEnum;
import com.lanlania.fastboot.quatatec.enums.OrderPreSellStatusEnum;
import com.lanlania.fastboot.quatatec.newmapper.GoodsPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.GoodsSkuDetailPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.OrderPresellExpandPOMapper;
import com.lanlania.fastboot.quatatec.po.GoodsPO;
import com.lanlania.fastboot.quatatec.po.GoodsSkuDetailPO;
import com.lanlania.fastboot.quatatec.po.GoodsSkuDetailPOExample;
import com.lanlania.fastboot.quatatec.po.OrderPresellExpandPO;
import com.lanlania.fastboot.quatatec.service.OrderPresellExpandService;
import com.lanlania.fastboot.quatatec.service.order.OrderPayConfirmService;
import com.lanlania.fastboot.starter.wechat.dto.WechatJsPayDTO;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * description: 订单确认服务层
 **/
@Slf4j
@Service
public class OrderPayConfirmServiceImpl implements OrderPayConfirmService {
    @Resource
    private OrderPresellExpandPOMapper orderPresellExpandPOMapper;
    @Resource
    private GoodsPOMapper goodsPOMapper;
    @Autowired
    private OrderPresellExpandService orderPresellExpandService;
    @Resource
    private WechatProperties wechatProperties;
    @Resource
    private GoodsSkuDetailPOMapper goodsSkuDetailPOMapper;


    /**
     * 定金预售
     * 下单确认-定金预售商品设置定金与尾款
     */
    @Override
    public Orders partOfSellPayConfirm(Orders payOrders){
        // Each item's goods row is loaded until one with the deposit pre-sale type is found; the
        // loop stops at the first such item, which leaves goodsPO pointing at it.
        List<OrderItems> items = payOrders.getItems();
        Boolean flag = Boolean.FALSE;
        GoodsPO goodsPO = null;
        //只需要判断是否为定金预售商品
        for (OrderItems orderItems : items) {
            Integer goodsId = orderItems.getGoodsId();
            goodsPO = goodsPOMapper.selectByPrimaryKey(goodsId);
            Integer presellType = goodsPO.getPresellType();
            if (GoodsPreSellTypeEnum.PART.getCode().equals(presellType)) {
                flag=Boolean.TRUE;
                break;
            }
        }
        log.info("订单存在定金预售商品:{}",flag);
        //没有定金预售商品-直接返回
        if (!flag){
            return payOrders;
        }
        //定金预售商品只能单个下单
        if (items.size()!=1){
            throw new IllegalArgumentException("定金预售商品只能单个下单!");
        }
        //查询定金预售商品sku
        String goodsSkuNo = items.get(0).getGoodsSkuNo();
        Integer goodsId = items.get(0).getGoodsId();
        Integer saleQuantity = items.get(0).getSaleQuantity();
        GoodsSkuDetailPOExample goodsSkuDetailPOExample = new GoodsSkuDetailPOExample();
        // Matches the single item's goods id and SKU number among SKU rows that are valid and not
        // deleted.
        goodsSkuDetailPOExample.createCriteria()
                .andGoodsIdEqualTo(goodsId)
                .andSkuNoEqualTo(goodsSkuNo)
                .andValidEqualTo(true)
                .andIsDelEqualTo(false);
        List<GoodsSkuDetailPO> goodsSkuDetailPOS = goodsSkuDetailPOMapper.selectByExample(goodsSkuDetailPOExample);
        // An empty result stops the order with an IllegalArgumentException; if several rows match,
        // the first one's deposit price is used.
        if (CollectionUtils.isEmpty(goodsSkuDetailPOS)){
            throw new IllegalArgumentException("存在重复sku数据,暂时无法下单!");
        }
        //定金 = 单件定金 * 购买数量
        BigDecimal presellPriceOne= goodsSkuDetailPOS.get(0).getPresellPrice();
        // Worked example: a unit deposit of 50.00 and a quantity of 3 give a deposit of 150.00;
        // with a pay amount of 400.00 the balance below comes to 250.00. Its sign is not checked
        // here; partOfSellAdd does that.
        BigDecimal presellPrice = presellPriceOne.multiply(BigDecimal.valueOf(saleQuantity));
        //订单实际支付的金额
        BigDecimal payAmount = payOrders.getPayAmount();
        // The start of the deposit window comes from the goods row found in the loop, not from the
        // SKU row.
        long beginTime = goodsPO.getPresellFirstBegin().getTime();//首付开始支付时间
        long currentTimeMillis = System.currentTimeMillis();//当前时间
        //尾款 实际支付-首付
        BigDecimal balancePayment = payAmount.subtract(presellPrice);
        //将定金预售的表赋值给订单
        items.stream().forEach(orderItems ->orderItems.setPresellPrice(presellPriceOne));
        //判断首付是否开 ,如果还没有开-则不设置定金值
        if (beginTime>currentTimeMillis){
            // Before the deposit window opens, the unit deposit is still copied onto the item, but
            // no deposit amounts or PART_DEFAULT status are set here, so this method gives
            // partOfSellAdd nothing to act on.
            return payOrders;
        }else{
            //已经开始付定金啦,直接存入
            payOrders.setPartAmount(presellPrice);
            payOrders.setBalancePayment(balancePayment);
            // PART_DEFAULT is the status partOfSellAdd checks before it writes the pre-sale
            // records.
            payOrders.setPresellStatus(OrderPreSellStatusEnum.PART_DEFAULT.getCode());
            // The activity type is stored as the string form of the YS code.
            payOrders.setOrdersActivityType(OrderActivityTypeEnum.YS.getCode().toString());
            return payOrders;
        }
    }

    /**
     * 定金预售-保存支付尾款记录
     * @param payOrders
     * @return
     */
    @Override
    public Orders partOfSellAdd(Orders payOrders) {
        // Only orders that partOfSellPayConfirm marked PART_DEFAULT get records; all other orders
        // are returned unchanged.
        Integer presellStatus = payOrders.getPresellStatus();
        //非定金预售订单--直接返回
        if (!OrderPreSellStatusEnum.PART_DEFAULT.getCode().equals(presellStatus)){
            return payOrders;
        }
        BigDecimal partAmount = payOrders.getPartAmount();
        BigDecimal payAmount = payOrders.getPayAmount();
        //尾款 = 实际支付 - 定金,须大于0
        BigDecimal balancePayment = payAmount.subtract(partAmount);
        // BigDecimal.compareTo returns -1, 0 or 1, so anything other than 1 means the balance is
        // zero or negative. Example: a pay amount of 150.00 with a 150.00 deposit gives 0 and
        // throws MallWechatException.
        if (balancePayment.compareTo(BigDecimal.ZERO)!=1) {
                throw new MallWechatException("尾款计算有误,暂时无法下单!");
        }
        //存入定金记录
        OrderItems orderItems = payOrders.getItems().get(0);
        Integer goodsId = orderItems.getGoodsId();
        // The goods row supplies both pay windows: the first begin/end pair for the deposit record
        // and the second begin/end pair for the balance record.
        GoodsPO goodsPO = goodsPOMapper.selectByPrimaryKey(goodsId);
        Date presellFirstEnd = goodsPO.getPresellFirstEnd();
        Date presellFirstBegin = goodsPO.getPresellFirstBegin();
        Date presellSecondBegin = goodsPO.getPresellSecondBegin();
        Date presellSecondEnd = goodsPO.getPresellSecondEnd();
        OrderPresellExpandPO orderPresellExpandPOFirst = new OrderPresellExpandPO();
        orderPresellExpandPOFirst.setMerchantId(payOrders.getMerchantId());
        // The order id and order number must already be set before this call, because both are
        // written into the records and payment later looks the records up by order id.
        orderPresellExpandPOFirst.setOrderId(payOrders.getId());
        orderPresellExpandPOFirst.setOrderNo(payOrders.getOrderNo());
        // Each pre-sale number is the order number plus a FIRST or LAST suffix; payment sends it
        // as the payment order number, so each stage is paid under its own number.
        orderPresellExpandPOFirst.setOrderPresellNo(payOrders.getOrderNo()+"FIRST");
        // PART_PAY_PORTION marks the deposit record, and payment searches for that record by this
        // type.
        orderPresellExpandPOFirst.setPayType(OrderPreSellPayTypeEnum.PART_PAY_PORTION.getCode());
        orderPresellExpandPOFirst.setPayAmount(partAmount);
        orderPresellExpandPOFirst.setPayUtilAt(presellFirstEnd);
        orderPresellExpandPOFirst.setPayBeginAt(presellFirstBegin);
        orderPresellExpandPOFirst.setGmtCreate(new Date());
        orderPresellExpandPOMapper.insertSelective(orderPresellExpandPOFirst);
        //存入尾款记录
        OrderPresellExpandPO orderPresellExpandPOLast = new OrderPresellExpandPO();
        orderPresellExpandPOLast.setMerchantId(payOrders.getMerchantId());
        orderPresellExpandPOLast.setOrderId(payOrders.getId());
        orderPresellExpandPOLast.setOrderNo(payOrders.getOrderNo());
        orderPresellExpandPOLast.setOrderPresellNo(payOrders.getOrderNo()+"LAST");
        // PART_PAY_ALL marks the balance record, which payment turns to once the deposit is no
        // longer unpaid.
        orderPresellExpandPOLast.setPayType(OrderPreSellPayTypeEnum.PART_PAY_ALL.getCode());
        orderPresellExpandPOLast.setPayAmount(balancePayment);
        orderPresellExpandPOLast.setPayUtilAt(presellSecondEnd);//预售活动设置的结束时间
        orderPresellExpandPOLast.setPayBeginAt(presellSecondBegin);//预售活动设置的开始时间
        orderPresellExpandPOLast.setGmtCreate(new Date());
        orderPresellExpandPOMapper.insertSelective(orderPresellExpandPOLast);
        //添加完成后,重新赋值返回
        List<OrderPresellExpandPO> orderPresellExpandPOS =  orderPresellExpandService.queryByOrderNo(payOrders.getOrderNo());
        payOrders.setOrderPresellExpandPOList(orderPresellExpandPOS);
        return payOrders;
    }
    /**
     * 下单完成,调用起支付
     * @param orders
     * @param appid
     * @return
     */
    @Override
    public WechatJsPayDTO payment(Orders orders, String appid) {
        Integer ordersId = orders.getId();
        String orderNo = orders.getOrderNo();
        // Records are fetched by order id; if none are found, the order has no pre-sale records
        // and payment is refused.
        List<OrderPresellExpandPO> orderPresellExpandPOS = orderPresellExpandService.queryByOrderId(ordersId);
        if (CollectionUtils.isEmpty(orderPresellExpandPOS)){
            throw new MallWechatException("定金预售订单已失效,支付失败");
        }
        // Picks the first record whose type marks it as the deposit.
        OrderPresellExpandPO orderPresellExpandPOFirst = orderPresellExpandPOS.stream()
                                                                          .filter(e -> OrderPreSellPayTypeEnum.PART_PAY_PORTION.getCode().equals(e.getPayType()))
                                                                          .findFirst().get();
        if (orderPresellExpandPOFirst==null){
            throw new MallWechatException(orderNo+"支付定金失败");
        }
        //记录存在-判断是否已经付过定金
        Integer payStatus = orderPresellExpandPOFirst.getPayStatus();
        //未付-定金支付
        if(OrderPreSellPayStatusEnum.NONE.getCode().equals(payStatus)){
            // An unpaid deposit is charged first; the balance record is not examined in this
            // branch.
            log.info("定金预售订单未支付订单,check是否可以支付");
            long beginTime = orderPresellExpandPOFirst.getPayBeginAt().getTime();
            long utilTime = orderPresellExpandPOFirst.getPayUtilAt().getTime();
            long currentTimeMillis = System.currentTimeMillis();
            // Both bounds are inclusive. With a window from 10:00 to 12:00, a request at exactly
            // 12:00 is still allowed, while one at 12:00:00.001 is rejected.
            if (beginTime<=currentTimeMillis && currentTimeMillis<=utilTime ){
                String orderPresellNo = orderPresellExpandPOFirst.getOrderPresellNo();
                //商城商户生成签名
                BigDecimal payAmount = orderPresellExpandPOFirst.getPayAmount();
                // The request takes the deposit record's pre-sale number and amount, test mode and
                // body from the WeChat properties, the notify URL stored under the pay-notify key,
                // and the buyer's openid from the order.
                WechatJsPayDTO wechatJsPayDTO = WechatJsPayDTO
                        .builder()
                        .appid(appid)
                        .isTest(wechatProperties.isTest())
                        .body(wechatProperties.getPay().getBody())
                        .notifyUrl(wechatProperties.getUrls().get("pay-notify"))
                        .openid(orders.getWechatOpenid())
                        .orderNo(orderPresellNo)
                        .totalFee(payAmount)
                        .build();
                log.info("获取定金支付订单:{}定金单号:{}签名:{}",orderNo,orderPresellNo, JSON.toJSONString(wechatJsPayDTO));
                return wechatJsPayDTO;
            }else{
                //不在支付时间范围内
                throw new MallWechatException("预售订单不在支付时间范围内,无法支付!");
            }
        }

        //已付-尾款支付
        OrderPresellExpandPO orderPresellExpandPOLast = orderPresellExpandPOS.stream()
                                                                          .filter(e -> OrderPreSellPayTypeEnum.PART_PAY_ALL.getCode().equals(e.getPayType()))
                                                                          .findFirst().get();
        if (orderPresellExpandPOLast==null){
            throw new MallWechatException(orderNo+"支付尾款失败");
        }
        // This point is reached whenever the deposit status is not the unpaid code, including a
        // null status; the balance record must then still be unpaid.
        payStatus = orderPresellExpandPOLast.getPayStatus();
        //尾款非未付状态-无法支付
        if(!OrderPreSellPayStatusEnum.NONE.getCode().equals(payStatus)){
            throw new MallWechatException(orderNo+"支付定金失败");
        }
        log.info("定金预售订单未支付订单,check是否可以支付");
        Date payBeginAt = orderPresellExpandPOLast.getPayBeginAt();
        Date payUtilAt = orderPresellExpandPOLast.getPayUtilAt();
        Date date = new Date();
        String orderPresellNo = orderPresellExpandPOLast.getOrderPresellNo();
        BigDecimal payAmount = orderPresellExpandPOLast.getPayAmount();
        // Converting through Calendar gives the same epoch milliseconds as Date.getTime, so this
        // window check matches the deposit check and is inclusive at both ends.
        long payBeginAtTimeInMillis = DateUtils.toCalendar(payBeginAt).getTimeInMillis();
        long payUtilAtTimeInMillis = DateUtils.toCalendar(payUtilAt).getTimeInMillis();
        long dateTimeInMillis = DateUtils.toCalendar(date).getTimeInMillis();
        if (payBeginAtTimeInMillis<=dateTimeInMillis && dateTimeInMillis<=payUtilAtTimeInMillis){
            // The request has the same shape as the deposit stage, but uses the balance record's
            // LAST number and amount.
            WechatJsPayDTO wechatJsPayDTO = WechatJsPayDTO
                    .builder()
                    .appid(appid)
                    .isTest(wechatProperties.isTest())//配置是否真实支付-上下线
                    .body(wechatProperties.getPay().getBody())
                    .notifyUrl(wechatProperties.getUrls().get("pay-notify"))
                    .openid(orders.getWechatOpenid())
                    .orderNo(orderPresellNo)
                    .totalFee(payAmount)
                    .build();
            log.info("获取定金支付订单:{}尾款单号:{}签名:{}",orderNo,orderPresellNo, JSON.toJSONString(wechatJsPayDTO));
            return wechatJsPayDTO;
        }else{
            // Outside the balance window the call fails with MallWechatException instead of
            // returning null.
            throw new MallWechatException(orderNo+"不在尾款支付时间内，无法支付尾款");
        }
    }
}
