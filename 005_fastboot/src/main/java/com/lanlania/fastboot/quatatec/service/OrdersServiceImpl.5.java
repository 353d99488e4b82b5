package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.builder.OrdersBuilder;
import com.lanlania.fastboot.quatatec.config.QuatatecSecurityContext;
import com.lanlania.fastboot.quatatec.config.MallWechatException;
import com.lanlania.fastboot.quatatec.dto.CouponDTO;
import com.lanlania.fastboot.quatatec.dto.GoodsStockChangeResponseDTO;
import com.lanlania.fastboot.quatatec.entity.Config;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.entity.GoodsSkuDetail;
import com.lanlania.fastboot.quatatec.entity.OrderItems;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.OrdersFullGift;
import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.quatatec.enums.OrderActivityTypeEnum;
import com.lanlania.fastboot.quatatec.enums.PayStatus;
import com.lanlania.fastboot.quatatec.enums.PayStatusEnum;
import com.lanlania.fastboot.quatatec.enums.PushFlagEnum;
import com.lanlania.fastboot.quatatec.enums.PushToWhereEnum;
import com.lanlania.fastboot.quatatec.enums.order.OrderCancelSourceEnum;
import com.lanlania.fastboot.quatatec.event.OrderEvent;
import com.lanlania.fastboot.quatatec.event.addorder.OrderAddEvent;
import com.lanlania.fastboot.quatatec.mapper.GoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsSkuDetailMapper;
import com.lanlania.fastboot.quatatec.mapper.OrderItemsMapper;
import com.lanlania.fastboot.quatatec.mapper.OrdersFullGiftMapper;
import com.lanlania.fastboot.quatatec.mapper.OrdersMapper;
import com.lanlania.fastboot.quatatec.newmapper.CustomizationGoodsRelationPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.GoodsSkuDetailPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.OrderPreSalePOMapper;
import com.lanlania.fastboot.quatatec.po.CustomizationGoodsRelationPO;
import com.lanlania.fastboot.quatatec.po.CustomizationGoodsRelationPOExample;
import com.lanlania.fastboot.quatatec.po.GoodsSkuDetailPO;
import com.lanlania.fastboot.quatatec.po.GoodsSkuDetailPOExample;
import com.lanlania.fastboot.quatatec.po.OrderPreSalePO;
import com.lanlania.fastboot.quatatec.service.order.OrderPayConfirmService;
import com.lanlania.fastboot.quatatec.service.wrapper.BrowseWrapperService;
import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.core.rest.RestResult;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.aop.framework.AopContext;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Lazy;
import org.springframework.context.annotation.Primary;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

import tk.mybatis.mapper.entity.Example;

@Service
@Primary
public class OrdersServiceImpl implements OrdersService {

    private static final Logger log = LoggerFactory.getLogger(OrdersServiceImpl.class);

    @Resource
    private CustomizationGoodsRelationPOMapper customizationGoodsRelationPOMapper;

    @Resource
    private GoodsSkuDetailPOMapper goodsSkuDetailPOMapper;

    @Autowired
    private ScheduledThreadPoolExecutor scheduledThreadPoolExecutor;

    @Resource
    private OrderPreSalePOMapper orderPreSalePOMapper;

    @Resource
    private OrdersMapper ordersMapper;

    @Resource
    private OrderItemsMapper orderItemsMapper;

    @Lazy
    @Resource
    private CouponService couponService;

    @Resource(name = "commonConfigService")
    private ConfigService configService;

    @Resource
    private StringRedisTemplate stringRedisTemplate;

    @Resource
    private QuatatecInterface quatatecInterface;

    @Resource
    private GoodsMapper goodsMapper;

    @Resource
    private OrdersFullGiftMapper ordersFullGiftMapper;

    @Resource
    private GoodsSkuDetailMapper goodsSkuDetailMapper;

    @Autowired
    private ApplicationContext applicationContext;

    @Autowired
    private BrowseWrapperService browseWrapperService;

    @Autowired
    private OrderPayConfirmService orderPayConfirmService;


