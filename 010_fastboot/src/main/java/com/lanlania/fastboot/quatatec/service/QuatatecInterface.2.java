package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mzlion.easyokhttp.HttpClient;
import com.lanlania.fastboot.quatatec.config.QuatatecProperties;
import com.lanlania.fastboot.quatatec.dto.OrdersDTO;
import com.lanlania.fastboot.quatatec.dto.RefundGoodsReq;
import com.lanlania.fastboot.quatatec.dto.RefundReq;
import com.lanlania.fastboot.quatatec.entity.OrderItems;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.RefundOrder;
import com.lanlania.fastboot.quatatec.enums.LogisticsStatusEnum;
import com.lanlania.fastboot.quatatec.enums.MallConnectorSendEnum;
import com.lanlania.fastboot.quatatec.enums.OrderActivityTypeEnum;
import com.lanlania.fastboot.quatatec.newmapper.CompanyBrandRelationPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.MerchantOfflineConfigPOMapper;
import com.lanlania.fastboot.quatatec.po.CompanyBrandRelationPO;
import com.lanlania.fastboot.quatatec.po.CompanyBrandRelationPOExample;
import com.lanlania.fastboot.quatatec.po.MerchantOfflineConfigPO;
import com.lanlania.fastboot.quatatec.po.MerchantOfflineConfigPOExample;
import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.util.StringUtils;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

@Component
public class QuatatecInterface {

    private static final Logger log = LoggerFactory.getLogger(QuatatecInterface.class);

    @Resource
    private QuatatecProperties quatatecProperties;

    @Resource
    private CompanyBrandRelationPOMapper companyBrandRelationPOMapper;

    /**
     * Injected as a lazy proxy, so the service bean is resolved on first use rather than when this
     * component is created.
     */
    @Autowired
    @Lazy
    private SendOrderMsgRecordService sendOrderMsgRecordService;

    @Resource
    private MerchantOfflineConfigPOMapper merchantOfflineConfigPOMapper;

