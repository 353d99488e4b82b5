package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.config.QuatatecSecurityContext;
import com.lanlania.fastboot.quatatec.config.MallWechatException;
import com.lanlania.fastboot.quatatec.dto.GoodsStockChangeResponseDTO;
import com.lanlania.fastboot.quatatec.dto.SysDimSkuPoDto;
import com.lanlania.fastboot.quatatec.entity.CompanyBrandRelation;
import com.lanlania.fastboot.quatatec.entity.Config;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.entity.GoodsClassifyCustom;
import com.lanlania.fastboot.quatatec.entity.GoodsSkuDetail;
import com.lanlania.fastboot.quatatec.entity.OrderItems;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.quatatec.enums.OrderActivityTypeEnum;
import com.lanlania.fastboot.quatatec.enums.PayStatus;
import com.lanlania.fastboot.quatatec.enums.PayStatusEnum;
import com.lanlania.fastboot.quatatec.enums.PushFlagEnum;
import com.lanlania.fastboot.quatatec.enums.PushToWhereEnum;
import com.lanlania.fastboot.quatatec.event.OrderEvent;
import com.lanlania.fastboot.quatatec.mapper.CompanyBrandRelationMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.OrderItemsMapper;
import com.lanlania.fastboot.quatatec.mapper.OrdersMapper;
import com.lanlania.fastboot.quatatec.service.impl.OffLineInfoHandlerServiceImpl;
import com.lanlania.fastboot.quatatec.service.wrapper.BrowseWrapperService;
import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.core.rest.RestResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Service
@Primary
public class OrdersServiceImpl implements OrdersService {

    private static final Logger log = LoggerFactory.getLogger(OrdersServiceImpl.class);

    @Autowired
    private ScheduledThreadPoolExecutor scheduledThreadPoolExecutor;

    @Resource
    private OrdersMapper ordersMapper;

    @Resource
    private GoodsSkuDetailService goodsSkuDetailService;

    @Resource
    private OrderItemsMapper orderItemsMapper;

    @Resource
    private GoodsService goodsService;

    @Resource(name = "commonConfigService")
    private ConfigService configService;

    @Resource
    private GoodsMapper goodsMapper;

    @Autowired
    private ApplicationContext applicationContext;

    @Autowired
    private OffLineInfoHandlerServiceImpl offLineInfoHandlerServiceImpl;

    @Autowired
    private CompanyBrandRelationMapper companyBrandRelationMapper;

    @Autowired
    private BrowseWrapperService browseWrapperService;

    /**
     * Goods with a limitation of 0 have no purchase limit and are skipped. Otherwise the
     * quantities of this user's earlier orders for the same goods and merchant are summed. The
     * order is refused once that sum has reached the limit; the quantity in the current order is
     * not added in.
     */
    private void checkLimitionOrder(Orders orders, List<Goods> dbGoods) {
        for (Goods dbGood : dbGoods) {
            if (dbGood.getLimitation() == 0) {
                continue;
            }
            List<Integer> ordercountList = ordersMapper.selectOrderLimitation(orders.getUserNo(), orders.getMerchantId(), dbGood.getId());
            //已经购买的数量达到限购的数量就不给购买
            int orderCount = 0;
            for (Integer buyAmount : ordercountList) {
                orderCount += buyAmount;
            }
            if (orderCount >= dbGood.getLimitation().intValue()) {
                throw new MallWechatException("此商品只能购买" + dbGood.getLimitation() + "件");
            }
            //如果小于限购数量就不做处理
        }
    }

