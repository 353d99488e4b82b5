/*
 * Receives WeChat Pay server notifications as XML for three cases (cash payment of points-shop
 * orders, payment of coupon orders, and refunds) and answers each with the XML SUCCESS or FAIL
 * reply the platform expects. The two payment handlers parse the body into a map, check
 * result_code and load the local order or coupon pay record. They then build a Wepay client from
 * the merchant's stored key, number and certificate, and verify the signature before changing any
 * state. The refund handler instead decrypts the req_info field with the static decryptData
 * helper. In every handler the whole body sits in one try, so any exception becomes a FAIL reply;
 * only the coupon handler runs in a transaction, which it marks for rollback on failure.
 */
package com.lanlania.fastboot.quatatec.controller.integral;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quatatec.mktcenterservice.models.po.MktConvertCouponPayRecordPO;
import com.quatatec.mktcenterservice.models.vo.MktConvertCouponPayRecordVO;
import com.quatatec.mktcenterservice.rpc.MktConvertCouponPayRecordRpc;
import com.quatatec.utils.responseinfo.ResponseData;
import com.lanlania.fastboot.quatatec.enums.IntegralOrdersStatusEnum;
import com.lanlania.fastboot.quatatec.enums.integral.IntegralCashPayChannelEnum;
import com.lanlania.fastboot.quatatec.enums.integral.IntegralOrderTypeEnum;
import com.lanlania.fastboot.quatatec.enums.integral.PayOrderStatusEnum;
import com.lanlania.fastboot.quatatec.newmapper.IntegralConfigPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.IntegralCouponPayRecordPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.IntegralOrdersPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.SeckillActivityOrderRecordMapper;
import com.lanlania.fastboot.quatatec.po.IntegralConfigPO;
import com.lanlania.fastboot.quatatec.po.IntegralConfigPOExample;
import com.lanlania.fastboot.quatatec.po.IntegralCouponPayRecordPO;
import com.lanlania.fastboot.quatatec.po.IntegralCouponPayRecordPOExample;
import com.lanlania.fastboot.quatatec.po.IntegralOrderPayRecordPO;
import com.lanlania.fastboot.quatatec.po.IntegralOrdersPO;
import com.lanlania.fastboot.quatatec.po.IntegralOrdersPOExample;
import com.lanlania.fastboot.quatatec.po.IntegralRefundOrderPO;
import com.lanlania.fastboot.quatatec.po.IntegralWechatMchPO;
import com.lanlania.fastboot.quatatec.service.IntegralOrdersService;
import com.lanlania.fastboot.quatatec.service.IntegralRefundOrderService;
import com.lanlania.fastboot.quatatec.service.Integralstore.IntegralOrderPayRecordService;
import com.lanlania.fastboot.quatatec.service.event.pushorder.PushIntegralOrderToErpEvent;
import com.lanlania.fastboot.quatatec.service.fegin.IntegralApiService;
import com.lanlania.fastboot.quatatec.service.skyworth.IntegralWeChatMchService;
import com.lanlania.fastboot.quatatec.utils.response.SysResponseEnum;
import com.lanlania.fastboot.quatatec.vo.Integralstore.IntegralOrderPayRecordVO;
import com.lanlania.fastboot.quatatec.vo.integral_shop.event.PushIntegralOrderToErpConstants;
import com.lanlania.fastboot.config.MallAdminException;
import com.lanlania.fastboot.starter.wechat.service.WechatService;
import com.lanlania.wechat.util.XmlUtil;

import io.swagger.annotations.Api;

import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import javax.annotation.Resource;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.servlet.http.HttpServletRequest;

import me.hao0.wechat.model.base.WechatMch;
import me.hao0.wechat.model.base.WechatMp;
import me.hao0.wepay.core.Wepay;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.util.CollectionUtils;
import org.springframework.util.DigestUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 积分商城 现金支付回调
 *
 */
