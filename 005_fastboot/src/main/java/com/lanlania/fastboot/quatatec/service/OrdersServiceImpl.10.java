package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.autoconfigure.wechat.WechatProperties;
import com.lanlania.fastboot.quatatec.config.QuatatecProperties;
import com.lanlania.fastboot.quatatec.entity.Config;
import com.lanlania.fastboot.quatatec.entity.OrderItems;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.RefundOrder;
import com.lanlania.fastboot.quatatec.entity.WechatMchNew;
import com.lanlania.fastboot.quatatec.enums.LogisticsStatusEnum;
import com.lanlania.fastboot.quatatec.enums.OrderPreSellStatusEnum;
import com.lanlania.fastboot.quatatec.enums.RefundStatus;
import com.lanlania.fastboot.quatatec.enums.ShippingModeEnum;
import com.lanlania.fastboot.quatatec.mapper.OrderItemsMapper;
import com.lanlania.fastboot.quatatec.mapper.OrdersMapper;
import com.lanlania.fastboot.quatatec.mapper.RefundOrderMapper;
import com.lanlania.fastboot.quatatec.mapper.WechatMchNewMapper;
import com.lanlania.fastboot.quatatec.service.order.OrderPayConfirmService;
import com.lanlania.fastboot.quatatec.vo.selfpick.SelfPickNoticeRequestVO;
import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.starter.wechat.dto.WechatJsPayDTO;
import com.lanlania.fastboot.starter.wechat.service.WechatService;
import com.lanlania.fastboot.util.DateUtil;
import com.lanlania.fastboot.util.InputValidator;
import com.lanlania.fastboot.util.RandomCodeUtil;
import com.lanlania.fastboot.util.web.IpAddressHelper;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;
import me.hao0.wechat.model.base.WechatMch;
import me.hao0.wechat.model.base.WechatMp;
import me.hao0.wepay.core.Wepay;
import me.hao0.wepay.model.pay.JsPayRequest;
import me.hao0.wepay.model.pay.JsPayResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Primary;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import tk.mybatis.mapper.entity.Example;

@Service
@Primary
public class OrdersServiceImpl implements OrdersService {

    private static final Logger log = LoggerFactory.getLogger(OrdersServiceImpl.class);

    @Autowired
    private ScheduledThreadPoolExecutor scheduledThreadPoolExecutor;

    @Resource
    private OrdersMapper ordersMapper;

    @Resource
    private OrderItemsMapper orderItemsMapper;

    @Resource
    private RefundOrderMapper refundOrderMapper;

    @Resource(name = "commonConfigService")
    private ConfigService configService;

    @Resource
    private WechatProperties wechatProperties;

    @Resource
    private StringRedisTemplate stringRedisTemplate;

    @Resource
    private QuatatecInterface quatatecInterface;

    @Resource(name = "commonConfigService")
    private ConfigService CommonConfigServiceImpl;

    @Resource
    private WechatMchNewMapper wechatMchNewMapper;

    @Resource
    private WechatService wechatService;

    @Autowired
    private QuatatecProperties quatatecProperties;

    @Autowired
    private OrderPayConfirmService orderPayConfirmService;

