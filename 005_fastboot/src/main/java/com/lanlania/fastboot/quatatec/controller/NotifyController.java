/*
 * Receives WeChat Pay notifications for payments, refunds and group-buy refunds, and turns each
 * into order, stock and message updates. Each endpoint reads the XML body into a map, looks up the
 * merchant's payment configuration, and answers with a SUCCESS or FAIL XML reply; an exception
 * thrown while the request is handled is logged and answered with FAIL. Refund notices carry an
 * encrypted req_info field, which decryptData opens with a key derived from the merchant key.
 * Markers inside the trade or refund number (FIRST, LAST, REPART, REBALANCE) send deposit-presale
 * orders to their own handlers, and those handlers end in refundProcessing or orderProcessing.
 * Much of the follow-up work runs on the shared scheduled pool, so it can finish after the reply
 * has been sent.
 */
package com.lanlania.fastboot.quatatec.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mzlion.core.lang.Assert;
import com.lanlania.fastboot.quatatec.config.QuatatecProperties;
import com.lanlania.fastboot.quatatec.config.MallWechatException;
import com.lanlania.fastboot.quatatec.entity.GoodsSkuDetail;
import com.lanlania.fastboot.quatatec.entity.GoodsSpec;
import com.lanlania.fastboot.quatatec.entity.OrderItems;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.RefundOrder;
import com.lanlania.fastboot.quatatec.entity.WechatMchNew;
import com.lanlania.fastboot.quatatec.enums.OrderPreSellPayTypeEnum;
import com.lanlania.fastboot.quatatec.enums.OrderPreSellStatusEnum;
import com.lanlania.fastboot.quatatec.enums.OrdersStatusEnum;
import com.lanlania.fastboot.quatatec.enums.PushFlagEnum;
import com.lanlania.fastboot.quatatec.enums.RefundStatus;
import com.lanlania.fastboot.quatatec.enums.ShippingModeEnum;
import com.lanlania.fastboot.quatatec.enums.WXMsgTemplate.WXMsgTemplateTypeEnum;
import com.lanlania.fastboot.quatatec.event.RefundEvent;
import com.lanlania.fastboot.quatatec.event.payorder.impl.OrderPayEnterpriseListener;
import com.lanlania.fastboot.quatatec.mapper.GoodsSpecMapper;
import com.lanlania.fastboot.quatatec.mapper.OrdersMapper;
import com.lanlania.fastboot.quatatec.mapper.WechatMchNewMapper;
import com.lanlania.fastboot.quatatec.newmapper.ConfigPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.OrderItemsPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.OrdersPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.WechatMchPOMapper;
import com.lanlania.fastboot.quatatec.po.ConfigPO;
import com.lanlania.fastboot.quatatec.po.ConfigPOExample;
import com.lanlania.fastboot.quatatec.po.OrderItemsPO;
import com.lanlania.fastboot.quatatec.po.OrderItemsPOExample;
import com.lanlania.fastboot.quatatec.po.OrderPresellExpandPO;
import com.lanlania.fastboot.quatatec.po.OrdersPO;
import com.lanlania.fastboot.quatatec.po.OrdersPOExample;
import com.lanlania.fastboot.quatatec.service.AssembleService;
import com.lanlania.fastboot.quatatec.service.QuatatecInterface;
import com.lanlania.fastboot.quatatec.service.GoodsSkuDetailService;
import com.lanlania.fastboot.quatatec.service.OrderPresellExpandService;
import com.lanlania.fastboot.quatatec.service.OrdersService;
import com.lanlania.fastboot.quatatec.service.OrdersServiceImpl;
import com.lanlania.fastboot.quatatec.service.RefundOrderService;
import com.lanlania.fastboot.quatatec.service.SendOrderMsgRecordService;
import com.lanlania.fastboot.quatatec.service.impl.CommonOrdersServiceImpl;
import com.lanlania.fastboot.quatatec.service.seckill.SecKillGoodsStockService;
import com.lanlania.fastboot.quatatec.service.wx_msg_notice.WXMsgNoticeService;
import com.lanlania.fastboot.quatatec.utils.DateUtil;
import com.lanlania.fastboot.quatatec.vo.selfpick.SelfPickNoticeRequestVO;
import com.lanlania.fastboot.quatatec.vo.wx_msg_template.WXMsgTemplateNoticeVO;
import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.starter.wechat.service.WechatService;
import com.lanlania.wechat.util.XmlUtil;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.servlet.http.HttpServletRequest;

import me.hao0.wepay.core.Wepay;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.util.CollectionUtils;
import org.springframework.util.DigestUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import tk.mybatis.mapper.entity.Example;

/**
 * 微信支付及退款回调
 */

@RestController
@RequestMapping("/notify")
public class NotifyController {

