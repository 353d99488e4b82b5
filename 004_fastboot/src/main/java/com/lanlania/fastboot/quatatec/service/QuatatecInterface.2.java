package com.lanlania.fastboot.quatatec.service;
import com.alibaba.fastjson.JSONObject;
import com.mzlion.easyokhttp.HttpClient;
import com.lanlania.fastboot.quatatec.config.QuatatecProperties;
import com.lanlania.fastboot.quatatec.dto.OrdersDTO;
import com.lanlania.fastboot.quatatec.dto.RefundReq;
import com.lanlania.fastboot.quatatec.entity.OrderItems;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.RefundOrder;
import com.lanlania.fastboot.quatatec.enums.LogisticsStatusEnum;
import com.lanlania.fastboot.quatatec.enums.MallConnectorSendEnum;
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
import org.apache.commons.lang.exception.ExceptionUtils;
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

    @Autowired
    @Lazy
    private SendOrderMsgRecordService sendOrderMsgRecordService;

    @Resource
    private MerchantOfflineConfigPOMapper merchantOfflineConfigPOMapper;

    @Autowired
    private SendErpOrderMsgRecordService sendErpOrderMsgRecordService;

    /**
     * Records a paid order and pushes it to the offline connector. It returns "success" when the
     * push succeeds or when the merchant has switched the connector off, and "fail" on any push
     * error. Exceptions raised before the first try block, while the DTO is being built, reach the
     * caller.
     */
    public String notifyPaidOrderInfoOffLine(Orders o) {
        Integer merchantId = o.getMerchantId();
        MerchantOfflineConfigPOExample merchantOfflineConfigPOExample = new MerchantOfflineConfigPOExample();
        merchantOfflineConfigPOExample.createCriteria().andMerchantIdEqualTo(merchantId).andValidEqualTo(Boolean.TRUE);
        List<MerchantOfflineConfigPO> merchantOfflineConfigPOS = this.merchantOfflineConfigPOMapper.selectByExample(merchantOfflineConfigPOExample);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getPaidOrdersInfoNotifyUrl();
        String deductionIntegral = o.getDeductionIntegral() == null ? BigDecimal.ZERO.toString() : o.getDeductionIntegral().toString();
        String points = o.getPoints() == null ? BigDecimal.ZERO.toString() : o.getPoints().toString();
        // Company, seal and legal-person fields come only from the first item. An empty item list
        // throws here, before any record is saved.
        OrderItems orderItems = o.getItems().get(0);
        String corporation = orderItems.getCorporation();
        String corporationIdCard = orderItems.getCorporationIdCard();
        Integer sealType = orderItems.getSealType();
        String uniformSocialCreditCode = orderItems.getCreditCode();
        Integer type = orderItems.getCompanyType();
        String legalName = orderItems.getLegalName();

        // The merchant id is the brand id unless a valid brand relation exists. In that case the
        // first relation returned wins.
        Integer brandId = merchantId;

        CompanyBrandRelationPOExample companyBrandRelationPOExample = new CompanyBrandRelationPOExample();
        companyBrandRelationPOExample.createCriteria().andMerchantIdEqualTo(merchantId).andValidEqualTo(Boolean.TRUE);
        List<CompanyBrandRelationPO> companyBrandRelationPOS = this.companyBrandRelationPOMapper.selectByExample(companyBrandRelationPOExample);
        if (CollectionUtils.isNotEmpty(companyBrandRelationPOS)) {
            brandId = companyBrandRelationPOS.get(0).getBrandId();
        }


        // ShippingMode, priceSystem, logisticsStatus, gmtCreate and each item's saleQuantity,
        // marketPrice and salePrice are unboxed or dereferenced here, so a null in any of them
        // throws. LogisticsStatus maps UN_SEND to 0 and every other status to 1. CostPoints uses
        // deductionIntegral when priceSystem is 0 and points otherwise, and a null value is sent
        // as "0". A null company type is sent as the text "null". For an item with marketPrice
        // 99.00 and quantity 3, standardAmount is 297.00.
        OrdersDTO ordersDTO = OrdersDTO.builder()
                .brandId(brandId)
                .orderNo(o.getOrderNo())
                .orderTime(sdf.format(o.getGmtCreate()))
                //收货信息
                .consigneeName(o.getShippingName())
                .consigneePhone(o.getShippingMobile())
                .consigneeProvince(o.getShippingProvince())
                .consigneeCity(o.getShippingCity())
                .consigneeArea(o.getShippingDistrict())
                .consigneeStreet("")
                .consigneeDetailed(o.getShippingAddress())
                .erpId(StringUtils.isEmpty(o.getErpId()) ? "" : o.getErpId()) //导购ErpId
                .erpStoreId(o.getErpStoreId() == null ? "" : o.getErpStoreId().toString())//导购门店编号
                .erpGuideId(o.getErpGuideId() == null ? "" : o.getErpGuideId().toString())//导购id
                .erpGuideCode(StringUtils.isEmpty(o.getErpGuideCode()) ? "" : o.getErpGuideCode().toString())//导购编号
                .erpStoreCode(StringUtils.isEmpty(o.getErpStoreCode()) ? "" : o.getErpStoreCode().toString())//导购机构编号
                .pickStoreId(o.getPickStoreId() == null ? "" : o.getPickStoreId())
                .pickStoreCode(StringUtils.isEmpty(o.getPickStoreCode()) ? "" : o.getPickStoreCode())
                .pickStoreName(StringUtils.isEmpty(o.getPickStoreName()) ? "" : o.getPickStoreName())
                .shareGuideId("")
                .vipName(o.getVipName())
                .offlineCardNo(o.getOfflineCardNo())
                .commodityAmount(o.getOrderAmount()) //总商品金额
                .standardAmount(o.getOrderAmount()) //标准额
                .preferentialAmount(o.getCouponDeduction())//优惠金额
                .deductibleAmount(BigDecimal.ZERO)//可折算金额
                .deductibleBalance(o.getDeductionBalance()) //折算金额
                .otherPreferentialVolume(o.getActiveDeduction()) //其他优惠金额
                .receivableAmount(o.getOrderAmount()) //应收金额
                .transactionAmount(o.getPayAmount()) // 实收金额
                .isPost(o.getShippingMode().equals(0) ? "Y" : "N") //是配送  Y/N
                .shippingMode(o.getShippingMode())
                .postage(o.getShippingFee()) //邮费
                .payMoney(o.getPayAmount()) //订单支付金额
                .vipcouponCode(o.getCouponNo()) //优惠券编号
                .costPoints(o.getPriceSystem() == 0 ? deductionIntegral : points) //消耗积分/订单最终实用积分
                .productCount(o.getItems().stream().mapToInt(OrderItems::getSaleQuantity).sum()) //商品总数量
                .companyName(corporation)
                .signetType(sealType)
                .legalPersonId(corporationIdCard)
                .legalPerson(legalName)
                .creditCode(uniformSocialCreditCode)
                .companyType(type + "")
                .logisticsStatus((o.getLogisticsStatus().compareTo(LogisticsStatusEnum.SEND) == 0) ? 1 : (o.getLogisticsStatus().compareTo(LogisticsStatusEnum.UN_SEND) == 0) ? 0 : 1)//仅未发货为0
                .orderItem(o.getItems().stream().map(od -> OrdersDTO.OrderItem.builder()
                        .count(od.getSaleQuantity()) //总的数量
                        .price(od.getMarketPrice()) //吊牌价
                        .specification(od.getGoodsSkuName())
                        .standardPrice(od.getMarketPrice()) //标准价
                        .standardAmount(od.getMarketPrice().multiply(BigDecimal.valueOf(od.getSaleQuantity()))) //标准额
                        .marketValue(od.getSalePrice().multiply(BigDecimal.valueOf(od.getSaleQuantity()))) //市场价值
                        .amountReceivable(od.getItemsAmount())// 应收金额
                        .transactionAmount(od.getItemsPayAmount()) //实收金额
                        .code(od.getGoodsNo())//商品编码
                        .skuCode(od.getGoodsSkuNo()) //商品sku编码
                        .offlineSkuId(od.getOfflineSkuId())
                        .offlineGoodsId(od.getOfflineGoodsId())
                        .goodsName(od.getGoodsName())
                        .onlineProductName(od.getGoodsName())
                        .specCode(od.getSpecCode())//商品规格编码
                        .build()
                ).collect(Collectors.toList()))
                .build();
        // For a centre store this replaces the guide ErpId set in the builder above, so it must
        // run after build().
        if (Objects.nonNull(o.getIsCenterStore()) && o.getIsCenterStore()) {
            ordersDTO.setErpId(o.getErpCenterstoreId());
        }

        //保存订单msg到数据表
        try {
            // The ERP record is written before the connector setting is read, so it is kept even
            // when pushing is switched off. A failure here is only logged and does not stop the
            // push.
            log.info("QuatatecInterface#notifyPaidOrderInfoOffLine方法,订单:{},保存t_send_erp_order_msg_record", o.getOrderNo());
            Boolean addOrderMsgRecordFlag = sendErpOrderMsgRecordService.addOrderMsgRecord(merchantId, o.getOrderNo(), o);
            log.info("QuatatecInterface#notifyPaidOrderInfoOffLine方法,订单:{},保存t_send_erp_order_msg_record信息结果:{}", o.getOrderNo(), addOrderMsgRecordFlag);
        } catch (Exception e) {
            log.error("QuatatecInterface#notifyPaidOrderInfoOffLine方法,订单:{},保存t_send_erp_order_msg_record表失败,e:{}", o.getOrderNo(), ExceptionUtils.getStackTrace(e));
        }

        // Only the first valid config row is used. With no valid config the order is pushed.
        if (!CollectionUtils.isEmpty(merchantOfflineConfigPOS)) {
            MerchantOfflineConfigPO merchantOfflineConfigPO = merchantOfflineConfigPOS.get(0);
            Integer isCloseConnector = merchantOfflineConfigPO.getIsCloseConnector();
            if (MallConnectorSendEnum.CLOSE_SEND.getCode().equals(isCloseConnector)) {
                log.info("商城:{}配置不推送连接器", merchantId);
                //不推送，记录数据表
                try {
                    log.info("订单:{}保存t_send_order_msg_record", o.getOrderNo());
                    sendOrderMsgRecordService.addOrderMsgRecord(merchantId, o.getOrderNo(), o);
                    log.info("订单:{}保存t_send_order_msg_record信息:{}", o.getOrderNo(), o);
                } catch (Exception e) {
                    log.error("订单:{}保存t_send_order_msg_record表失败", o.getOrderNo());
                }
                // A closed connector counts as success even though nothing was sent. The message
                // record above is the only trace.
                return "success";
            }
        }


        //保存订单msg到数据表
        try {
            log.info("订单:{}保存t_send_order_msg_record", o.getOrderNo());
            // The record is saved before the push, so it exists whatever the push outcome is.
            sendOrderMsgRecordService.addOrderMsgRecord(merchantId, o.getOrderNo(), o);
            log.info("订单:{}保存t_send_order_msg_record信息:{}", o.getOrderNo(), o);
        } catch (Exception e) {
            log.error("订单:{}保存t_send_order_msg_record表失败", o.getOrderNo());
        }

        //推送
        try {
            log.info("接口名称：{},请求地址： {} ,请求参数： {} ", "----------->订单创建通知线下", url, JSONObject.toJSONString(ordersDTO));
            // Any exception, including a network error or a bad response body, is caught below and
            // turned into "fail".
            JSONObject result = HttpClient.textBody(url).json(ordersDTO).asBean(JSONObject.class);
            log.info("接口名称：{},请求地址： {} ,响应参数： {}", "----------->订单创建通知线下", url, result);
            if (!requestFail(result)) {
                return "success";
            } else {
                // A null response body is logged as "empty".
                String message = result == null ? "empty" : result.getString("message");
                log.warn("response fail : {}", message);
                return "fail";
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return "fail";
        }
    }

    /**
     * Records a refund and pushes it to the offline connector. Failures after the request is built
     * are only logged and never reach the caller. Unlike the paid-order path, brandId is always
     * the merchant id, with no brand relation lookup.
     */
    public void notifyRefundOrderInfo(RefundOrder od) {
        Integer merchantId = od.getMerchantId();
        MerchantOfflineConfigPOExample merchantOfflineConfigPOExample = new MerchantOfflineConfigPOExample();
        merchantOfflineConfigPOExample.createCriteria().andMerchantIdEqualTo(merchantId).andValidEqualTo(Boolean.TRUE);
        List<MerchantOfflineConfigPO> merchantOfflineConfigPOS = this.merchantOfflineConfigPOMapper.selectByExample(merchantOfflineConfigPOExample);
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe. It
        // must not become a shared field.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getRefundNotifyUrl();
        log.info("仅退款通知:[{}]", url);
        // The first item gives code, skuCode and the fallback goods name, so an empty item list
        // throws here, before any record is saved. A null refundAmount or gmtCreate also throws
        // here.
        RefundReq refundReq = RefundReq.builder()
                .refundDate(sdf.format(od.getGmtCreate()))
                .refundMoney(od.getRefundAmount().toString())
                .refundNo(od.getRefundNo())
                .refundRemark(od.getRefundReason())
                .brandId(String.valueOf(merchantId))
                .code(StringUtils.isEmpty(od.getItems().get(0).getGoodsNo()) ? "" : od.getItems().get(0).getGoodsNo())
                .offlineCardNo(StringUtils.isEmpty(od.getOfflineCardNo()) ? "" : od.getOfflineCardNo())
                .erpId(StringUtils.isEmpty(od.getErpId()) ? "" : od.getErpId())//导购ErpId
                .orderNo(od.getOrderNo())
                .vipName(od.getVipName())
                .skuCode(StringUtils.isEmpty(od.getItems().get(0).getGoodsSkuNo()) ? "" : od.getItems().get(0).getGoodsSkuNo())
                .goodsName(StringUtils.isEmpty(od.getGoodsName()) ? od.getItems().get(0).getGoodsName() : od.getGoodsName())
                .erpStoreId(od.getErpStoreId() == null ? "" : od.getErpStoreId().toString())//导购门店编号
                .erpGuideId(od.getErpGuideId() == null ? "" : od.getErpGuideId().toString())//导购id
                .erpGuideCode(StringUtils.isEmpty(od.getErpGuideCode()) ? "" : od.getErpGuideCode().toString())//导购编号
                .erpStoreCode(StringUtils.isEmpty(od.getErpStoreCode()) ? "" : od.getErpStoreCode().toString())//导购机构编号
                .build();

        //保存refundOrder到数据表
        try {
            log.info("QuatatecInterface#notifyRefundOrderInfo方法,退单:{},保存t_send_erp_order_msg_record", od.getRefundNo());
            // As in the paid-order path, this record is written before the connector setting is
            // checked.
            Boolean addRefundOrderMsgRecordFlag = sendErpOrderMsgRecordService.addRefundOrderMsgRecord(od.getMerchantId(), od.getRefundNo(), od);
            log.info("QuatatecInterface#notifyRefundOrderInfo方法,退单:{},保存t_send_erp_order_msg_record信息结果:{}", od.getRefundNo(), addRefundOrderMsgRecordFlag);
        } catch (Exception e) {
            log.error("QuatatecInterface#notifyRefundOrderInfo方法,退单:{},保存t_send_erp_order_msg_record表失败:{}", od.getRefundNo(), ExceptionUtils.getStackTrace(e));
        }

        // Only the first valid config is read. A closed connector saves the message record and
        // skips the HTTP call.
        if (!CollectionUtils.isEmpty(merchantOfflineConfigPOS)) {
            MerchantOfflineConfigPO merchantOfflineConfigPO = merchantOfflineConfigPOS.get(0);
            Integer isCloseConnector = merchantOfflineConfigPO.getIsCloseConnector();
            if (MallConnectorSendEnum.CLOSE_SEND.getCode().equals(isCloseConnector)) {
                log.info("商城:{}配置不推送连接器", merchantId);
                //不推送，记录数据表
                try {
                    sendOrderMsgRecordService.addRefundOrderMsgRecord(merchantId, od.getRefundNo(), od);
                } catch (Exception e) {
                    log.warn("订单:{}保存t_send_order_msg_record表失败", od.getOrderNo());
                }
                return;
            }
        }

        //保存订单msg到数据表
        try {
            // Saved before the push regardless of its result.
            sendOrderMsgRecordService.addRefundOrderMsgRecord(merchantId, od.getRefundNo(), od);
        } catch (Exception e) {
            log.warn("订单:{}保存t_send_order_msg_record表失败", od.getOrderNo());
        }
        try {
            JSONObject result = HttpClient.textBody(url).json(refundReq).asBean(JSONObject.class);
            log.info("接口名称：{},请求地址： {} ,请求参数： {} ==> {}", "仅退款通知", url, JSONObject.toJSONString(refundReq), result);
            if (!requestFail(result)) {
                return;
            } else {  //请求失败
                String message = result == null ? "empty" : result.getString("message");
                log.warn("response fail : {}", message);
                // The catch below takes this exception, so a rejected refund only shows up as an
                // info log line.
                throw new CustomException(message);
            }
        } catch (Exception e) {
            log.info(e.getMessage());
        }
    }
}