    /**
     * 计算付款订单项金额
     * @param newOrder
     * @param originalAmount
     * @param payableAmount
     */
    public  void calOrdersItmesAmount(Orders newOrder, BigDecimal originalAmount, BigDecimal payableAmount) {
        log.info("计算orderItems的originalAmount:{}, payableAmount:{}", originalAmount, payableAmount);
        // When no discount applies, the item pay amounts already add up to the payable amount and
        // stay as they are.
        if(originalAmount.compareTo(payableAmount) == 0 ){
            return;
        }
        //计算各个订单项支付金额占订单原价百分比,然后用应付金额乘以这个百分比得出每个订单项平摊金额
        { // 按比例分配应付金额给订单项
            BigDecimal totalWepay = BigDecimal.ZERO;
            // Every item except the last gets its share of payableAmount, weighted by its
            // itemsPayAmount over originalAmount. The ratio is kept to 10 places and the share is
            // rounded to cents. The last item takes whatever remains, so the item amounts add up
            // exactly to payableAmount. Example: original 100, items 30/30/40, payable 90 gives
            // 27, 27 and then 90 - 54 = 36.
            for (int i = 0; i < newOrder.getItems().size(); i++) {
                OrderItems orderItems = newOrder.getItems().get(i);
                if(i != newOrder.getItems().size()-1){
                    // A zero originalAmount makes this divide throw ArithmeticException.
                    BigDecimal scale = orderItems.getItemsPayAmount().divide(originalAmount, 10, BigDecimal.ROUND_HALF_UP);
                    BigDecimal svgWx = payableAmount.multiply(scale).setScale(2, BigDecimal.ROUND_HALF_UP);
                    orderItems.setItemsPayAmount(svgWx);
                    totalWepay = totalWepay.add(svgWx);
                    // CB类型订单,订单项支付金额改为订单项金额
                    if(String.valueOf(OrderActivityTypeEnum.CB.getCode()).equals(newOrder.getOrdersActivityType())){
                        orderItems.setItemsPayAmount(orderItems.getItemsAmount());
                    }
                }else {
                    // 最后一个订单项的金额为应付金额减前面订单项分摊之后剩下的金额
                    if (BigDecimal.ZERO.compareTo(orderItems.getItemsPayAmount()) == -1) {
                        BigDecimal lastWx = payableAmount.subtract(totalWepay);
                        newOrder.getItems().get(i).setItemsPayAmount(lastWx);
                        if(String.valueOf(OrderActivityTypeEnum.CB.getCode()).equals(newOrder.getOrdersActivityType())){
                            orderItems.setItemsPayAmount(orderItems.getItemsAmount());
                        }
                    }
                }
            }
        }
    }

    //判断订单中是否需要加校验盖法人章
    private void checkSeal(Orders orders) {
        //公章只能单独购买
        if(orders.getItems().stream().flatMap(e -> e.getGoodsClassifyCustomList().stream()).
                filter(e -> !StringUtils.isEmpty(e.getClassifyName()) && "公章".equals(e.getClassifyName())).findAny().isPresent()
                && orders.getItems().size() > 1){
            throw new MallWechatException("公章不能与其他商品一起购买");
        }
        //公章只能购买一个
        List<GoodsClassifyCustom> goodsClassifyCustomList = orders.getItems().get(0).getGoodsClassifyCustomList();
        if(!CollectionUtils.isEmpty(goodsClassifyCustomList)){
            Optional<GoodsClassifyCustom> any = goodsClassifyCustomList.stream().filter(e -> !StringUtils.isEmpty(e.getClassifyName()) && "公章".equals(e.getClassifyName())).findAny();
            if(any.isPresent()){
                //验证商品数量
                if(orders.getItems().get(0).getSaleQuantity() > 1){
                    throw new MallWechatException("公章购买数量不合法");
                }
                //校验企业信息
                JSONObject jsonObject = checkCompanyValid(orders);
                Integer code = jsonObject.getInteger("code");
                // Any result code other than 0 rejects the order. The company data is copied onto
                // the item only after a successful check.
                if(code != 0){
                    throw new MallWechatException("公章校验未通过");
                }
                JSONObject data = jsonObject.getJSONObject("data");
                log.info("验证印章数据并获取结果:[{}]",data.toString());
                //身份证号
                String idcardNumber = data.getString("idcardNumber");
                //企业名称
                String name = data.getString("name");
                //法人姓名
                String legalName = data.getString("legalName");
                //信用代码
                String uniformSocialCreditCode = data.getString("uniformSocialCreditCode");
                // 电话
                String telephone = data.getString("telephone");
                Integer type = data.getInteger("type");
                orders.getItems().get(0).setCorporation(name);
                orders.getItems().get(0).setCorporationTel(telephone);
                orders.getItems().get(0).setCorporationIdCard(idcardNumber);
                orders.getItems().get(0).setSealType(1);
                orders.getItems().get(0).setLegalName(legalName);
                orders.getItems().get(0).setCreditCode(uniformSocialCreditCode);
                orders.getItems().get(0).setCompanyType(type);
            }
        }
    }