    private static final Logger log = LoggerFactory.getLogger(NotifyController.class);

    /**
     * Value that return_code, result_code and refund_status must equal before a notification is
     * acted on.
     */
    public static final String SUCCESS = "SUCCESS";

    private static final String ALGORITHM = "AES";

    /**
     * Transformation used by decryptData: AES in ECB mode with PKCS5 padding, so the
     * Base64-decoded req_info must be a whole number of 16-byte blocks.
     */
    private static final String ALGORITHM_MODE_PADDING = "AES/ECB/PKCS5Padding";

    @Autowired
    private GoodsSkuDetailService goodsSkuDetailService;

    @Resource
    private OrdersService orderService;

    @Autowired
    private WXMsgNoticeService wxMsgNoticeService;

    @Autowired
    private QuatatecProperties quatatecProperties;

    @Resource
    private WechatService wechatService;

    @Resource
    private RefundOrderService refundOrderService;

    @Resource
    private QuatatecInterface quatatecInterface;

    @Resource
    private WechatMchNewMapper wechatMchNewMapper;

    @Resource
    private AssembleService assembleService;

    @Resource
    private ConfigPOMapper configPOMapper;

    @Resource
    private GoodsSpecMapper goodsSpecMapper;

    @Autowired
    private ApplicationContext applicationContext;

    @Autowired
    private SecKillGoodsStockService secKillGoodsStockService;

    /**
     * Shared pool for presale and post-payment work that runs off the request thread;
     * bookingRefundProcessingLast also uses it to delay a task by 5 seconds.
     */
    @Autowired
    private ScheduledThreadPoolExecutor scheduledThreadPoolExecutor;

    @Autowired
    private SendOrderMsgRecordService sendOrderMsgRecordService;

    @Resource
    private OrderItemsPOMapper orderItemsPOMapper;

    @Resource
    private OrdersPOMapper ordersPOMapper;

    @Autowired
    private OrderPresellExpandService orderPresellExpandService;

    @Resource
    private WechatMchPOMapper wechatMchPOMapper;

    @Autowired
    private OrdersServiceImpl ordersService;

    @Autowired
    private CommonOrdersServiceImpl commonOrdersService;

    @Resource
    private OrdersMapper ordersMapper;

    @Autowired
    private OrderPayEnterpriseListener orderPayEnterpriseListener;


    /**
     * Refund notification endpoint: it decrypts req_info, checks refund_status, and sends the
     * refund number down the deposit, virtual sub-order or plain refund path. It replies SUCCESS
     * only when every synchronous step returns without an exception.
     */
    @PostMapping(value = "/wechat/refund")
    public String refundcallback(HttpServletRequest request) {
        try {
            // The body is read straight from the request stream, so it is parsed only this once
            // and the resulting map is used for everything that follows.
            Map<String, String> paymentMap = XmlUtil.readStringXmlOut(request.getInputStream());
            String return_code = paymentMap.get("return_code");
            String appid = paymentMap.get("appid");
            log.info("refundcallback paymentMap==>" + JSONObject.toJSONString(paymentMap));
            // The merchant row is matched on appid alone; if several rows share the appid, the key
            // of the first one returned decrypts req_info.
            Example example = new Example(WechatMchNew.class);
            example.createCriteria().andEqualTo("appId", appid);
            List<WechatMchNew> mchNewList = wechatMchNewMapper.selectByExample(example);
            // An unknown appid throws here; the outer catch turns that into the FAIL reply.
            if (CollectionUtils.isEmpty(mchNewList)) {
                throw new CustomException("appid=" + appid + ",未完成微信支付配置");
            }
            WechatMchNew mchNew = mchNewList.get(0);

            // return_code is checked only after the merchant lookup, so an unknown appid fails
            // before this point. A missing return_code makes equals throw, which also ends in
            // FAIL.
            if (!return_code.equals(SUCCESS)) {
                return "<xml><return_code><![CDATA[FAIL]]></return_code><return_msg><![CDATA[参数格式校验失败]]></return_msg></xml>";
            }
            String req_info = paymentMap.get("req_info");
            // req_info holds the refund details as encrypted XML; they are decrypted with this
            // merchant's key and parsed into a second map.
            String s = decryptData(req_info, mchNew.getMchKey());
            Map<String, String> stringStringMap = XmlUtil.readStringXmlOut(s);
            log.info("refundcallback req_info==>" + JSONObject.toJSONString(stringStringMap));
            String out_refund_no = stringStringMap.get("out_refund_no"); // 获取商户退款单号

            String refund_status = stringStringMap.get("refund_status");
            // Any refund_status other than SUCCESS gets the FAIL reply, and no order or stock data
            // changes.
            if (!refund_status.equals(SUCCESS)) {
                return "<xml><return_code><![CDATA[FAIL]]></return_code><return_msg><![CDATA[参数格式校验失败]]></return_msg></xml>";
            }
            log.info("成功进行退款回调");


            // Example: "A77FIRST" goes to the deposit handler, and the second if below skips the
            // plain path because the number contains FIRST. "A77LAST" goes to the balance handler
            // the same way.
            if (out_refund_no.contains("FIRST")) {
                //定金预售订单, 处理定金退款成功的逻辑
                bookingRefundProcessingFirst(out_refund_no);
            } else if (out_refund_no.contains("LAST")) {
                //定金预售订单, 处理尾款退款成功的逻辑
                bookingRefundProcessingLast(out_refund_no);
            }
            // Example: "REPARTX88" becomes order number X88, and only that order's first valid
            // item is marked refunded. This check is separate from the one above, so a number that
            // holds both FIRST and REPART runs both handlers.
            if (out_refund_no.contains("REPART") || out_refund_no.contains("REBALANCE")) {
                //定金预售虚拟子订单退款处理（包含尾款及定金的子订单）
                String orderNo = out_refund_no.replace("REPART", "").replace("REBALANCE", "");
                refundVirtualProcessing(orderNo);
            } else if (!out_refund_no.contains("FIRST") && !out_refund_no.contains("LAST")) {
                String refundNo = out_refund_no.replace("FIRST", "").replace("LAST", "");
                refundProcessing(refundNo);
            }
            return "<xml><return_code><![CDATA[SUCCESS]]></return_code><return_msg><![CDATA[OK]]></return_msg></xml>";
        } catch (Exception e) {
            log.warn(e.getMessage(), e);
        }
        return "<xml><return_code><![CDATA[FAIL]]></return_code><return_msg><![CDATA[参数格式校验失败]]></return_msg></xml>";
    }