@RestController
@RequestMapping("/notifyCallBack")
@Api(description = "Acme定制积分商城现金支付回调")
public class NotifyCallBackController {

    private static final Logger log = LoggerFactory.getLogger(NotifyCallBackController.class);

    @Autowired
    private IntegralOrdersService integralOrdersService;

    @Autowired
    private IntegralWeChatMchService integralWeChatMchService;

    @Autowired
    private WechatService wechatService;

    @Autowired
    private IntegralRefundOrderService integralRefundOrderService;

    @Resource
    private IntegralCouponPayRecordPOMapper integralCouponPayRecordPOMapper;

    @Resource
    private IntegralOrdersPOMapper integralOrdersPOMapper;

    /**
     * Serves both as the source object passed into the push event and as the publisher that
     * dispatches it.
     */
    @Autowired
    private ApplicationContext applicationContext;

    /**
     * Runs the connector push as a separate task, so its duration and any failure in it do not
     * affect the reply sent to the platform.
     */
    @Resource
    private ScheduledThreadPoolExecutor scheduledThreadPoolExecutor;


    @Autowired
    private IntegralApiService integralApiService;

    @Resource
    private IntegralConfigPOMapper integralConfigPOMapper;

    @Autowired
    private MktConvertCouponPayRecordRpc mktConvertCouponPayRecordRpc;

    @Autowired
    private IntegralOrderPayRecordService integralOrderPayRecordService;

    @Resource
    private SeckillActivityOrderRecordMapper seckillActivityOrderRecordMapper;