    @Autowired
    private OrderPresellExpandService orderPresellExpandService;

    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public void refundOrder(Integer itemId, RefundOrder refundOrder) {
        log.info("退单的参数======> {}", JSONObject.toJSONString(refundOrder));
        // 验证是否重复操作
        String checkStr = String.format("user:%s:add_order", refundOrder.getOrderNo() + ":" + itemId);
        Boolean checkFlag = stringRedisTemplate.opsForValue().setIfAbsent(checkStr, "");
        if (!checkFlag) {
            log.info("用户ID {} 退单操作过于频繁", refundOrder.getUserId());
            throw new CustomException("退单操作过于频繁");
        }
        // 设置 1 分钟后过期
        stringRedisTemplate.expire(checkStr, 1, TimeUnit.MINUTES);
        OrderItems orderItems = orderItemsMapper.selectByPrimaryKey(itemId);
        Orders orders = ordersMapper.selectByPrimaryKey(orderItems.getOrderId());
        log.info("使用订单的子商城id:{}和商户id:{}", orders.getMerchantId(), orders.getSysBrandId());
        refundOrder.setMerchantId(orders.getMerchantId());
        refundOrder.setSysBrandId(orders.getSysBrandId());

        // 检查是否符合退款条件
        checkRefund(refundOrder, orderItems, orders);
        // 判断是否是二次申请退款
        if (refundOrder.getAuditStatus() != null && refundOrder.getAuditStatus() == (byte) 3) {
            // 使用审核失败退单id
            RefundOrder rf = new RefundOrder();
            rf.setRefundNo(refundOrder.getRefundNo());
            rf.setAuditStatus(new Byte("2"));
            rf.setValid(1);
            rf = refundOrderMapper.selectOne(rf);

            if (rf != null) {
                RefundOrder rfo = new RefundOrder();
                rfo.setAuditStatus(new Byte("0"));
                rfo.setAuditAt(new Date());
                rfo.setGmtModified(new Date());
                rfo.setId(rf.getId());
                rfo.setRefundType(refundOrder.getRefundType());
                rfo.setRefundReason(refundOrder.getRefundReason());
                rfo.setRefundShippingNo(refundOrder.getRefundShippingNo());
                // 判断是否最后一个售后的商品，如果是且未发货，退运费
                Example orderItemsExample = new Example(OrderItems.class);
                Example.Criteria criteria = orderItemsExample.createCriteria();
                criteria.andEqualTo("orderNo", refundOrder.getOrderNo());
                int orderItemsCount = orderItemsMapper.selectCountByExample(orderItemsExample);
                log.info("RefundOrderServiceImpl#updateRefundStatus orderItemsCount:{}", orderItemsCount);
                criteria.andEqualTo("refundStatus", RefundStatus.SUCCESS);
                int orderItemsAlreadyRefundCount = orderItemsMapper.selectCountByExample(orderItemsExample);
                log.info("RefundOrderServiceImpl#updateRefundStatus orderItemsAlreadyRefundCount:{}", orderItemsAlreadyRefundCount);
                if (orderItemsCount - orderItemsAlreadyRefundCount == 1
                        && LogisticsStatusEnum.UN_SEND.equals(orders.getLogisticsStatus())) {
                    rfo.setRefundShippingFee(orders.getShippingFee());
                }
                refundOrderMapper.updateByPrimaryKeySelective(rfo);

            } else {
                throw new CustomException("退款单未找到，请重新检查");
            }
        } else {

            if (!orderItems.getRefundStatus().equals(RefundStatus.NONE)) {
                throw new CustomException("商品已申请退款中");
            }
            // 生成退单id
            String refundNo = DateUtil.format(LocalDateTime.now(), "yyyyMMddHHmmss")
                    + RandomCodeUtil.randCode(10);
            Date date = new Date();
            refundOrder.setOrderNo(orderItems.getOrderNo());
            refundOrder.setMerchantId(orderItems.getMerchantId());
            refundOrder.setUserId(orders.getUserId());
            refundOrder.setUserName(orders.getUserName());
            refundOrder.setUserNo(orders.getUserNo());
            refundOrder.setItemId(orderItems.getId());
            refundOrder.setRefundAt(date);
            refundOrder.setGmtCreate(date);
            refundOrder.setGmtModified(date);
            refundOrder.setRefundQuantity(orderItems.getSaleQuantity());
            // 添加退单id
            refundOrder.setRefundNo(refundNo);
            if (orders.getPriceSystem().equals(0)) {
                refundOrder.setItemAmout(orderItems.getItemsPayAmount());
                refundOrder.setRefundIntegral(orderItems.getDeductionIntegral());
                refundOrder.setRefundBalance(orderItems.getDeductionBalance());
            } else {
                refundOrder.setRefundIntegral(Integer.parseInt(orders.getPoints() + ""));
                refundOrder.setRefundBalance(BigDecimal.ZERO);
            }
            log.info("订单退款的金额：{}", orderItems.getWepayAmount());
            refundOrder.setRefundAmount(orderItems.getWepayAmount());
            refundOrderMapper.insertSelective(refundOrder);
            orderItems.setRefundStatus(RefundStatus.REFUND);
            orderItemsMapper.updateByPrimaryKeySelective(orderItems);
            // 扩展 更改退款状态
            Integer presellStatus = orders.getPresellStatus();
            if (!OrderPreSellStatusEnum.NONE.getCode().equals(presellStatus)) {
                orderPresellExpandService.refundModify(orderItems.getOrderNo(), refundNo);
            }

            // 发线下接口
            if (Integer.valueOf(ShippingModeEnum.SELF_MENTION.getCode()).equals(orders.getShippingMode())) {
                log.info("自提订单推送线下 orders:{}", JSON.toJSON(orders));
                SelfPickNoticeRequestVO requestVO = new SelfPickNoticeRequestVO();
                requestVO.setBuyerName(orders.getUserName());
                requestVO.setBuyerPhone(orders.getMobile());
                requestVO.setOrderNo(orders.getOrderNo());
                requestVO.setRefundTime(
                        com.lanlania.fastboot.quatatec.utils.DateUtil.format(refundOrder.getGmtCreate(), com.lanlania.fastboot.quatatec.utils.DateUtil.ymdhms));
                requestVO.setSysBrandId(orders.getSysBrandId());
                requestVO.setSysCompanyId(orders.getSysCompanyId());
                requestVO.setOfflineStoreId(orders.getPickStoreId());
                requestVO.setWxNick(orders.getUserName());
                scheduledThreadPoolExecutor.execute(() -> {
                    try {
                        quatatecInterface.selfPickedOrderNoticeShow(requestVO, quatatecProperties.getShowSelfPickedOrderRefundNoticeUrl());
                    } catch (Exception e) {
                        e.printStackTrace();
                        log.info(e.getMessage());
                    }
                });
            }
        }
    }