    /***
     * 更新定金预售虚拟子订单退款状态
     */
    private void refundVirtualProcessing(String orderNo) {
        // Uses the first valid item of the order; an empty result makes get(0) throw, and that
        // exception is rethrown like any other failure.
        try {
            OrderItemsPOExample orderItemsPOExample = new OrderItemsPOExample();
            orderItemsPOExample.createCriteria().andOrderNoEqualTo(orderNo).andValidEqualTo(Boolean.TRUE);
            List<OrderItemsPO> orderItemsPOS = orderItemsPOMapper.selectByExample(orderItemsPOExample);
            // Only id and refundStatus are set on this object, so the update touches just the
            // refund status of that one item.
            OrderItems orderItems = new OrderItems();
            orderItems.setId(orderItemsPOS.get(0).getId());
            orderItems.setRefundStatus(RefundStatus.SUCCESS);
            orderService.updateRefundItems(orderItems);
        } catch (Exception e) {
            log.error("更新定金预售虚拟订单 orderItem状态失败:{}", e);
            // The rethrow lets refundcallback send FAIL instead of SUCCESS when the item could not
            // be updated.
            throw new RuntimeException(e);
        }
    }

    /**
     * 处理定金订单_定金退款回调
     *
     * @param out_refund_no
     */
    private void bookingRefundProcessingFirst(String out_refund_no) {
        // refundSuccess takes the marked refund number and returns the presale record, which holds
        // the order id and the refund number used for the full refund.
        log.info("定金预售订单_定金退款回调成功处理!");
        //更新订单状态
        OrderPresellExpandPO orderPresellExpandPO = orderPresellExpandService.refundSuccess(out_refund_no);
        Integer orderId = orderPresellExpandPO.getOrderId();
        OrdersPO ordersPO = ordersPOMapper.selectByPrimaryKey(orderId);

        String refundNo = orderPresellExpandPO.getRefundNo();
        //定金退款成功 更新实际退款
        Integer presellStatus = ordersPO.getPresellStatus();
        // The full refund runs here only when the order is in PART_PAY_PORTION (deposit paid,
        // balance not yet paid). Orders in other states only get the presale record updated.
        if (OrderPreSellStatusEnum.PART_PAY_PORTION.getCode().equals(presellStatus)) {
            // 实际退款
            refundProcessing(refundNo);
        }
    }