    /**
     * 微信支付回调
     */
    @PostMapping("/pay")
    public String payCallBack(HttpServletRequest request) {
        try {
            // The XML body is parsed into a map keyed by element name. Every later field read, the
            // signature check and the stored callback JSON all use this one map.
            Map<String, String> paymentMap = XmlUtil.readStringXmlOut(request.getInputStream());
            log.info("支付回调:{}", JSONObject.toJSONString(paymentMap));
            String resultCode = paymentMap.get("result_code");
            // Comparing from the constant side means a missing result_code (null) is rejected the
            // same way as any value other than SUCCESS, before any lookup runs.
            if (!"SUCCESS".equals(resultCode)) {
                return "<xml><return_code><![CDATA[FAIL]]></return_code><return_msg><![CDATA[参数格式校验失败]]></return_msg></xml>";
            }

            String orderNo = paymentMap.get("out_trade_no");
            String appid = paymentMap.get("appid");
            String transaction_id = paymentMap.get("transaction_id");

            // out_trade_no is the local order number. An unknown order gets the FAIL reply and
            // nothing is written.
            IntegralOrdersPO integralOrdersPO = integralOrdersService.findByOrderNo(orderNo);
            if (integralOrdersPO == null) {
                log.info("微信回调订单:{}不存在", orderNo);
                return "<xml><return_code><![CDATA[FAIL]]></return_code><return_msg><![CDATA[参数格式校验失败]]></return_msg></xml>";
            }

            Integer merchantId = integralOrdersPO.getMerchantId();

            // The WeChat Pay settings are looked up by the order's merchantId, so the key used for
            // the signature check belongs to the merchant that owns the order.
            IntegralWechatMchPO IntegralWechatMchPO1 = integralWeChatMchService.findByBrandId(merchantId);
            if (IntegralWechatMchPO1 == null) {
                log.info("微信回调订单:{}不存在IntegralWechatMchPO配置", orderNo);
                return "<xml><return_code><![CDATA[FAIL]]></return_code><return_msg><![CDATA[参数格式校验失败]]></return_msg></xml>";
            }

            log.info("IntegralWechatMchPO:{}", IntegralWechatMchPO1);

            // Key, merchant number and certificate come from the stored settings, while the appid
            // is taken from the notification itself.
            WechatMch wechatMch = new WechatMch();
            wechatMch.setMchKey(IntegralWechatMchPO1.getMchKey());
            wechatMch.setMchNo(IntegralWechatMchPO1.getMchNo());
            wechatMch.setP12(IntegralWechatMchPO1.getP12());

            WechatMp wechatMp = new WechatMp();
            wechatMp.setAppid(appid);

            Wepay wepay = wechatService.getWepay(wechatMp, wechatMch);
            Boolean signValid = wepay.notifies().verifySign(paymentMap);
            // Verification comes before paySuccess, so a body whose signature does not match the
            // merchant key leaves the order untouched.
            if (!signValid) {
                return "<xml><return_code><![CDATA[FAIL]]></return_code><return_msg><![CDATA[参数格式校验失败]]></return_msg></xml>";
            }
            // The returned count is only logged. Whatever it is, the handler goes on to the event,
            // the pay record and a SUCCESS reply.
            Integer result = integralOrdersService.paySuccess(orderNo, IntegralCashPayChannelEnum.WECHAT_PAY);

            log.info("更新订单:{}支付状态:{}", orderNo, result);

            try {
                // The event carries the order object read before paySuccess ran, and it is not
                // reloaded. A failure to build or publish the event is only logged, so it cannot
                // change the reply.
                PushIntegralOrderToErpEvent pushIntegralOrderToErpEvent = new PushIntegralOrderToErpEvent(applicationContext, integralOrdersPO, null, PushIntegralOrderToErpConstants.PUSH_TO_WHERE_361, null);


                applicationContext.publishEvent(pushIntegralOrderToErpEvent);

            } catch (Exception e) {
                log.warn("NotifyCallBackController#payCallBack异常:[{}]_[{}]", e.getMessage(), e);
            }

            // 保存支付记录
            IntegralOrderPayRecordVO integralOrderPayRecordVO = builderIntegralOrderPayRecordVO(paymentMap);
            // Unlike the event and seckill steps, this save has no try of its own. An exception
            // here reaches the outer catch, and the platform receives FAIL even though paySuccess
            // has already run.
            IntegralOrderPayRecordPO integralOrderPayRecordPO = integralOrderPayRecordService.savePayRecord(integralOrderPayRecordVO, integralOrdersPO);
            log.info("integralOrderPayRecordService.savePayRecord:{}", JSON.toJSONString(integralOrderPayRecordPO));

            try {
                // The seckill record with this order number is set to PAY_SUCCESS. Errors are
                // logged and ignored.
                seckillActivityOrderRecordMapper.updateByOrderNo(orderNo, PayOrderStatusEnum.PAY_SUCCESS.getCode());
            } catch (Exception e) {
                log.error("seckillActivityOrderRecordMapper.updateOrderPayStatus.error:{},{}", e.getMessage(), e);
            }

            // The task captures merchantId and integralOrdersPO and only reads them. Any exception
            // it throws stays on the pool thread and never reaches this method.
            scheduledThreadPoolExecutor.execute(() -> {
                log.info("积分订单push使用线程池");
                IntegralConfigPOExample integralConfigPOExample = new IntegralConfigPOExample();
                integralConfigPOExample.createCriteria()
                        .andValidEqualTo(Boolean.TRUE)
                        .andMerchantIdEqualTo(merchantId);
                // Only the first valid config row for the merchant is consulted. With no row, the
                // order is not pushed here.
                List<IntegralConfigPO> integralConfigPOS = integralConfigPOMapper.selectByExample(integralConfigPOExample);

                //无需后台确认发货时, 实物商品订单直接推送
                if (!CollectionUtils.isEmpty(integralConfigPOS)
                        && "0".equals(integralConfigPOS.get(0).getIsDeliverCheck())
                        && IntegralOrderTypeEnum.MAIL.getCode().equals(integralOrdersPO.getOrderType())) {
                    integralApiService.pushOrderToConnector(orderNo);
                }
            });
            // SUCCESS is returned as soon as the task is submitted, without waiting for it to run.
            return "<xml><return_code><![CDATA[SUCCESS]]></return_code><return_msg><![CDATA[OK]]></return_msg></xml>";

        } catch (Exception e) {
            // Any exception, including an XML parse error or a failed pay record save, is logged
            // and answered with FAIL.
            log.error("Acme积分商城现金支付失败error:{}", e);
            return "<xml><return_code><![CDATA[FAIL]]></return_code><return_msg><![CDATA[参数格式校验失败]]></return_msg></xml>";
        }


    }