    /**
     * 获取线下会员信息
     * */
    private Orders getOfflineInfo(Orders newOrder) {
        List<SysDimSkuPoDto> param = new ArrayList<>();
        CompanyBrandRelation companyBrandRelation = new CompanyBrandRelation();
        companyBrandRelation.setMerchantId(newOrder.getMerchantId());
        companyBrandRelation = companyBrandRelationMapper.selectOne(companyBrandRelation);

        for(OrderItems item : newOrder.getItems()){
            SysDimSkuPoDto dto = new SysDimSkuPoDto();
            Goods goods = goodsMapper.selectByPrimaryKey(item.getGoodsId());
            dto.setProductCode(goods.getGoodsNo());
            dto.setSkuCode(item.getGoodsSkuNo());
            dto.setSysBrandId(companyBrandRelation.getMerchantId());
            dto.setSysCompanyId(companyBrandRelation.getCompanyId());
            param.add(dto);
        }

        List<Orders> list = new ArrayList<>();
        list.add(newOrder);
        // If the offline member lookup fails, the error is logged and the order is returned
        // unchanged. The list still holds newOrder because the reassignment never happened.
        try {
            list = offLineInfoHandlerServiceImpl.queryOfflineMemberInfoOrders(companyBrandRelation, list);
        } catch (Exception e) {
            log.warn(e.getMessage(),e);
        }
        return list.get(0);
    }