    /**
     * 退款成功归还库存
     * @param orderItemId
     */
    private void skuStockRefund(Integer orderItemId) {
        // Gives back the stock of one order item by sending its sale quantity, negated, to the
        // stock-deduction service.
        log.info("skuStockRefund#orderItemId#256:{}", orderItemId);
        // 以负数量扣减库存，即归还库存
        OrderItemsPOExample orderItemsPOExample = new OrderItemsPOExample();
        // Matching on the primary key yields at most one row; an unknown id yields an empty list,
        // and then nothing is returned to stock.
        orderItemsPOExample.createCriteria().andIdEqualTo(orderItemId);
        List<OrderItemsPO> orderItemsPOS = orderItemsPOMapper.selectByExample(orderItemsPOExample);
        log.info("skuStockRefund#orderItemsPOS#256:{}", JSON.toJSONString(orderItemsPOS));
        List<GoodsSkuDetail> customSkuInfo = this.convertToSkuInfo(orderItemsPOS);
        // Example: a sale quantity of 3 becomes -3, so the deduction call adds 3 units back to
        // that SKU.
        customSkuInfo.forEach(o -> o.setStock(-o.getStock()));
        goodsSkuDetailService.inventoryReduction(customSkuInfo);
    }

    /**
     * Copies goods id, SKU number, name and sale quantity from each order item into a new SKU
     * record; the sale quantity goes into the stock field. An empty list gives an empty list.
     */
    private List<GoodsSkuDetail> convertToSkuInfo(final List<OrderItemsPO> orderItems) {
        final List<GoodsSkuDetail> skuInfoList = new ArrayList<>();
        for (final OrderItemsPO item : orderItems) {
            final GoodsSkuDetail skuInfo = new GoodsSkuDetail();
            skuInfo.setGoodsId(item.getGoodsId());
            skuInfo.setSkuNo(item.getGoodsSkuNo());
            skuInfo.setGoodsName(item.getGoodsName());
            skuInfo.setStock(item.getSaleQuantity());
            skuInfoList.add(skuInfo);
        }
        return skuInfoList;
    }


    /**
     * 处理定金订单_尾款退款回调
     *
     * @param out_refund_no
     */
    private void bookingRefundProcessingLast(String out_refund_no) {
        log.info("定金预售订单_尾款退款回调成功处理!");
        // Same presale update as the deposit path, but here the full refund runs only for orders
        // in PART_PAY_ALL (deposit and balance both paid).
        OrderPresellExpandPO orderPresellExpandPO = orderPresellExpandService.refundSuccess(out_refund_no);
        Integer orderId = orderPresellExpandPO.getOrderId();
        OrdersPO ordersPO = ordersPOMapper.selectByPrimaryKey(orderId);

        // 退款成功 更新实际退款
        String refundNo = orderPresellExpandPO.getRefundNo();
        //尾款退款成功 更新实际退款
        Integer presellStatus = ordersPO.getPresellStatus();
        if (OrderPreSellStatusEnum.PART_PAY_ALL.getCode().equals(presellStatus)) {
            // The refund runs on the pool 5 seconds later, not inline, so this callback returns
            // SUCCESS before that refund has run.
            scheduledThreadPoolExecutor.schedule(() -> {
                log.info("定金预售订单_尾款退款延迟更新实际退单!");

                //5s后执行
                refundProcessing(refundNo);
            }, 5, TimeUnit.SECONDS);
        }
    }