    /**
     * 微信支付回调
     */
    @PostMapping("/payCoupon")
    @Transactional
    public String payCouponCallBack(HttpServletRequest request) {
        try {
            Map<String, String> paymentMap = XmlUtil.readStringXmlOut(request.getInputStream());
            log.info("支付回调:{}", JSONObject.toJSONString(paymentMap));
            String resultCode = paymentMap.get("result_code");
            if (!"SUCCESS".equals(resultCode)) {
                return "<xml><return_code><![CDATA[FAIL]]></return_code><return_msg><![CDATA[参数格式校验失败]]></return_msg></xml>";
            }

            String orderNo = paymentMap.get("out_trade_no");
            String appid = paymentMap.get("appid");
            String transaction_id = paymentMap.get("transaction_id");

            // The coupon pay record is matched by order number among valid rows only. It, not an
            // order row, supplies the merchantId.
            IntegralCouponPayRecordPOExample integralCouponPayRecordPOExample = new IntegralCouponPayRecordPOExample();
            integralCouponPayRecordPOExample.createCriteria()
                    .andOrderNoEqualTo(orderNo)
                    .andValidEqualTo(Boolean.TRUE);
            List<IntegralCouponPayRecordPO> integralCouponPayRecordPOS = integralCouponPayRecordPOMapper.selectByExample(integralCouponPayRecordPOExample);
            // An empty result makes get(0) throw, which the catch turns into a rollback and FAIL.
            // With several matches, the first one is used.
            IntegralCouponPayRecordPO integralCouponPayRecordPO = integralCouponPayRecordPOS.get(0);
            Integer merchantId = integralCouponPayRecordPO.getMerchantId();

            IntegralWechatMchPO IntegralWechatMchPO1 = integralWeChatMchService.findByBrandId(merchantId);
            if (IntegralWechatMchPO1 == null) {
                log.info("微信回调积分券订单:{}不存在IntegralWechatMchPO配置", orderNo);
                return "<xml><return_code><![CDATA[FAIL]]></return_code><return_msg><![CDATA[参数格式校验失败]]></return_msg></xml>";
            }

            log.info("IntegralWechatMchPO:{}", IntegralWechatMchPO1);

            WechatMch wechatMch = new WechatMch();
            wechatMch.setMchKey(IntegralWechatMchPO1.getMchKey());
            wechatMch.setMchNo(IntegralWechatMchPO1.getMchNo());
            wechatMch.setP12(IntegralWechatMchPO1.getP12());

            WechatMp wechatMp = new WechatMp();
            wechatMp.setAppid(appid);

            Wepay wepay = wechatService.getWepay(wechatMp, wechatMch);
            Boolean signValid = wepay.notifies().verifySign(paymentMap);
            // As in the order handler, verification precedes any write, so a mismatched signature
            // leaves nothing to roll back.
            if (!signValid) {
                return "<xml><return_code><![CDATA[FAIL]]></return_code><return_msg><![CDATA[参数格式校验失败]]></return_msg></xml>";
            }

            // Unlike the order handler, the platform's transaction_id is passed into the success
            // update.
            Integer result = integralOrdersService.payCouponSuccess(integralCouponPayRecordPO, transaction_id);
            log.info("更新订单:{}支付状态:{}", orderNo, result);

            //微信支付记录入表
            MktConvertCouponPayRecordVO mktConvertCouponPayRecordVO = builderMktConvertCouponPayRecordVO(paymentMap);
            // A null response, or a code other than SysResponseEnum.SUCCESS, throws below. The
            // catch then rolls back the coupon update above, and the platform gets FAIL.
            ResponseData<MktConvertCouponPayRecordPO> recordPOResponseData = mktConvertCouponPayRecordRpc.savePayRecord(mktConvertCouponPayRecordVO);
            log.info("mktConvertCouponPayRecordRpc.savePayRecord:{}", JSON.toJSONString(recordPOResponseData));
            if (recordPOResponseData == null || recordPOResponseData.getCode() != SysResponseEnum.SUCCESS.getCode()) {
                throw new MallAdminException("积分券订单保存支付记录失败!");
            }

            return "<xml><return_code><![CDATA[SUCCESS]]></return_code><return_msg><![CDATA[OK]]></return_msg></xml>";

        } catch (Exception e) {
            log.error("Acme积分商城现金支付失败error:{}", e);
            // Spring rolls back only on an exception that leaves the method. Because the catch
            // swallows it and returns normally, the transaction has to be marked rollback-only
            // here, or writes made before the failure would commit.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return "<xml><return_code><![CDATA[FAIL]]></return_code><return_msg><![CDATA[参数格式校验失败]]></return_msg></xml>";
        }

    }