    /**
     * 检查是否符合退款条件
     */
    private void checkRefund(RefundOrder refundOrder, OrderItems orderItems, Orders orders) {
        if (!LogisticsStatusEnum.UN_SEND.equals(orders.getLogisticsStatus())) {
            // 检查确认收货之后是否超过多少天
            checkRefundCondition(orders);
            // 检查是否退货有物流信息
            if (refundOrder.getRefundType() == 2) {
                InputValidator.checkEmpty(refundOrder.getRefundShippingNo(), "退货物流编号");
            }

            Config config = CommonConfigServiceImpl.findSysConfig(refundOrder.getMerchantId());
            Integer awaitOrderReturn = config.getAwaitOrderReturn();
            Integer awaitOrderConfirm = config.getAwaitOrderConfirm();

            Calendar cl = Calendar.getInstance();
            Date receiptAt = orders.getReceiptAt();
            if (receiptAt != null) {
                //订单已收货
                log.info("订单已退单,时间:{},awaitOrderReturn:{}", receiptAt, awaitOrderReturn);
                cl.setTime(receiptAt);
                // 增加可售后天数
                cl.add(Calendar.DAY_OF_YEAR, awaitOrderReturn);
            } else {
                //订单已发货
                receiptAt = orders.getShippingAt();
                log.info("订单已发货,时间:{},awaitOrderReturn:{},awaitOrderConfirm:{}",
                        new Object[]{receiptAt, awaitOrderReturn, awaitOrderConfirm});
                cl.setTime(receiptAt);
                // 增加可售后天数 = 可售后天数+确认收货天数
                cl.add(Calendar.DAY_OF_YEAR, awaitOrderReturn + awaitOrderConfirm);
            }
            Date returnDate = cl.getTime();
            if (returnDate.before(new Date())) {
                throw new CustomException("您的订单已完成多日无法申请售后");
            }
        }


    }