    /**
     * Plain refund path. It loads the refund order, sends the external refund notice, marks the
     * message record, returns stock when the merchant's config asks for it, restores seckill
     * stock, pushes the refund offline through an event, marks the item refunded, and closes the
     * order once every valid item is refunded.
     */
    private void refundProcessing(String out_refund_no) {
        /**
         * 数据更新,通知bizvane
         * 更新退款单结果状态
         */
        RefundOrder refundOrder = (RefundOrder) refundOrderService.findById(out_refund_no);
        log.info("相关退单数据：{}", JSON.toJSON(refundOrder));
        quatatecInterface.notifyRefundApplied(refundOrder);
        // Failures in this block (record update, missing merchant id or config, stock return) are
        // only logged, and the steps after the catch still run.
        try {
            sendOrderMsgRecordService.updateRefundOrderSuccess(out_refund_no);
            if (refundOrder.getMerchantId() == null) {
                throw new MallWechatException("退单商户id不存在");
            }
            ConfigPOExample configPOExample = new ConfigPOExample();
            configPOExample.createCriteria().andValidEqualTo(Boolean.TRUE).andMerchantIdEqualTo(refundOrder.getMerchantId());
            List<ConfigPO> configPOS = configPOMapper.selectByExample(configPOExample);
            log.info("refundProcessing#configPOS#328:{}", JSON.toJSONString(configPOS));

            if (CollectionUtils.isEmpty(configPOS)) {
                throw new MallWechatException("商户配置不存在");
            }
            ConfigPO configPO = configPOS.get(0);
            // SKU stock is returned only when the merchant's first valid config row has
            // apiInventoryUpdate set; otherwise stock is left as it is.
            if (configPO.getApiInventoryUpdate()) {
                // 若接入中台库存 则走中台进行处理
                log.info("refundProcessing#skuStockRefund_start#334");
                //退款成功, 归还库存 退款订单详情
                skuStockRefund(refundOrder.getItemId());
            }

        } catch (Exception e) {
            log.error("退单:{}更新确认退款状态失败", out_refund_no, e);
        }
        //秒杀退款回滚库存
        secKillGoodsStockService.inventoryIncrease(refundOrder.getOrderNo());

        try {
            // The full order is fetched by order number and item id so buildForOffLine can copy
            // its items and store and guide fields onto the refund.
            Orders orders = orderService.findOneByCondition(refundOrder.getOrderNo(), refundOrder.getItemId());
            refundOrder = buildForOffLine(refundOrder, orders);
            refundOrder.getItems().forEach(e -> {
                String specIds = e.getSpecIds();
                // Builds specCode from at most the first two ids. Example: specIds "12,34" gives
                // specCode "<code of 12>,<code of 34>"; any third id is ignored.
                if (!StringUtils.isEmpty(specIds)) {
                    String[] split = specIds.split(",");
                    if (split != null && split.length > 0) {
                        if (split.length >= 1) {
                            GoodsSpec goodsSpec = goodsSpecMapper.selectByPrimaryKey(split[0]);
                            e.setSpecCode(goodsSpec.getSpecCode());
                        }
                        if (split.length >= 2) {
                            GoodsSpec goodsSpec = goodsSpecMapper.selectByPrimaryKey(split[1]);
                            e.setSpecCode(e.getSpecCode() + "," + goodsSpec.getSpecCode());
                        }
                    }
                }

            });
            // refundType 1 selects the REFUND push flag; any other value selects REFUND_GOODS. A
            // null refundType throws and skips the remaining steps in this block.
            Integer pushFlag = refundOrder.getRefundType().equals(1) ? PushFlagEnum.REFUND.getPushFlag() : PushFlagEnum.REFUND_GOODS.getPushFlag();
            RefundEvent refundEvent = new RefundEvent(applicationContext, refundOrder, pushFlag);
            // The refund event is published before the item's status changes, so listeners see the
            // refund while the item is not yet marked SUCCESS.
            applicationContext.publishEvent(refundEvent);
            log.info("微信付款推送线下完成");

            /**
             * 1.更新订单详情状态
             */
            OrderItems orderItems = new OrderItems();
            orderItems.setId(refundOrder.getItemId());
            orderItems.setRefundStatus(RefundStatus.SUCCESS);
            // This item must be marked SUCCESS before the check below; otherwise it would still
            // count as not refunded and the order would never close.
            orderService.updateRefundItems(orderItems);

            /**
             * 2.判断是否是全单退款
             */
            OrderItemsPOExample checkAllRefunded = new OrderItemsPOExample();
            checkAllRefunded.createCriteria().andValidEqualTo(Boolean.TRUE).andOrderNoEqualTo(refundOrder.getOrderNo())
                    .andRefundStatusNotEqualTo(RefundStatus.SUCCESS.toString());
            // Counts the valid items of the order whose refund status is not SUCCESS; an empty
            // result means every item has been refunded.
            List<OrderItemsPO> orderItemsPOS = orderItemsPOMapper.selectByExample(checkAllRefunded);
            log.info("Item Not In Refund Success:{}", JSON.toJSON(orderItemsPOS));
            if (CollectionUtils.isEmpty(orderItemsPOS)) {
                log.info("Close Order");
                // Only orderStatus is set, and the selective update writes only non-null fields,
                // so the valid order rows with this number change only their status, to FAIL.
                OrdersPO allRefundUpdate = new OrdersPO();
                allRefundUpdate.setOrderStatus(OrdersStatusEnum.FAIL.toString());
                OrdersPOExample allRefundUpdateExample = new OrdersPOExample();
                allRefundUpdateExample.createCriteria().andValidEqualTo(Boolean.TRUE).andOrderNoEqualTo(refundOrder.getOrderNo());
                ordersPOMapper.updateByExampleSelective(allRefundUpdate, allRefundUpdateExample);
            }
        } catch (Exception e) {
            // Errors in the push and status steps are logged only; the caller still sees a normal
            // return.
            log.warn(e.getMessage(), e);
        }
    }

    /**
     * Opens req_info: Base64-decodes it and decrypts it with AES/ECB/PKCS5Padding. The key is the
     * lowercase hex MD5 of the merchant key, which is 32 ASCII characters, so the key is 32 bytes
     * (AES-256). Both getBytes and new String use the platform's default charset.
     */
    public static String decryptData(String base64Data, String mchKey)
            throws Exception {
        Cipher cipher = Cipher.getInstance(ALGORITHM_MODE_PADDING);
        SecretKeySpec key = new SecretKeySpec(DigestUtils.md5DigestAsHex(mchKey.getBytes()).toLowerCase().getBytes(), ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] bytes = cipher.doFinal(Base64.getDecoder().decode(base64Data));
        return new String(bytes);
    }