    /**
     * 处理特殊价格体系订单入库
     *
     * @param newOrder
     * @param orders
     */
    @Transactional
    public Orders addIntegralPriceSystemOrders(Orders newOrder, Orders orders) {
        log.info("订单入库特殊价格体系入参:原始:[{}],处理完成:[{}]", JSONObject.toJSON(newOrder), JSONObject.toJSON(orders));
        // 如果是积分专区,订单状态已支付
        if (newOrder.getPriceSystem().equals(2)) {
            newOrder.setPayStatus(PayStatusEnum.SUCCESS);
        }
        newOrder.setPayAt(new Date());
        //积分专区不进行抵扣
        newOrder.setDeductionIntegral(0);
        newOrder.setIntegralAmount(BigDecimal.ZERO);
        newOrder.setDeductionBalance(BigDecimal.ZERO);
        // For price system 1 the shipping deduction is subtracted, and the result becomes the pay,
        // WeChat and San amounts. A result of zero or less rejects the order before anything is
        // inserted.
        if (newOrder.getPriceSystem().equals(1)) {
            //减去运费优惠
            BigDecimal realPayAmount = newOrder.getPayAmount().add(newOrder.getShippingDeduction().multiply(new BigDecimal(Double.valueOf(-1))));
            newOrder.setPayAmount(realPayAmount);
            newOrder.setWxAmount(realPayAmount);
            newOrder.setSanPayAmount(realPayAmount);
            if (realPayAmount.compareTo(BigDecimal.ZERO) <= 0) {
                throw new CustomException("订单支付金额小于0");
            }
        }
        //添加orders
        log.info("insert order info...{}", JSONObject.toJSONString(newOrder));
        newOrder = getOfflineInfo(newOrder);
        String orderNo = newOrder.getOrderNo();
        // Orders without an activity type default to PT before insert.
        if(StringUtils.isEmpty(newOrder.getOrdersActivityType())){
            newOrder.setOrdersActivityType(String.valueOf(OrderActivityTypeEnum.PT.getCode()));
        }
        // insertSelective fills in the generated id, which the items then use as their orderId.
        ordersMapper.insertSelective(newOrder);
        Integer id = newOrder.getId();
        //设置orderItems
        newOrder.getItems().forEach(orderItems -> {
            orderItems.setOrderId(id);
            orderItems.setItemsActiveDeduction(BigDecimal.ZERO);
            orderItems.setOrderNo(orderNo);
        });
        orderItemsMapper.insertList(newOrder.getItems());
        log.info("insert order successfully ! ");

        //赠品扣除库存处理,返回无库存赠品
        List<GoodsStockChangeResponseDTO> noneStockGiftsInfo = saveGiftGoods(newOrder);
        newOrder.setNoneStockGiftList(noneStockGiftsInfo);

        //积分专区 下单减积分
        if (newOrder.getPoints() != null && newOrder.getPoints().longValue() > 0) {
            RestResult integralResult = wscConsumeIntegralChange(newOrder.getUserNo(), newOrder.getPoints().intValue(), newOrder.getOrderNo());
            if (0 != integralResult.getCode()) {
                throw new CustomException("扣减积分失败");
            }
        }
        Config config = new Config();
        config.setMerchantId(orders.getMerchantId());
        Config oneByCondition = configService.findOneByCondition(config);
        OrdersService ordersService = this;
        // An automatic cancel is scheduled for price system 1 after the merchant's configured wait
        // in minutes. It uses the appid, user and id taken from orders, not from newOrder.
        if (orders.getPriceSystem().equals(1)) {
            scheduledThreadPoolExecutor.schedule(() -> {
                log.info("close order {} schedule start ...", orders.getOrderNo());
                ordersService.cancel(orders.getAppid(), orders.getUserId(), orders.getId(), null);
            }, oneByCondition.getAwaitOrderPayMinute(), TimeUnit.MINUTES);
        }
        log.info("订单入库特殊价格体系返参:[{}]", JSONObject.toJSON(newOrder));
        // 设置浏览记录
        User user = QuatatecSecurityContext.getUser();
        browseWrapperService.fillBrowse(newOrder, user);
        // 触发同步订单事件
        try {
            OrderEvent orderEvent;
            // 订单支付金额为0，订单已支付
            if(newOrder.getWxAmount().compareTo(BigDecimal.ZERO) == 0){
                if(StringUtils.isEmpty(orders.getSysStaffId())){
                    log.info("staffId为空");
                    orderEvent = new OrderEvent(applicationContext, newOrder ,PushFlagEnum.ADD_PAID_ORDERS.getPushFlag(), PushToWhereEnum.TO_CONNECTOR.getPushToWhere(), PayStatus.PAY_SUCCESS.getPayStatus());
                }else {
                      orderEvent = new OrderEvent(applicationContext, newOrder ,PushFlagEnum.ADD_PAID_ORDERS.getPushFlag(), PushToWhereEnum.TO_CONNECTOR_AND_FIRST_ORDER_QW.getPushToWhere(), PayStatus.PAY_SUCCESS.getPayStatus());
                }
            }else {
                // 订单支付金额不为0，有店员，反馈首单
                if(!StringUtils.isEmpty(orders.getSysStaffId())){
                     orderEvent = new OrderEvent(applicationContext, newOrder ,PushFlagEnum.Add_ORDER.getPushFlag(), PushToWhereEnum.TO_QIWEI_FIRST_ORDER.getPushToWhere(), PayStatus.UN_PAY.getPayStatus());
                }else {
                    log.info("staffId为空");
                        orderEvent = new OrderEvent(applicationContext, newOrder ,PushFlagEnum.DONT_PUSH.getPushFlag(), PushFlagEnum.DONT_PUSH.getPushFlag(), PushFlagEnum.DONT_PUSH.getPushFlag());
                }
            }

            applicationContext.publishEvent(orderEvent);
        } catch (Exception e) {
            log.warn("特殊价格体系订单事件发布失败_订单号:[{}]",orders.getOrderNo());
        }
        return newOrder;
    }

    /**
     * 增加商品销量
     * @param items
     */
    private void incrementSales(List<OrderItems> items) {
        // Sales are raised on both the SKU rows and the goods rows, each by the item's sale
        // quantity.
        goodsSkuDetailService.incrementSales(items.stream()
                .map(item -> GoodsSkuDetail.builder().goodsId(item.getGoodsId()).skuNo(item.getGoodsSkuNo()).actualSales(item.getSaleQuantity()).build())
                .collect(Collectors.toList()));
        goodsService.incrementSales(items.stream()
                .map(item -> Goods.builder().id(item.getGoodsId()).actualSales(item.getSaleQuantity()).build())
                .collect(Collectors.toList()));
    }

}