    /**
     * Copies appid, out_trade_no, transaction_id and mch_id from the callback map, and keeps the
     * whole map as JSON so fields not copied individually are preserved. A key absent from the map
     * yields null.
     */
    private MktConvertCouponPayRecordVO builderMktConvertCouponPayRecordVO(Map<String, String> paymentMap) {
        MktConvertCouponPayRecordVO mktConvertCouponPayRecordVO = new MktConvertCouponPayRecordVO();

        mktConvertCouponPayRecordVO.setAppId(paymentMap.get("appid"));

        mktConvertCouponPayRecordVO.setOrderNo(paymentMap.get("out_trade_no"));

        mktConvertCouponPayRecordVO.setTransactionId(paymentMap.get("transaction_id"));

        mktConvertCouponPayRecordVO.setMchId(paymentMap.get("mch_id"));

        mktConvertCouponPayRecordVO.setCallbackJson(JSON.toJSONString(paymentMap));

        return mktConvertCouponPayRecordVO;
    }

    /**
     * Same field mapping as builderMktConvertCouponPayRecordVO, but into the order pay record type
     * that payCallBack saves.
     */
    private IntegralOrderPayRecordVO builderIntegralOrderPayRecordVO(Map<String, String> paymentMap) {
        IntegralOrderPayRecordVO integralOrderPayRecordVO = new IntegralOrderPayRecordVO();

        integralOrderPayRecordVO.setAppId(paymentMap.get("appid"));

        integralOrderPayRecordVO.setOrderNo(paymentMap.get("out_trade_no"));

        integralOrderPayRecordVO.setTransactionId(paymentMap.get("transaction_id"));

        integralOrderPayRecordVO.setMchId(paymentMap.get("mch_id"));

        integralOrderPayRecordVO.setCallbackJson(JSON.toJSONString(paymentMap));

        return integralOrderPayRecordVO;
    }