    /**
     * Builds the paid-order payload, saves a send record and pushes the payload to the offline
     * connector unless the merchant has turned pushing off. Returns "success" when the push gets a
     * response that requestFail does not flag, or when pushing is off. Returns "fail" otherwise.
     * Exceptions thrown while building the payload are not caught: a null orderStatus, gmtCreate,
     * shippingMode, priceSystem or logisticsStatus, a non-numeric ordersActivityType, or an
     * activity code with no enum entry (requireNonNull) all reach the caller.
     */
    public String notifyPaidOrderInfoOffLine(Orders o) {
        log.info("QuatatecInterface#notifyPaidOrderInfoOffLine#order:{}", JSON.toJSONString(o));
        Integer merchantId = o.getMerchantId();

        MerchantOfflineConfigPOExample merchantOfflineConfigPOExample = new MerchantOfflineConfigPOExample();
        merchantOfflineConfigPOExample.createCriteria().andMerchantIdEqualTo(merchantId).andValidEqualTo(true);
        List<MerchantOfflineConfigPO> merchantOfflineConfigPOS = merchantOfflineConfigPOMapper.selectByExample(merchantOfflineConfigPOExample);

        // A new formatter per call, because SimpleDateFormat is not thread-safe and this component
        // is a shared singleton.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Prefix and path are joined as-is, so any separator must come from the configured values.
        String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getPaidOrdersInfoNotifyUrl();

        // A null deduction or points value is sent as "0". Later costPoints sends
        // deductionIntegral when priceSystem is 0 and points for any other value.
        String deductionIntegral = (o.getDeductionIntegral() == null ? BigDecimal.ZERO.toString() : o.getDeductionIntegral().toString());
        String points = (o.getPoints() == null ? BigDecimal.ZERO.toString() : o.getPoints().toString());

        // 企业信息
        OrderItems orderItems = o.getItems().get(0);
        // Company details come only from the first item, so the items list must not be empty or
        // the get(0) above throws.
        String corporation = orderItems.getCorporation();
        String corporationIdCard = orderItems.getCorporationIdCard();
        Integer sealType = orderItems.getSealType();
        String uniformSocialCreditCode = orderItems.getCreditCode();
        Integer type = orderItems.getCompanyType();
        String legalName = orderItems.getLegalName();


        // Brand id defaults to the merchant id when the merchant has no valid brand relation.
        Integer brandId = merchantId;
        CompanyBrandRelationPOExample companyBrandRelationPOExample = new CompanyBrandRelationPOExample();
        companyBrandRelationPOExample.createCriteria().andMerchantIdEqualTo(merchantId).andValidEqualTo(true);
        List<CompanyBrandRelationPO> companyBrandRelationPOS = companyBrandRelationPOMapper.selectByExample(companyBrandRelationPOExample);

        // With no relation this stays an empty object, so merchantCode and merchantName are sent
        // as its unset values. Only the first valid relation is used.
        CompanyBrandRelationPO companyBrandRelationPO = new CompanyBrandRelationPO();
        if (CollectionUtils.isNotEmpty(companyBrandRelationPOS)) {
            companyBrandRelationPO = companyBrandRelationPOS.get(0);
            brandId = companyBrandRelationPO.getBrandId();
        }

        // 表头对象信息
        OrdersDTO ordersDTO = OrdersDTO.builder()
                // 订单状态
                .orderStatus(o.getOrderStatus().toString())
                // 订单类型
                .orderTypeString(Objects.requireNonNull(OrderActivityTypeEnum.getNameByCode(Integer.parseInt(o.getOrdersActivityType()))).getDesc())
                // 会员手机号
                .vipPhone(o.getMobile())
                // ERP门店名称
                .erpStoreName(o.getErpStoreName())

                // 商家编码
                .merchantCode(companyBrandRelationPO.getMerchantCode())
                // 商家名称
                .merchantName(companyBrandRelationPO.getMerchantName())
                // 品牌id
                .brandId(brandId)

                // 凭证号
                .orderNo(o.getOrderNo())
                // 原交易单号
                .originalOrderNo(o.getOriginalOrderNo())
                // 下单时间
                .orderTime(sdf.format(o.getGmtCreate()))
                // 收货人姓名
                .consigneeName(o.getShippingName())
                // 电话
                .consigneePhone(o.getShippingMobile())
                // 省
                .consigneeProvince(o.getShippingProvince())
                // 市
                .consigneeCity(o.getShippingCity())
                // 区
                .consigneeArea(o.getShippingDistrict())
                // 街道
                .consigneeStreet("")
                // 详细地址
                .consigneeDetailed(o.getShippingAddress())

                // ERP门店id
                .erpId(StringUtils.isEmpty(o.getErpId()) ? "" : o.getErpId())

                .erpStoreId(o.getErpStoreId() == null ? "" : o.getErpStoreId().toString())

                .erpGuideId(o.getErpGuideId() == null ? "" : o.getErpGuideId().toString())

                .erpGuideCode(StringUtils.isEmpty(o.getErpGuideCode()) ? "" : o.getErpGuideCode().toString())

                .erpStoreCode(StringUtils.isEmpty(o.getErpStoreCode()) ? "" : o.getErpStoreCode().toString())

                // 自提门店id
                .pickStoreId(o.getPickStoreId() == null ? "" : o.getPickStoreId())
                // 自提门店工号
                .pickStoreCode(StringUtils.isEmpty(o.getPickStoreCode()) ? "" : o.getPickStoreCode())
                // 自提门店名称
                .pickStoreName(StringUtils.isEmpty(o.getPickStoreName()) ? "" : o.getPickStoreName())

                // 分享导购id
                .shareGuideId("")
                // 会员姓名
                .vipName(o.getVipName())
                .offlineCardNo(o.getOfflineCardNo())

                // 商品总额
                .commodityAmount(o.getOrderAmount())
                // 规格金额
                .standardAmount(o.getOrderAmount())
                // 优惠总额
                .preferentialAmount(o.getCouponDeduction())
                // 抵扣金额
                .deductibleAmount(BigDecimal.ZERO)
                // 抵扣余额
                .deductibleBalance(o.getDeductionBalance())
                // 其他优惠额
                .otherPreferentialVolume(o.getActiveDeduction())
                // 应收额
                .receivableAmount(o.getOrderAmount())
                // 成交金额
                .transactionAmount(o.getPayAmount())

                // 是否包邮
                .isPost(o.getShippingMode().equals(0) ? "Y" : "N")
                // 物流类型
                .shippingMode(o.getShippingMode())
                // 邮费
                .postage(o.getShippingFee())
                // 实付金额
                .payMoney(o.getPayAmount())
                // 优惠券编码
                .vipcouponCode(o.getCouponNo())
                // 消耗积分为
                .costPoints(o.getPriceSystem().intValue() == 0 ? deductionIntegral : points)
                // 商品总数量
                .productCount(o.getItems().stream().mapToInt(OrderItems::getSaleQuantity).sum())

                // 企业信息
                .companyName(corporation)
                .signetType(sealType)
                .legalPersonId(corporationIdCard)
                .legalPerson(legalName)
                .creditCode(uniformSocialCreditCode)
                .companyType("" + type)

                // 发货状态
                .logisticsStatus(o.getLogisticsStatus().compareTo(LogisticsStatusEnum.SEND) == 0 ? 1
                        : o.getLogisticsStatus().compareTo(LogisticsStatusEnum.UN_SEND) == 0 ? 0
                        : 1)
                // 商品明细
                .orderItem(o.getItems().stream().map(od -> OrdersDTO.OrderItem.builder()
                        // 商品购买数量
                        .count(od.getSaleQuantity())
                        // 商品价格
                        .price(od.getMarketPrice())
                        // 商品规格
                        .specification(od.getGoodsSkuName())
                        // 商品sku原吊牌价
                        .standardPrice(od.getMarketPrice())
                        // 子商品金额
                        .standardAmount(od.getMarketPrice().multiply(BigDecimal.valueOf(Math.abs(od.getSaleQuantity()))))
                        // 市场价值
                        .marketValue(od.getSalePrice().multiply(BigDecimal.valueOf(Math.abs(od.getSaleQuantity()))))
                        // 应收额
                        .amountReceivable(od.getItemsAmount())
                        // 成交金额
                        .transactionAmount(od.getItemsPayAmount())
                        // 商品条形码
                        .code(od.getGoodsNo())
                        // 商品sku编码
                        .skuCode(od.getGoodsSkuNo())
                        // 线下Sku id
                        .offlineSkuId(od.getOfflineSkuId())
                        // 线下商品id
                        .offlineGoodsId(od.getOfflineGoodsId())
                        .goodsName(od.getGoodsName())
                        .onlineProductName(od.getGoodsName())
                        .specCode(od.getSpecCode())
                        .build()
                ).collect(Collectors.toList())).build();
        // In the built payload, isPost is "Y" only for shipping mode 0. logisticsStatus is 0 only
        // for UN_SEND and 1 for every other status. Item amounts use the absolute quantity, so
        // market price 50 with quantity -2 gives 100. For central-store orders the erpId set in
        // the builder is then replaced by the central store id.
        if (Objects.nonNull(o.getIsCenterStore()) && o.getIsCenterStore()) {
            // 中央库存订单
            ordersDTO.setErpId(o.getErpCenterstoreId());
        }
        // 商城配置不推送连接器时只保存记录
        if (!CollectionUtils.isEmpty(merchantOfflineConfigPOS)) {
            // Only the first valid config row counts. With CLOSE_SEND the record is still saved
            // but nothing is pushed, and the caller is still told "success". A failed save is only
            // logged.
            MerchantOfflineConfigPO merchantOfflineConfigPO = merchantOfflineConfigPOS.get(0);
            Integer isCloseConnector = merchantOfflineConfigPO.getIsCloseConnector();
            if (MallConnectorSendEnum.CLOSE_SEND.getCode().equals(isCloseConnector)) {
                log.info("商城:{}配置不推送连接器", merchantId);
                try {
                    log.info("订单:{}保存t_send_order_msg_record", o.getOrderNo());
                    sendOrderMsgRecordService.addOrderMsgRecord(merchantId, o.getOrderNo(), o);
                    log.info("订单:{}保存t_send_order_msg_record信息:{}", o.getOrderNo(), o);
                } catch (Exception e) {
                    log.error("订单:{}保存t_send_order_msg_record表失败", o.getOrderNo());
                }
                return "success";
            }
        }

        // The record is saved before the push and whatever its outcome. A failed save is logged
        // and does not stop the push.
        try {
            log.info("订单:{}保存t_send_order_msg_record", o.getOrderNo());
            sendOrderMsgRecordService.addOrderMsgRecord(merchantId, o.getOrderNo(), o);
            log.info("订单:{}保存t_send_order_msg_record信息:{}", o.getOrderNo(), o);
        } catch (Exception e) {
            log.error("订单:{}保存t_send_order_msg_record表失败", o.getOrderNo());
        }

        // 通知线下
        try {
            log.info("接口名称：{},请求地址： {} ,请求参数： {} ", "----------->订单创建通知线下", url,
                    JSONObject.toJSONString(ordersDTO));
            // Any exception here, from network, parsing or the call itself, makes the method
            // return "fail".
            JSONObject result = HttpClient.textBody(url)
                    .json(ordersDTO)
                    .asBean(JSONObject.class);
            log.info("接口名称：{},请求地址： {} ,响应参数： {}", "----------->订单创建通知线下", url, result);
            // When requestFail flags the response, its "message" (or "empty" for a null result) is
            // logged and the method falls through to "fail".
            if (!requestFail(result)) {
                return "success";
            } else {
                // 出错，自行处理
                String message = result == null ? "empty" : result.getString("message");
                log.warn("response fail : {}", message);
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return "fail";
        }
        return "fail";
    }

    /**
     * 仅退款通知
     */
    public void notifyRefundOrderInfo(RefundOrder od) {
        // Refund-only notice. Nothing is returned and no push failure reaches the caller. The
        // brand id sent is the merchant id itself, with no brand-relation lookup.
        Integer merchantId = od.getMerchantId();

        MerchantOfflineConfigPOExample merchantOfflineConfigPOExample = new MerchantOfflineConfigPOExample();
        merchantOfflineConfigPOExample.createCriteria().andMerchantIdEqualTo(merchantId).andValidEqualTo(true);
        List<MerchantOfflineConfigPO> merchantOfflineConfigPOS = merchantOfflineConfigPOMapper.selectByExample(merchantOfflineConfigPOExample);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getRefundNotifyUrl();
        log.info("仅退款通知:[{}]", url);

        // Barcode and SKU come from the first refund item only, so the items list must not be
        // empty. The goods name falls back to the first item's name when the refund has none. A
        // null gmtCreate or refundAmount throws here, before anything is saved.
        RefundReq refundReq = RefundReq.builder()
                // 退款完成时间
                .refundDate(sdf.format(od.getGmtCreate()))
                // 退款金额
                .refundMoney(od.getRefundAmount().toString())
                // 退款单号
                .refundNo(od.getRefundNo())
                // 退款原因
                .refundRemark(od.getRefundReason())

                // 品牌ID
                .brandId(merchantId + "")
                // 商品条形码
                .code(StringUtils.isEmpty(od.getItems().get(0).getGoodsNo()) ? "" : od.getItems().get(0).getGoodsNo())
                // 线下卡号
                .offlineCardNo(StringUtils.isEmpty(od.getOfflineCardNo()) ? "" : od.getOfflineCardNo())
                // ERP门店id
                .erpId(StringUtils.isEmpty(od.getErpId()) ? "" : od.getErpId())
                // 原vip单号
                .orderNo(od.getOrderNo())
                // 会员昵称
                .vipName(od.getVipName())
                // 商品SKU
                .skuCode(StringUtils.isEmpty(od.getItems().get(0).getGoodsSkuNo()) ? "" : od.getItems().get(0).getGoodsSkuNo())
                // 商品名称
                .goodsName(StringUtils.isEmpty(od.getGoodsName()) ? od.getItems().get(0).getGoodsName() : od.getGoodsName())
                // ERP门店ID
                .erpStoreId(od.getErpStoreId() == null ? "" : od.getErpStoreId().toString())
                // ERP导购ID
                .erpGuideId(od.getErpGuideId() == null ? "" : od.getErpGuideId().toString())
                // ERP导购Code
                .erpGuideCode(StringUtils.isEmpty(od.getErpGuideCode()) ? "" : od.getErpGuideCode().toString())
                // ERP店铺CODE
                .erpStoreCode(StringUtils.isEmpty(od.getErpStoreCode()) ? "" : od.getErpStoreCode().toString())


                .build();

        // 商城配置不推送连接器时只保存记录
        if (!CollectionUtils.isEmpty(merchantOfflineConfigPOS)) {
            // Same rule as for paid orders: the first valid config decides, and CLOSE_SEND saves
            // the record under the refund number and skips the push.
            MerchantOfflineConfigPO merchantOfflineConfigPO = merchantOfflineConfigPOS.get(0);
            Integer isCloseConnector = merchantOfflineConfigPO.getIsCloseConnector();
            if (MallConnectorSendEnum.CLOSE_SEND.getCode().equals(isCloseConnector)) {
                log.info("商城:{}配置不推送连接器", merchantId);
                try {
                    sendOrderMsgRecordService.addRefundOrderMsgRecord(merchantId, od.getRefundNo(), od);
                } catch (Exception e) {
                    log.warn("订单:{}保存t_send_order_msg_record表失败", od.getOrderNo());
                }
                return;
            }
        }

        // The record is keyed by refund number and saved before the push. A failed save is logged
        // at warn and the push still runs.
        try {
            sendOrderMsgRecordService.addRefundOrderMsgRecord(merchantId, od.getRefundNo(), od);
        } catch (Exception e) {
            log.warn("订单:{}保存t_send_order_msg_record表失败", od.getOrderNo());
        }
        try {
            JSONObject result = HttpClient.textBody(url)
                    .json(refundReq)
                    .asBean(JSONObject.class);
            log.info("接口名称：{},请求地址： {} ,请求参数： {} ==> {}", "仅退款通知", url, JSONObject.toJSONString(refundReq), result);
            if (requestFail(result)) {
                // 通知中台失败，自行处理
                String message = result == null ? "empty" : result.getString("message");
                log.warn("response fail : {}", message);
                // This exception is caught just below and logged at info, so a flagged response
                // never leaves the method.
                throw new CustomException(message);
            }
        } catch (Exception e) {
            log.info(e.getMessage());
        }
    }

    /**
     * 退款退货通知
     */
    public void notifyRefundGoodsInfo(RefundOrder od) {
        // Return-with-goods notice. Same save-then-push flow as the refund-only notice, with the
        // merchant id sent as the brand id and one request line per refund item.
        Integer merchantId = od.getMerchantId();

        MerchantOfflineConfigPOExample merchantOfflineConfigPOExample = new MerchantOfflineConfigPOExample();
        merchantOfflineConfigPOExample.createCriteria().andMerchantIdEqualTo(merchantId).andValidEqualTo(true);
        List<MerchantOfflineConfigPO> merchantOfflineConfigPOS = merchantOfflineConfigPOMapper.selectByExample(merchantOfflineConfigPOExample);

        String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getRefundGoodsNotifyUrl();
        log.info("退款退货通知:[{}]", url);

        // Per-item amounts multiply by the quantity converted through Double and round half-up to
        // 2 decimals. For example 19.90 × 3 gives 59.70. Unlike the paid-order items, the
        // quantity's sign is kept. skuCode falls back to the goods number when the item has no SKU
        // number. Null quantity, prices or pay amount throw here.
        RefundGoodsReq refundReq = RefundGoodsReq.builder()
                .orderNo(od.getOrderNo())
                .brandId(merchantId + "")
                .code(od.getItems().get(0).getGoodsNo())
                .orderItem(od.getItems().stream().map(e ->
                        RefundGoodsReq.OrderItemRequestVO.builder()
                                // 商品购买数量
                                .count(e.getSaleQuantity().toString())
                                // 商品价格
                                .price(e.getSalePrice().toEngineeringString())
                                // 商品规格
                                .specification(e.getGoodsSkuName())
                                // 商品码
                                .code(e.getGoodsNo())
                                // skuCode
                                .skuCode(StringUtils.isEmpty(e.getGoodsSkuNo()) ? e.getGoodsNo() : e.getGoodsSkuNo())
                                // 商品sku原吊牌价
                                .standardPrice(e.getMarketPrice().toString())
                                // 子商品金额
                                .standardAmount(e.getMarketPrice().multiply(BigDecimal.valueOf(new Double(e.getSaleQuantity() + "")))
                                        .setScale(2, BigDecimal.ROUND_HALF_UP).toString())
                                // 市场价值
                                .marketValue(e.getSalePrice().multiply(BigDecimal.valueOf(new Double(e.getSaleQuantity() + "")))
                                        .setScale(2, BigDecimal.ROUND_HALF_UP).toString())
                                // 应收额
                                .amountReceivable(e.getSalePrice().multiply(BigDecimal.valueOf(new Double(e.getSaleQuantity() + "")))
                                        .setScale(2, BigDecimal.ROUND_HALF_UP).toString())
                                // 成交金额
                                .transactionAmount(e.getItemsPayAmount().toString())
                                //规格码
                                .specCode(e.getSpecCode())
                                //线下商品id
                                .offlineGoodsId(e.getOfflineGoodsId())
                                //线下SkuID
                                .offlineSkuId(e.getOfflineSkuId())
                                // 商品实际名称
                                .goodsName(e.getGoodsName())
                                // 优惠抵额
                                .preferentialAmountToGoods(e.getItemsCouponDeduction())
                                //积分抵扣
                                .deductibleAmountToGoods(e.getItemsPointDeduction())
                                //其他优惠额
                                .otherPreferentialVolumeToGoods(e.getItemsUserDeduction())
                                .build()).collect(Collectors.toList()))
                .build();


        // 商城配置不推送连接器时只保存记录
        if (!CollectionUtils.isEmpty(merchantOfflineConfigPOS)) {
            // The first valid config decides. CLOSE_SEND saves the record under the refund number
            // and skips the push.
            MerchantOfflineConfigPO merchantOfflineConfigPO = merchantOfflineConfigPOS.get(0);
            Integer isCloseConnector = merchantOfflineConfigPO.getIsCloseConnector();
            if (MallConnectorSendEnum.CLOSE_SEND.getCode().equals(isCloseConnector)) {
                log.info("商城:{}配置不推送连接器", merchantId);
                try {
                    sendOrderMsgRecordService.addRefundOrderMsgRecord(merchantId, od.getRefundNo(), od);
                } catch (Exception e) {
                    log.error("退单:{}保存t_send_order_msg_record表失败", od.getRefundNo());
                }
                return;
            }
        }


        // The record is saved before the push. A failed save is logged and does not block it.
        try {
            sendOrderMsgRecordService.addRefundOrderMsgRecord(merchantId, od.getRefundNo(), od);
        } catch (Exception e) {
            log.error("退单:{}保存t_send_order_msg_record表失败", od.getRefundNo());
        }

        try {
            JSONObject result = HttpClient.textBody(url)
                    .json(refundReq)
                    .asBean(JSONObject.class);
            log.info("接口名称：{},请求地址： {} ,请求参数： {} ==> {}", "退款退货通知", url, JSONObject.toJSONString(refundReq), result);
            if (requestFail(result)) {
                // 通知中台失败，自行处理
                String message = result == null ? "empty" : result.getString("message");
                log.warn("response fail : {}", message);
                // Caught just below and logged at info, so callers never learn that the push
                // failed.
                throw new CustomException(message);
            }
        } catch (Exception e) {
            log.info(e.getMessage());
        }
    }
}