    /**
     * Copies the order's items and its store, guide, card and ERP fields onto the refund order and
     * returns the same object. The goods name is taken from the first item, so an order with no
     * items throws here.
     */
    private RefundOrder buildForOffLine(RefundOrder refundOrder, Orders orders) {
        refundOrder.setItems(orders.getItems());
        refundOrder.setGoodsName(orders.getItems().get(0).getGoodsName());
        refundOrder.setVipName(orders.getVipName());
        refundOrder.setErpStoreId(orders.getErpStoreId());
        refundOrder.setErpStoreCode(orders.getErpStoreCode());
        refundOrder.setErpGuideCode(orders.getErpGuideCode());
        refundOrder.setErpGuideId(orders.getErpGuideId());
        refundOrder.setOfflineCardNo(orders.getOfflineCardNo());
        refundOrder.setErpId(orders.getErpId());
        return refundOrder;
    }


    /**
     * Payment notification endpoint: it checks result_code, finds the order and the merchant's
     * payment config, verifies the signature, and then handles a deposit, balance or ordinary
     * order. The reply is sent once the synchronous status update returns; the remaining work runs
     * on the pool.
     */
    @PostMapping(value = "/wechat/pay")
    public String paycallback(HttpServletRequest request) {

        try {
            Map<String, String> paymentMap = XmlUtil.readStringXmlOut(request.getInputStream());
            log.info("支付回调=>{}", JSONObject.toJSONString(paymentMap));
            String result_code = paymentMap.get("result_code");

            // 不处理 失败结果
            if (!result_code.equals(SUCCESS)) {
                return "<xml><return_code><![CDATA[FAIL]]></return_code><return_msg><![CDATA[参数格式校验失败]]></return_msg></xml>";
            }
            String out_trade_no = paymentMap.get("out_trade_no");
            String transaction_id = paymentMap.get("transaction_id");

            // Strips the deposit or balance marker to get the real order number. Example:
            // "SO100FIRST" and "SO100LAST" both become "SO100".
            String source_code = out_trade_no.replace("FIRST", "").replace("LAST", "");
            Orders orders1 = orderService.findOrderByOrderNo(source_code);


            log.info("根据支付回调查询的订单所在的商户id:{}", orders1.getMerchantId());
            Example example = new Example(WechatMchNew.class);
            // Config is matched on appid plus the order's merchant id, so an order that has no
            // merchant config gets a null mchNew and the FAIL reply.
            example.createCriteria().andEqualTo("appId", paymentMap.get("appid"))
                    .andEqualTo("merchantId", orders1.getMerchantId());
            WechatMchNew mchNew = (WechatMchNew) wechatMchNewMapper
                    .selectOneByExample(example);


            me.hao0.wechat.model.base.WechatMp wechatMp = new me.hao0.wechat.model.base.WechatMp();
            wechatMp.setAppid(mchNew.getAppId());
            me.hao0.wechat.model.base.WechatMch wechatMch = new me.hao0.wechat.model.base.WechatMch();
            wechatMch.setMchKey(mchNew.getMchKey());
            wechatMch.setMchNo(mchNew.getMchNo());
            wechatMch.setP12(mchNew.getP12());
            Wepay wepay = wechatService.getWepay(wechatMp, wechatMch);

            // The signature is checked against the merchant key before any order is changed; a
            // mismatch returns FAIL with no updates.
            Boolean signValid = wepay.notifies().verifySign(paymentMap);
            if (!signValid) {
                return "<xml><return_code><![CDATA[FAIL]]></return_code><return_msg><![CDATA[参数格式校验失败]]></return_msg></xml>";
            }
            Assert.notNull(out_trade_no, "out_trade_no null");
            // 订单处理逻辑
            if (out_trade_no.contains("FIRST")) {
                //定金  - 定金支付成功处理逻辑
                bookingOrderProcessingFirst(transaction_id, out_trade_no, orders1);
            } else if (out_trade_no.contains("LAST")) {
                //尾款 - 尾款支付成功处理逻辑
                bookingOrderProcessingLast(transaction_id, out_trade_no, source_code, orders1);
                //支付成功的订单，修改状态
                successOrder(transaction_id, source_code);
            } else {
                //非定金订单
                //支付成功的订单，修改状态
                successOrder(transaction_id, source_code);
                //普通订单 - 支付成功处理逻辑
                orderProcessing(transaction_id, source_code);
            }
            log.info("订单{}付款通知处理完毕.", out_trade_no);
            return "<xml><return_code><![CDATA[SUCCESS]]></return_code><return_msg><![CDATA[OK]]></return_msg></xml>";
        } catch (Exception e) {
            log.warn(e.getMessage(), e);
        }
        return "<xml><return_code><![CDATA[FAIL]]></return_code><return_msg><![CDATA[参数格式校验失败]]></return_msg></xml>";
    }