    /**
     * 微信退款回调地址
     */
    @PostMapping("/refund")
    public String refundCallBack(HttpServletRequest request) {

        try {
            Map<String, String> paymentMap = XmlUtil.readStringXmlOut(request.getInputStream());
            log.info("退款回调:{}", JSONObject.toJSONString(paymentMap));

            // Refund notifications are gated on return_code rather than result_code. The actual
            // refund outcome is known only after req_info is decrypted.
            String resultCode = paymentMap.get("return_code");

            String appid = paymentMap.get("appid");

            // The settings are found by appid before the return_code check. An appid with no
            // settings therefore throws and is answered FAIL, whatever return_code says.
            IntegralWechatMchPO IntegralWechatMchPO1 = integralWeChatMchService.findByAppId(appid);
            if (IntegralWechatMchPO1 == null) {
                throw new MallAdminException("appid=" + appid + "没有配置积分商城现金支付信息");
            }

            if (!"SUCCESS".equals(resultCode)) {
                return "<xml><return_code><![CDATA[FAIL]]></return_code><return_msg><![CDATA[参数格式校验失败]]></return_msg></xml>";
            }


            String reqInfo = paymentMap.get("req_info");

            // req_info is encrypted with the merchant key. Decryption yields another XML document,
            // which is parsed with the same reader.
            String str = decryptData(reqInfo, IntegralWechatMchPO1.getMchKey());
            Map<String, String> readStringXmlOut = XmlUtil.readStringXmlOut(str);
            log.info("退款回调解密:{}", readStringXmlOut);

            String refundNo = readStringXmlOut.get("out_refund_no");
            String refundStatus = readStringXmlOut.get("refund_status");

            // Only a decrypted refund_status of SUCCESS updates anything; any other status gets
            // FAIL.
            if (!"SUCCESS".equals(refundStatus)) {
                return "<xml><return_code><![CDATA[FAIL]]></return_code><return_msg><![CDATA[参数格式校验失败]]></return_msg></xml>";
            }
            log.info("退款成功!");
            // The refund row maps out_refund_no back to the order number and merchant. If no row
            // is returned, the next line throws and the request ends in FAIL.
            IntegralRefundOrderPO refundOrderPO = integralRefundOrderService.findByRefundNo(refundNo);
            String orderNo = refundOrderPO.getOrderNo();
            Integer merchantId = refundOrderPO.getMerchantId();


            // 更新积分商城订单为已退款
            IntegralOrdersPO ordersPO = new IntegralOrdersPO();
            // Only orderStatus is set, so the selective update leaves every other column
            // unchanged. It touches only valid rows of that order number and merchant.
            ordersPO.setOrderStatus(IntegralOrdersStatusEnum.REFUND.getCode());
            IntegralOrdersPOExample integralOrdersPOExample = new IntegralOrdersPOExample();
            integralOrdersPOExample.createCriteria()
                    .andOrderNoEqualTo(orderNo)
                    .andMerchantIdEqualTo(merchantId)
                    .andValidEqualTo(Boolean.TRUE);
            integralOrdersPOMapper.updateByExampleSelective(ordersPO, integralOrdersPOExample);
            log.info("更新积分商城订单状态为已退款");
            // This method opens no transaction. If the service refund throws, the REFUND status
            // already written stays while the platform receives FAIL.
            integralOrdersService.refund(orderNo, merchantId, null, null, Boolean.TRUE);

            return "<xml><return_code><![CDATA[SUCCESS]]></return_code><return_msg><![CDATA[OK]]></return_msg></xml>";

        } catch (Exception e) {
            log.error("Acme积分商城现金退款失败error:{}", e);
            return "<xml><return_code><![CDATA[FAIL]]></return_code><return_msg><![CDATA[参数格式校验失败]]></return_msg></xml>";
        }
    }


    /**
     * Base64-decodes the data and decrypts it with AES in ECB mode with PKCS5 padding. The key is
     * the lowercase hex MD5 of mchKey taken as raw bytes: MD5 gives 16 bytes and hex turns them
     * into 32 characters, so the AES key is 32 bytes, which is AES-256. Invalid Base64, a wrong
     * key or bad padding throw, and refundCallBack turns that into FAIL.
     */
    public static String decryptData(String base64Data, String mchKey) throws Exception {
        //解密
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        SecretKeySpec key = new SecretKeySpec(DigestUtils.md5DigestAsHex(mchKey.getBytes()).toLowerCase().getBytes(), "AES");
        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] bytes = cipher.doFinal(Base64.getDecoder().decode(base64Data));
        return new String(bytes);
    }


}