    /**
     * 检查是否超过可申请售后天数
     */
    private void checkRefundCondition(Orders orders) {
        if (orders.getReceiptAt() == null) {
            return;
        }
        Config sysConfig = configService.findSysConfig(orders.getMerchantId());
        // 订单确认收货 awaitOrderReturn天后不能申请售后
        if (System.currentTimeMillis() - orders.getReceiptAt().getTime()
                > sysConfig.getAwaitOrderReturn() * 24 * 3600 * 1000L) {
            throw new CustomException("订单确认收货" + sysConfig.getAwaitOrderReturn() + "天后不能申请售后");
        }
    }


    @Override
    public JsPayResponse payment(Integer ordersId, String appid) {
        InputValidator.checkNull(ordersId, "订单ID");
        Orders orders = ordersMapper.selectByPrimaryKey(ordersId);
        // 支付前验证收货信息
        checkOrdersShippingInfo(orders);
        WechatJsPayDTO wechatJsPayDTO = WechatJsPayDTO.builder().appid(appid).isTest(wechatProperties.isTest()).body(wechatProperties.getPay().getBody()).notifyUrl(wechatProperties.getUrls().get("pay-notify")).openid(orders.getWechatOpenid()).orderNo(orders.getOrderNo()).totalFee(orders.getPayAmount()).build();
        // 扩展业务接入
        Integer presellStatus = orders.getPresellStatus();
        if (!OrderPreSellStatusEnum.NONE.getCode().equals(presellStatus)) {
            wechatJsPayDTO = orderPayConfirmService.payment(orders, appid);
        }
        log.info("获取微信支付签名====>{}", JSONObject.toJSONString(wechatJsPayDTO));
        return prePay(wechatJsPayDTO, orders.getMerchantId());
    }

    /**
     * 微信支付
     */
    private JsPayResponse prePay(WechatJsPayDTO wechatJsPayDTO, Integer merchantId) {
        // 获取品牌微信支付配置
        Example example = new Example(WechatMchNew.class);
        example.createCriteria().andEqualTo("merchantId", merchantId);
        WechatMchNew mchNew = wechatMchNewMapper.selectOneByExample(example);
        if (mchNew == null) {
            throw new CustomException("品牌ID:" + merchantId + ",未操作微信支付配置");
        }
        WechatMp wechatMp = new WechatMp();
        wechatMp.setAppid(mchNew.getAppId());

        WechatMch wechatMch = new WechatMch();
        wechatMch.setMchKey(mchNew.getMchKey());
        wechatMch.setMchNo(mchNew.getMchNo());
        wechatMch.setP12(mchNew.getP12());
        Wepay wepay = wechatService.getWepay(wechatMp, wechatMch);

        JsPayRequest jsPayRequest = new JsPayRequest();
        jsPayRequest.setBody(wechatJsPayDTO.getBody());
        jsPayRequest.setOutTradeNo(wechatJsPayDTO.getOrderNo());
        jsPayRequest.setTotalFee(wechatJsPayDTO.getTotalFee().multiply(new BigDecimal("100")).intValue());
        jsPayRequest.setOpenId(wechatJsPayDTO.getOpenid());
        jsPayRequest.setClientIp(IpAddressHelper.getRemoteHost(
                ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest()));
        jsPayRequest.setNotifyUrl(wechatJsPayDTO.getNotifyUrl());
        jsPayRequest.setTimeStart(LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));

        log.info("微信支付签名参数===>{}", JSONObject.toJSONString(jsPayRequest));
        return wepay.pay().jsPay(jsPayRequest);
    }

    private void checkOrdersShippingInfo(Orders orders) {
        if (orders.getShippingMode().equals(0)) {
            InputValidator.checkEmpty(orders.getShippingName(), "收货人姓名");
            InputValidator.checkEmpty(orders.getShippingMobile(), "手机号码");
            InputValidator.checkEmpty(orders.getShippingProvince(), "省份");
            InputValidator.checkEmpty(orders.getShippingCity(), "城市");
            InputValidator.checkEmpty(orders.getShippingDistrict(), "地区");
            InputValidator.checkEmpty(orders.getShippingAddress(), "详细地址");
        } else {
            InputValidator.checkEmpty(orders.getPickStoreId(), "自提门店ID");
            InputValidator.checkEmpty(orders.getPickStoreName(), "自提门店名称");
        }
    }
}