    /***
     *
     * 定金预售订单, 处理定金支付成功的逻辑
     * @param transaction_id
     * @param out_trade_no
     * @param orders
     */
    private void bookingOrderProcessingFirst(String transaction_id, String out_trade_no, Orders orders) {
        // All work runs on the pool, so the reply does not wait for the presale update or for the
        // job changes.
        log.info("定金预售订单 定金支付成功处理!");
        scheduledThreadPoolExecutor.execute(() -> {
            // Marks the deposit paid (PART_PAY_PORTION) and gets back the source order number used
            // to find the balance record. An exception here is outside the try and ends the task.
            String orderNo = orderPresellExpandService.paySuccess(out_trade_no,
                    transaction_id, OrderPreSellStatusEnum.PART_PAY_PORTION.getCode());
            try {
                //先取消定金对应的取消任务
                orderPresellExpandService.cancelClosePartOrderJob(orders.getId());
                OrderPresellExpandPO orderPresellExpandPO
                        = orderPresellExpandService.queryByOrderNoWithType(orderNo, OrderPreSellPayTypeEnum.PART_PAY_ALL.getCode());
                //创建尾款对应的取消定时任务
                orderPresellExpandService.addCloseBalanceOrderJob(orders.getId(), orderPresellExpandPO);
            } catch (Exception e) {
                log.error("取消预售订单  - 定金取消job error:{}", e);
            }
        });
    }

    /***
     *
     * 定金预售订单, 处理尾款支付成功的逻辑
     * @param transaction_id
     * @param out_trade_no
     * @param source_no
     * @param orders
     */
    private void bookingOrderProcessingLast(String transaction_id, String out_trade_no, String source_no, Orders orders) {
        log.info("定金预售订单 尾款支付成功处理!");
        scheduledThreadPoolExecutor.execute(() -> {
            // Marks the balance paid (PART_PAY_ALL), cancels the balance close job, and then runs
            // the ordinary post-payment steps against the source order number.
            orderPresellExpandService.paySuccess(out_trade_no, transaction_id,
                    OrderPreSellStatusEnum.PART_PAY_ALL.getCode());
            try {
                //先取消尾款对应的取消任务
                orderPresellExpandService.cancelCloseBalanceOrderJob(orders.getId());
            } catch (Exception e) {
                log.error("取消预售订单  - 尾款取消job error:{}", e);
            }
            log.info("定金预售订单 尾款支付成功处理 --> 源订单");
            // orderProcessing queues another task on the same pool, so the follow-up runs as a
            // second asynchronous step.
            orderProcessing(transaction_id, source_no);
        });
    }

    /***
     *
     * 支付成功的订单，修改状态
     * @param transaction_id
     * @param out_trade_no
     */
    private void successOrder(String transaction_id, String out_trade_no) {
        // Only the transaction id and the order number are set, and updateForPaySuccess takes
        // these as the paid order's identity.
        Orders orders = new Orders();
        orders.setTransactionId(transaction_id);
        orders.setOrderNo(out_trade_no);
        orderService.updateForPaySuccess(orders);
    }