    @Override
    @Transactional(rollbackFor = java.lang.Exception.class)
    public Orders add(Orders orders) {

        // The request is serialized before anything below changes it; this snapshot is parsed back
        // for the integrity comparison after the order is built, so it must stay the first step.
        String orderJson = JSONObject.toJSONString(orders);
        log.info("订单入库的参数======> {}", orderJson);

        // 防止重复下单
        String key = String.format("user:%s:add_order", orders.getUserId());
        // The Redis key works as a per-user lock. This method never deletes it, so any second
        // order by the same user inside the 10-second window is refused, whether the first one
        // succeeded or failed.
        if (!stringRedisTemplate.opsForValue().setIfAbsent(key, "")) {
            log.info("用户ID {} 下单操作过于频繁", orders.getUserId());
            throw new CustomException("点的太快啦，稍后再试试吧");
        }
        // This gives the lock its 10-second lifetime. It is set only when this call created the
        // key.
        stringRedisTemplate.expire(key, 10, TimeUnit.SECONDS);

        // 校验地址信息是否正确
        checkOrdersShippingInfo(orders);

        // 发货方式如果是自提
        if (orders.getShippingMode().equals(1)) {
            // For self-pickup, the store lookup replaces the pick store id with the returned
            // storeId and overwrites the shipping region with the store's region. If the lookup
            // returns null, the values sent by the client are kept.
            JSONObject data = quatatecInterface.getofflineStoreById(orders.getPickStoreId());
            if (data != null) {
                String storeId = data.getString("storeId");
                String sysStoreOfflineCode = data.getString("sysStoreOfflineCode");
                orders.setPickStoreId(storeId);
                orders.setPickStoreCode(sysStoreOfflineCode);

                String provinceName = data.getString("provinceName");
                String cityName = data.getString("cityName");
                String areaName = data.getString("areaName");
                orders.setShippingProvince(provinceName);
                orders.setShippingCity(cityName);
                orders.setShippingDistrict(areaName);
            }
        }

        Orders newOrder = payConfirm(orders);

        checkSeal(newOrder);


        log.info("构建后订单信息：{}", JSON.toJSONString(newOrder));
        //如果priceSystem 没有设置 则跳过后续操作 ，直接抛出异常

        if (orders.getPriceSystem() == null) {

            throw new CustomException("订单异常体系为null,订单编号:" + orders.getOrderNo());
        }
        // 非普通价格体系的订单交给积分价格体系的处理方法
        if (!orders.getPriceSystem().equals(0)) {
            // The call goes through the Spring proxy so that the advice on
            // addIntegralPriceSystemOrders, such as transactions, applies. AopContext.currentProxy
            // throws IllegalStateException unless proxy exposure is enabled.
            return ((OrdersServiceImpl) AopContext.currentProxy()).addIntegralPriceSystemOrders(newOrder
                    , orders);
        } else {
            // 订单优惠券信息
            CouponDTO couponDTO = null;
            if (!StringUtils.isEmpty(orders.getCouponNo())) {
                // The coupon number must be a numeric string; anything else makes Integer.valueOf
                // throw NumberFormatException.
                couponDTO = (CouponDTO) couponService.findById(Integer.valueOf(orders.getCouponNo()));
            }

            // This runs even when no coupon was given, with a null DTO.
            couponService.packCouponIsValid(couponDTO, orders);
            if (couponDTO != null) {
                if (!couponDTO.getCanUse()) {
                    throw new CustomException(couponDTO.getTip());
                }
            }

            BigDecimal payAmount = newOrder.getPayAmount();
            BigDecimal sanPayAmount = newOrder.getSanPayAmount();
            //判断是否组合价会场交易类型
            if (payAmount.compareTo(sanPayAmount) > 0) {
                //构建组合价订单
                newOrder = OrdersBuilder.getBuilder(newOrder)
                        .fromCoupons(couponDTO)
                        .build();
            } else if (String.valueOf(OrderActivityTypeEnum.CB.getCode()).equals(newOrder.getOrdersActivityType())) {
                log.info("构建组合价活动订单");
                newOrder = OrdersBuilder.getBuilder(newOrder)
                        .fromCoupons(couponDTO)
                        .build();

            } else if (!String.valueOf(OrderActivityTypeEnum.CB.getCode()).equals(newOrder.getOrdersActivityType())) {
                //构建原价订单
                newOrder = OrdersBuilder.getBuilder(newOrder)
                        .fromSkuToCom2()
                        .build();
            }

            log.info("处理完信息后的订单：{}", JSON.toJSONString(newOrder));
            // The payable amount is captured before payAmount is overwritten with the WeChat
            // amount. It is the denominator for the per-item split below, so with more than one
            // item a zero value makes divide throw ArithmeticException.
            BigDecimal payableAmount = newOrder.getPayAmount();

            newOrder.setPayAmount(newOrder.getWxAmount());

            // When nothing is left to pay through WeChat, the order is stored as already paid.
            if (newOrder.getWxAmount().compareTo(BigDecimal.ZERO) == 0) {
                newOrder.setPayStatus(PayStatusEnum.SUCCESS);
                newOrder.setPayAt(new Date());
            }

            // These defaults keep the insert and the per-item arithmetic below free of nulls.
            if (newOrder.getDeductionIntegral() == null) {
                newOrder.setDeductionIntegral(0);
            }

            if (newOrder.getIntegralAmount() == null) {
                newOrder.setIntegralAmount(BigDecimal.ZERO);
            }

            if (newOrder.getDeductionBalance() == null) {
                newOrder.setDeductionBalance(BigDecimal.ZERO);
            }
            log.info("OrdersServiceImpl#add before getOfflineInfo newOrder:{}", JSONObject.toJSONString(newOrder));
            newOrder = getOfflineInfo(newOrder);
            newOrder.setMemberLevelName(orders.getMemberLevelName());
            log.info("OrdersServiceImpl#add before insertSelective newOrder:{}", JSONObject.toJSONString(newOrder));
            //订单活动类型为空设置默认值为（普通订单）
            if (StringUtils.isEmpty(newOrder.getOrdersActivityType())) {
                newOrder.setOrdersActivityType(String.valueOf(OrderActivityTypeEnum.PT.getCode()));
            }
            // Items read the order id after this insert, so the insert must populate the generated
            // id.
            ordersMapper.insertSelective(newOrder);
            log.info("OrdersServiceImpl#add after insertSelective newOrder:{}", JSONObject.toJSONString(newOrder));

            // 积分和余额处理
            BigDecimal proportion = getIntegralProportion(newOrder.getUserNo()) == null ? BigDecimal.ZERO : getIntegralProportion(newOrder.getUserNo());

            BigDecimal integral = new BigDecimal(newOrder.getDeductionIntegral() == null ? 0 : newOrder.getDeductionIntegral());
            BigDecimal deductionBalance = newOrder.getDeductionBalance() == null ? BigDecimal.ZERO : newOrder.getDeductionBalance();


            // Net shipping is removed from the WeChat amount so that shipping is not split across
            // items. For example, WeChat 105, fee 10 and shipping deduction 5 leave 100 to
            // distribute.
            BigDecimal shippingAmount = newOrder.getShippingFee().subtract(newOrder.getShippingDeduction());
            BigDecimal wxAmount = newOrder.getWxAmount().subtract(shippingAmount);

            Orders finalNewOrder = newOrder;
            int i1;
            Integer totalIntegral = 0;
            BigDecimal totalIntegralAmount = new BigDecimal(0);
            BigDecimal totalBalance = new BigDecimal(0);
            BigDecimal totalWepay = new BigDecimal(0);

            for (i1 = 0; i1 < newOrder.getItems().size(); i1++) {
                OrderItems orderItems = newOrder.getItems().get(i1);
                orderItems.setOrderId(finalNewOrder.getId());
                orderItems.setOrderNo(finalNewOrder.getOrderNo());
                //如果商品参与预售则插入预售商品记录
                Goods goods = goodsMapper.selectByPrimaryKey(orderItems.getGoodsId());
                // Only pre-sale goods get a pre-sale record tied to this order id.
                if (goods.getIsPreSale() != null && goods.getIsPreSale()) {
                    OrderPreSalePO orderPreSalePO = new OrderPreSalePO();
                    orderPreSalePO.setGmtCreate(new Date());

                    orderPreSalePO.setGoodsId(goods.getId());
                    orderPreSalePO.setIsPreSale(goods.getIsPreSale());
                    orderPreSalePO.setMerchantId(goods.getMerchantId());
                    orderPreSalePO.setPreSaleTime(goods.getPreSaleTime());
                    orderPreSalePO.setPreSendDay(goods.getPreSendDay());
                    orderPreSalePO.setValid(true);
                    orderPreSalePO.setOrderId(finalNewOrder.getId());

                    orderPreSalePO.setGmtModified(new Date());
                    orderPreSalePOMapper.insert(orderPreSalePO);
                }
                CustomizationGoodsRelationPOExample checkCustomizationOpen = new CustomizationGoodsRelationPOExample();
                checkCustomizationOpen.createCriteria().andGoodIdEqualTo(orderItems.getGoodsId()).andValidEqualTo(Boolean.TRUE);
                List<CustomizationGoodsRelationPO> customizationGoodsRelationPOS = customizationGoodsRelationPOMapper.selectByExample(checkCustomizationOpen);
                // The item is marked as customizable when at least one valid customization
                // relation exists for its goods.
                orderItems.setCustomizationJudge(!CollectionUtils.isEmpty(customizationGoodsRelationPOS));


                //校验是否存在
                //这里补充订单商品的skuId
                GoodsSkuDetailPOExample supplementExample = new GoodsSkuDetailPOExample();
                supplementExample.createCriteria().andSkuNoEqualTo(orderItems.getGoodsSkuNo()).andGoodsIdEqualTo(orderItems.getGoodsId());
                List<GoodsSkuDetailPO> supplementSkuIdList = goodsSkuDetailPOMapper.selectByExample(supplementExample);
                log.info("获取到的GoodsDetail：{}", JSON.toJSONString(supplementSkuIdList));
                // Exactly one SKU row must match the pair (skuNo, goodsId); zero or several rows
                // reject the whole order.
                if (CollectionUtils.isEmpty(supplementSkuIdList) || supplementSkuIdList.size() != 1) {
                    throw new MallWechatException("skuNo不存在或者有相同skuNo");
                }
                orderItems.setSkuId(supplementSkuIdList.get(0).getId());
                orderItems.setGoodsNo(goods != null ? goods.getGoodsNo() : null);
                if (i1 != newOrder.getItems().size() - 1) {
                    // Each item except the last gets its rounded share by payment ratio, kept to
                    // 10 decimals. For example, payable 300 and an item paying 100 give a scale of
                    // 0.3333333333; an integral of 100 then gives 33.33, stored as 33.
                    BigDecimal scale = orderItems.getItemsPayAmount().divide(payableAmount, 10, BigDecimal.ROUND_HALF_UP);

                    BigDecimal svgIntegral = integral.multiply(scale).setScale(2, BigDecimal.ROUND_HALF_UP);

                    orderItems.setDeductionIntegral(svgIntegral.intValue());
                    totalIntegral = totalIntegral.intValue() + svgIntegral.intValue();

                    BigDecimal svgIntegralAmount = svgIntegral.multiply(proportion).setScale(2, BigDecimal.ROUND_HALF_UP);

                    orderItems.setIntegralAmount(svgIntegralAmount);
                    totalIntegralAmount = totalIntegralAmount.add(svgIntegralAmount);

                    BigDecimal svgUserBalance = deductionBalance.multiply(scale).setScale(2, BigDecimal.ROUND_HALF_UP);

                    orderItems.setDeductionBalance(svgUserBalance);
                    totalBalance = totalBalance.add(svgUserBalance);


                    BigDecimal svgWx = wxAmount.multiply(scale).setScale(2, BigDecimal.ROUND_HALF_UP);
                    // A negative WeChat share means the amounts are inconsistent, so the order is
                    // rejected.
                    if (svgWx.compareTo(BigDecimal.ZERO) < 0) {
                        throw new CustomException("订单计算错误，请联系管理员");
                    }

                    orderItems.setWepayAmount(svgWx);
                    totalWepay = totalWepay.add(svgWx);


                } else {
                    // 最后一项取剩余值，实付为0时不分摊
                    if (BigDecimal.ZERO.compareTo(orderItems.getItemsPayAmount()) == -1) {
                        BigDecimal lastSvgIntegral = integral.subtract(new BigDecimal(totalIntegral.intValue()));
                        orderItems.setDeductionIntegral(lastSvgIntegral.intValue());
                        BigDecimal lastSvgIntegralAmount = lastSvgIntegral.multiply(proportion).setScale(2, BigDecimal.ROUND_HALF_UP);

                        orderItems.setIntegralAmount(lastSvgIntegralAmount);

                        BigDecimal lastSvgUserBalance = deductionBalance.subtract(totalBalance);
                        orderItems.setDeductionBalance(lastSvgUserBalance);

                        BigDecimal lastWx = wxAmount.subtract(totalWepay);
                        orderItems.setWepayAmount(lastWx);

                        if (lastWx.compareTo(BigDecimal.ZERO) < 0) {
                            throw new CustomException("订单计算错误，请联系管理员");
                        }
                    }


                }
            }
            log.info("ItemsInsert:{}", JSON.toJSONString(newOrder.getItems()));
            // All items are inserted in one batch, only after every id and deduction above has
            // been filled.
            orderItemsMapper.insertList(newOrder.getItems());
            log.info("insert order successfully ! ");
            //用于部分下单的逻辑调整
            newOrder = orderPayConfirmService.partOfSellAdd(newOrder);



            // 保存加购品
            List<GoodsStockChangeResponseDTO> noneStockGiftsInfo = saveGiftGoods(newOrder);
            // Each full-gift goods is expected to have a single SKU row. When stock is short, the
            // gift is reported in the no-stock list instead of failing the order. Otherwise a gift
            // record is written and the stock is reduced by the gift count.
            if (newOrder.getFullGifts() != null && newOrder.getFullGifts().size() > 0) {
                for (Goods goods : newOrder.getFullGifts()) {
                    Example example = new Example(GoodsSkuDetail.class);
                    example.createCriteria().andEqualTo("goodsId", goods.getId());
                    GoodsSkuDetail detail = goodsSkuDetailMapper.selectOneByExample(example);
                    if (detail != null) {
                        Integer oldStock = detail.getStock();
                        Integer count = goods.getCount();
                        if (oldStock < count) {
                            GoodsStockChangeResponseDTO responseDTO = new GoodsStockChangeResponseDTO();
                            responseDTO.setGoodsId(goods.getId());
                            responseDTO.setGoodsName(goods.getGoodsName());
                            responseDTO.setSkuNo(detail.getSkuNo());
                            responseDTO.setFailReason("库存不足");
                            responseDTO.setCount(oldStock);
                            noneStockGiftsInfo.add(responseDTO);
                        } else {
                            // 插入记录
                            OrdersFullGift fullGift = new OrdersFullGift();
                            fullGift.setOrderId(newOrder.getId());
                            fullGift.setGoodId(goods.getId());
                            fullGift.setGoodNum(goods.getCount());
                            ordersFullGiftMapper.insertSelective(fullGift);

                            // 减库存
                            int stock = 0;
                            if (oldStock >= count) {
                                stock = oldStock - count;
                            }

                            detail.setStock(stock);
                            goodsSkuDetailMapper.updateByPrimaryKeySelective(detail);
                        }
                    }
                }
            }
            newOrder.setNoneStockGiftList(noneStockGiftsInfo);

            // 校验数据完整性
            orderCompareTo(JSON.parseObject(orderJson, Orders.class), newOrder);

            // 积分和余额处理完成后
            if (newOrder.getDeductionIntegral() != null && newOrder.getDeductionIntegral() > 0) {
                // The remote integral deduction runs after the database writes. A non-zero result
                // code throws, which rolls back this transaction's inserts.
                RestResult integralResult = wscConsumeIntegralChange(newOrder.getUserNo(), newOrder.getDeductionIntegral(), newOrder.getOrderNo());
                if (0 != integralResult.getCode()) {
                    throw new CustomException("扣减积分失败");
                }
            }

            if (newOrder.getDeductionBalance() != null && BigDecimal.ZERO.compareTo(newOrder.getDeductionBalance()) == -1) {
                log.info("扣减余额需要的参数1:{}", newOrder.getUserNo());
                log.info("扣减余额需要的参数2:{}", newOrder.getDeductionBalance());
                log.info("扣减余额需要的参数3:{}", newOrder.getOrderNo());
                // The balance is deducted only when it is greater than zero, and only after the
                // integral step has succeeded.
                RestResult balanceResult = wscConsumeBalance(newOrder.getUserNo(), newOrder.getDeductionBalance(), newOrder.getOrderNo());
                if (0 != balanceResult.getCode()) {
                    throw new CustomException("扣减余额失败");
                }
            }

            if (couponDTO != null) {
                // 锁券
                log.info("锁券_券号:[{}]", couponDTO.getCode());
                // The coupon is locked for every order that uses one; it is verified below only
                // when no WeChat payment is due.
                couponService.lock(couponDTO.getCode(), newOrder.getUserNo());
            }

            // 无需微信支付时核销优惠券并增加销量
            if (BigDecimal.ZERO.compareTo(newOrder.getWxAmount()) == 0) {
                //使用优惠券的时候进行核销
                if (!StringUtils.isEmpty(newOrder.getCouponNo())) {
                    // This branch applies to zero-WeChat orders, which were marked paid above, so
                    // the coupon is verified and sales are counted at once.
                    couponService.verify(CouponDTO.builder().code(newOrder.getCouponNo()).userNo(newOrder.getUserNo()).deductionAmount(newOrder.getCouponDeduction()).verifyAmount(newOrder.getPayAmount()).merchantId(newOrder.getMerchantId()).build());
                }
                incrementSales(newOrder.getItems());
            }


            //  自动关闭订单
            Config config = new Config();
            config.setMerchantId(orders.getMerchantId());
            // The merchant's config supplies the wait before the order is closed automatically; a
            // missing config row makes the scheduling line throw.
            Config oneByCondition = configService.findOneByCondition(config);
            OrdersService ordersService = this;
            // The close task is scheduled for every order, paid or not. It runs on an executor
            // thread after awaitOrderPayMinute minutes, outside this transaction, using ids taken
            // from the request object.
            scheduledThreadPoolExecutor.schedule(() -> {
                log.info("close order {} schedule start ...", orders.getOrderNo());
                ordersService.cancel(orders.getAppid(), orders.getUserId(), orders.getId(), OrderCancelSourceEnum.AUTO_CLOSE.getSource());
            }, oneByCondition.getAwaitOrderPayMinute(), TimeUnit.MINUTES);


            User user = QuatatecSecurityContext.getUser();
            browseWrapperService.fillBrowse(newOrder, user);
            //订单信息推送企微
            OrderEvent orderEvent;
            try {
                log.info("newOrders:[{}]", JSON.toJSON(newOrder));
                // pay_status==1

                if (newOrder.getWxAmount().compareTo(BigDecimal.ZERO) == 0) {
                    log.info("OrdersServiceImpl#add newOrder.getWxAmount().compareTo(BigDecimal.ZERO) == 0");
                    if (StringUtils.isEmpty(orders.getSysStaffId())) {
                        log.info("OrdersServiceImpl#add orders.getSysStaffId() is empty");
                        orderEvent = new OrderEvent(applicationContext, newOrder, PushFlagEnum.ADD_PAID_ORDERS.getPushFlag(), PushToWhereEnum.TO_CONNECTOR.getPushToWhere(), PayStatus.PAY_SUCCESS.getPayStatus());
                    } else {
                        log.info("OrdersServiceImpl#add orders.getSysStaffId() is not empty");
                        orderEvent = new OrderEvent(applicationContext, newOrder, PushFlagEnum.ADD_PAID_ORDERS.getPushFlag(), PushToWhereEnum.TO_CONNECTOR_AND_FIRST_ORDER_QW.getPushToWhere(), PayStatus.PAY_SUCCESS.getPayStatus());
                    }
                } else {
                    // pay_status==0
                    log.info("OrdersServiceImpl#add newOrder.getWxAmount().compareTo(BigDecimal.ZERO) != 0");
                    if (!StringUtils.isEmpty(orders.getSysStaffId())) {
                        log.info("OrdersServiceImpl#add orders.getSysStaffId() is  not empty");
                        orderEvent = new OrderEvent(applicationContext, newOrder, PushFlagEnum.Add_ORDER.getPushFlag(), PushToWhereEnum.TO_QIWEI_FIRST_ORDER.getPushToWhere(), PayStatus.UN_PAY.getPayStatus());
                    } else {
                        log.info("OrdersServiceImpl#add orders.getSysStaffId() is empty");
                        orderEvent = new OrderEvent(applicationContext, newOrder, PushFlagEnum.DONT_PUSH.getPushFlag(), PushFlagEnum.DONT_PUSH.getPushFlag(), PushFlagEnum.DONT_PUSH.getPushFlag());
                    }
                }
                applicationContext.publishEvent(orderEvent);
            } catch (Exception e) {
                log.warn("普通价格体系订单事件发布失败");
            }

            // This second event is likewise isolated: an exception is logged and the order is
            // still returned.
            try {
                OrderAddEvent orderAddEvent = new OrderAddEvent(applicationContext, newOrder);
                applicationContext.publishEvent(orderAddEvent);

            } catch (Exception e) {
                log.error("订单信息推送企微--新error:{}", e);
            }

        }
        return newOrder;

    }

}