    /***
     *
     * 普通订单 - 支付成功处理逻辑
     * @param transaction_id
     * @param out_trade_no
     */
    private void orderProcessing(String transaction_id, String out_trade_no) {
        // Three follow-up steps run in one pooled task: a self-pickup notice, the order
        // subscription message, and the marketing listener. Each has its own try, so a failure in
        // one does not skip the others.
        scheduledThreadPoolExecutor.execute(() -> {
            Orders orderByOrderNo = orderService.findOrderByOrderNo(out_trade_no);
            try {
                log.info("orderByOrderNo：{}out_trade_no:{}", JSON.toJSON(orderByOrderNo), out_trade_no);
                // The notice is sent only when the shipping mode equals the SELF_MENTION code;
                // other modes skip straight to the subscription message.
                if (Integer.valueOf(ShippingModeEnum.SELF_MENTION.getCode()).equals(orderByOrderNo.getShippingMode())) {
                    //自提推送
                    log.info("orderByOrderNo#startPush");
                    SelfPickNoticeRequestVO requestVO = new SelfPickNoticeRequestVO();

                    requestVO.setBuyerName(orderByOrderNo.getUserName());
                    requestVO.setBuyerPhone(orderByOrderNo.getMobile());
                    requestVO.setOrderNo(out_trade_no);
                    // The refund time is null because this notice is for a new paid order.
                    requestVO.setRefundTime(null);
                    requestVO.setSysBrandId(orderByOrderNo.getSysBrandId());
                    requestVO.setSysCompanyId(orderByOrderNo.getSysCompanyId());
                    requestVO.setOrderTime(DateUtil.format(orderByOrderNo.getGmtCreate(), DateUtil.ymdhms));
                    requestVO.setOfflineStoreId(orderByOrderNo.getPickStoreId());
                    requestVO.setWxNick(orderByOrderNo.getUserName());

                    // The notice is posted to the URL held in the application properties.
                    quatatecInterface.selfPickedOrderNoticeShow(requestVO, quatatecProperties.getShowSelfPickedOrderNoticeUrl());
                }
            } catch (Exception e) {
                e.printStackTrace();
                log.info(e.getMessage());
            }
            try {
                //微信模板下单订阅推送
                log.info("开始推送微信下单订阅消息");
                WXMsgTemplateNoticeVO wxMsgTemplateNoticeVO = new WXMsgTemplateNoticeVO();
                wxMsgTemplateNoticeVO.setMerchantId(orderByOrderNo.getMerchantId());
                wxMsgTemplateNoticeVO.setOrderId(orderByOrderNo.getId());
                wxMsgTemplateNoticeVO.setTemplateType(WXMsgTemplateTypeEnum.ADDORDER_NOTICE);
                // The template type ADDORDER_NOTICE selects the order-placed subscription message
                // for this merchant and order.
                wxMsgNoticeService.payOrderNoticePre(wxMsgTemplateNoticeVO);
            } catch (Exception e) {
                log.info(e.getMessage(), e);
            }
            try {
                //营销订单逻辑处理
                Orders param = new Orders();
                param.setId(orderByOrderNo.getId());

                // The order is reloaded with its details by id, because the listener needs a
                // fuller order than the one loaded above.
                Orders od = ordersMapper.selectOrdersDetailById(param);
                orderPayEnterpriseListener.dispose(od, od.getMerchantId());
            } catch (Exception e) {
                log.error("营销订单dispose ERROR:{}", e);
            }
        });
    }


    /**
     * Group-buy refund endpoint: it decrypts req_info the same way as refundcallback, then hands
     * the numeric refund number and the trade number to the group-buy service. It does no presale
     * routing and no stock or push steps.
     */
    @PostMapping(value = "/wechat/activityRefund")
    public String activityRefundcallback(HttpServletRequest request) {
        log.info("拼团退款进入");
        try {
            Map<String, String> paymentMap = XmlUtil.readStringXmlOut(request.getInputStream());
            String return_code = paymentMap.get("return_code");
            String appid = paymentMap.get("appid");
            String mchNo = paymentMap.get("mch_id");
            log.info("refundcallback paymentMap==>" + JSONObject.toJSONString(paymentMap));
            Example example = new Example(WechatMchNew.class);
            // Unlike refundcallback, the merchant is matched on mch_id, not on appid; the appid
            // appears only in the error message.
            example.createCriteria().andEqualTo("mchNo", mchNo);
            List<WechatMchNew> mchNewList = wechatMchNewMapper.selectByExample(example);
            if (CollectionUtils.isEmpty(mchNewList)) {
                throw new MallWechatException("appid=" + appid + ",未完成微信支付配置");
            }
            WechatMchNew mchNew = mchNewList.get(0);

            if (!return_code.equals(SUCCESS)) {
                return "<xml><return_code><![CDATA[FAIL]]></return_code><return_msg><![CDATA[参数格式校验失败]]></return_msg></xml>";
            }
            log.info("activityRefundcallback return_code is success");
            String req_info = paymentMap.get("req_info");
            String s = decryptData(req_info, mchNew.getMchKey());
            Map<String, String> stringStringMap = XmlUtil.readStringXmlOut(s);
            log.info("refundcallback req_info==>" + JSONObject.toJSONString(stringStringMap));
            String out_refund_no = stringStringMap.get("out_refund_no"); // 获取商户退款单号
            String out_trade_no = stringStringMap.get("out_trade_no");
            String refund_status = stringStringMap.get("refund_status");
            if (!refund_status.equals(SUCCESS)) {
                return "<xml><return_code><![CDATA[FAIL]]></return_code><return_msg><![CDATA[参数格式校验失败]]></return_msg></xml>";
            }
            log.info("成功进行拼团退款回调");
            // out_refund_no must be a decimal integer; any other value throws
            // NumberFormatException, which the catch turns into the FAIL reply.
            assembleService.updateActivityRefund(new Integer(out_refund_no), out_trade_no);
            return "<xml><return_code><![CDATA[SUCCESS]]></return_code><return_msg><![CDATA[OK]]></return_msg></xml>";
        } catch (Exception e) {
            log.warn(e.getMessage(), e);
        }
        return "<xml><return_code><![CDATA[FAIL]]></return_code><return_msg><![CDATA[参数格式校验失败]]></return_msg></xml>";
    }
}
