/*
 * Refunds the shipping fee of already paid orders through WeChat Pay and tracks each attempt in a
 * temporary table looked up by order number. refundShippingFeeOption loads the order and returns
 * the stored outcome if a row already exists. Otherwise it calls refundShippingFee, and it inserts
 * a row with status 1 only when that call reports success. refundShippingFeeOptionBatch runs a
 * comma-separated list of order numbers through that method and records any thrown exception in an
 * error table. refundShippingFeeOptionRetry handles rows in status -1 by calling
 * refundShippingFeeRetry with a different amount multiplier and moving them to -2, while
 * updateSuccess and updateFail set statuses 2 and 3.
 */
package com.lanlania.fastboot.quatatec.temp.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.autoconfigure.wechat.WechatProperties;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.TTempRefundOrderShippingFee;
import com.lanlania.fastboot.quatatec.entity.TTempRefundOrderShippingFeeError;
import com.lanlania.fastboot.quatatec.entity.WechatMchNew;
import com.lanlania.fastboot.quatatec.mapper.OrdersMapper;
import com.lanlania.fastboot.quatatec.mapper.TTempRefundOrderShippingFeeErrorMapper;
import com.lanlania.fastboot.quatatec.mapper.TTempRefundOrderShippingFeeMapper;
import com.lanlania.fastboot.quatatec.mapper.WechatMchNewMapper;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.utils.response.SysResponseEnum;
import com.lanlania.fastboot.quatatec.vo.ShippingFeeBatchRequestVO;
import com.lanlania.fastboot.starter.wechat.service.WechatService;
import com.lanlania.fastboot.util.DateUtil;
import com.lanlania.fastboot.util.RandomCodeUtil;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import me.hao0.wechat.model.base.WechatMch;
import me.hao0.wechat.model.base.WechatMp;
import me.hao0.wepay.core.Wepay;
import me.hao0.wepay.model.enums.RefundAccount;
import me.hao0.wepay.model.refund.RefundApplyRequest;
import me.hao0.wepay.model.refund.RefundApplyResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

import tk.mybatis.mapper.entity.Example;

/** --------------------------
 * 类功能描述：<br/>给已支付的订单补退邮费
 * --------------------------
 */
@Service
public class RefundOrderServiceImpl {

    private static final Logger log = LoggerFactory.getLogger(RefundOrderServiceImpl.class);

    @Resource
    private OrdersMapper ordersMapper;

    @Resource
    private WechatService wechatService;

    @Resource
    private WechatProperties wechatProperties;

    @Resource
    private WechatMchNewMapper wechatMchNewMapper;

    /**
     * Every read and update of this table filters on order number; the refundStatus values read
     * back here drive the branches in refundShippingFeeOption and refundShippingFeeOptionRetry.
     */
    @Resource
    private TTempRefundOrderShippingFeeMapper tTempRefundOrderShippingFeeMapper;

    /**
     * Receives a row for each order whose processing threw during a batch run, holding the order
     * number and the exception message.
     */
    @Resource
    private TTempRefundOrderShippingFeeErrorMapper tTempRefundOrderShippingFeeErrorMapper;



    /**
     * 推送微信支付申请退款
     *
     * @param orders 订单表
     * @return 执行记录
     */
    private ResponseData<RefundApplyRequest> refundShippingFee(Orders orders, String refundNo) {

        // Checks run in a fixed order: points payment, then a positive shipping fee, then merchant
        // payment config, then the refund number. The first one that fails returns a failed
        // ResponseData with no data, so callers see only its message. A null price system or
        // shipping fee throws instead of returning.
        String orderNo = orders.getOrderNo();
        // 1.积分支付不调微信退款确认
        Integer priceSystem = orders.getPriceSystem();
        // A price system of 2 is turned away before any WeChat call; the log text marks it as a
        // points payment.
        if (priceSystem.equals(2)) {
            log.info("订单:{}是积分支付,return", orderNo);
            return ResponseUtil.getFailedMsg("订单是积分支付订单");
        }

        // 2.未交运费的不走退款
        BigDecimal orderShippingFee = orders.getShippingFee();
        // BigDecimal.compareTo returns -1, 0 or 1, so only a strictly positive fee passes; 0.00
        // and negative fees return early.
        int res = orderShippingFee.compareTo(BigDecimal.ZERO);
        if (res != 1) {
            // 订单未交运费
            log.info("订单邮费为:{},return", orderShippingFee);
            return ResponseUtil.getFailedMsg("订单邮费是0");
        }

        // 2. 根据订单品牌id获取微信支付配置
        Integer merchantId = orders.getMerchantId();
        Example example = new Example(WechatMchNew.class);
        example.createCriteria().andEqualTo("merchantId", merchantId);
        // The payment configuration is chosen by the order's merchant id. App id, merchant key,
        // merchant number and P12 certificate all come from this row, not from wechatProperties.
        WechatMchNew wechatMchNew = wechatMchNewMapper.selectOneByExample(example);
        if (wechatMchNew == null) {
            log.info("品牌Id:{},未操作微信支付配置,return", merchantId);
            return ResponseUtil.getFailedMsg("未配置微信支付");
        }

        // 3.调用微信退款接口
        WechatMp wechatMp = new WechatMp();
        wechatMp.setAppid(wechatMchNew.getAppId());

        WechatMch wechatMch = new WechatMch();
        wechatMch.setMchKey(wechatMchNew.getMchKey());
        // 商户号
        wechatMch.setMchNo(wechatMchNew.getMchNo());
        wechatMch.setP12(wechatMchNew.getP12());
        // The client is built per call from that row. The refund amount below converts yuan to fen
        // and truncates with intValue: a fee of 12.345 becomes 1234.
        Wepay wepay = wechatService.getWepay(wechatMp, wechatMch);
        // 申请退款的金额
        Integer refundFee = orderShippingFee.multiply(new BigDecimal("100")).intValue();

        String refundAuditor = "补退邮费";
        // 退款原因
        String refundReason = "补退邮费";
        // The refund number is checked only after the client is built. The shown callers always
        // pass a value that starts with a 14-digit timestamp, so for them this branch does not
        // return.
        if (StringUtils.isEmpty(refundNo)) {
            log.info("订单:{}未生成对应的退单单号,return", orderNo);
            return ResponseUtil.getFailedMsg("未生成邮费退款单");
        }
        RefundApplyRequest refundApplyRequest = new RefundApplyRequest();
        // 商户自己的支付订单号，即支付的时候传入的out_trade_no。
        refundApplyRequest.setOutTradeNo(orderNo);
        // 商户退款单号
        refundApplyRequest.setOutRefundNo(refundNo);
        // 退款金额，单位为分
        refundApplyRequest.setRefundFee(refundFee);
        // 退款操作人员编号
        refundApplyRequest.setOpUserId(refundAuditor);
        refundApplyRequest.setRefundDesc(refundReason);
        refundApplyRequest.setNotifyUrl(wechatProperties.getUrls().get("refund-notify"));
        // 退款资金来源，默认为从可用账户退款，指定REFUND_SOURCE_UNSETTLED_FUNDS为从未结算资金退款。
        refundApplyRequest.setRefundAccount(RefundAccount.REFUND_SOURCE_UNSETTLED_FUNDS);
        // 订单总额，单位为分。BigDecimal数值乘以100，直接返回整数。
        BigDecimal payAmount = orders.getPayAmount();
        // The total fee is the full paid amount in fen, truncated the same way: a pay amount of
        // 58.50 gives 5850, while the refund fee covers only the shipping part.
        Integer totalFee = payAmount.multiply(new BigDecimal("100")).intValue();
        refundApplyRequest.setTotalFee(totalFee);

        log.info("wexin pay refund request => {}", JSONObject.toJSONString(refundApplyRequest));

        // Only an exception counts as failure. The response is logged but its content is not
        // inspected, so any returned response yields success. The request goes back to the caller
        // either way, and on success its description and operator are copied into the table row.
        try {
            RefundApplyResponse response = wepay.refund().apply(refundApplyRequest);
            log.info("wexin pay refund result => {}", JSONObject.toJSONString(response));
        } catch (Exception e) {
            log.error("调用微信支付发起退款异常:{}", e);
            return ResponseUtil.getFailedData(refundApplyRequest, "发起微信支付退邮费失败");
        }

        return ResponseUtil.getSuccessData(refundApplyRequest, "发起微信支付退邮费成功");
    }

    /**
     * 推送微信支付申请退款
     *
     * @param orders 订单表
     * @param rate   邮费换算成退款金额的倍数
     * @return 执行记录
     */
    private ResponseData<RefundApplyRequest> refundShippingFeeRetry(Orders orders, String refundNo, String rate) {

        // Performs the same checks and builds the same request as refundShippingFee; only the
        // refund amount differs, being the shipping fee times the rate string instead of times
        // 100.
        String orderNo = orders.getOrderNo();
        // 1.积分支付不调微信退款确认
        Integer priceSystem = orders.getPriceSystem();
        if (priceSystem.equals(2)) {
            log.info("订单:{}是积分支付,return", orderNo);
            return ResponseUtil.getFailedMsg("订单是积分支付订单");
        }

        // 2.未交运费的不走退款
        BigDecimal orderShippingFee = orders.getShippingFee();
        int res = orderShippingFee.compareTo(BigDecimal.ZERO);
        if (res != 1) {
            // 订单未交运费
            log.info("订单邮费为:{},return", orderShippingFee);
            return ResponseUtil.getFailedMsg("订单邮费是0");
        }

        // 2. 根据订单品牌id获取微信支付配置
        Integer merchantId = orders.getMerchantId();
        Example example = new Example(WechatMchNew.class);
        example.createCriteria().andEqualTo("merchantId", merchantId);
        WechatMchNew wechatMchNew = wechatMchNewMapper.selectOneByExample(example);
        if (wechatMchNew == null) {
            log.info("品牌Id:{},未操作微信支付配置,return", merchantId);
            return ResponseUtil.getFailedMsg("未配置微信支付");
        }

        // 3.调用微信退款接口
        WechatMp wechatMp = new WechatMp();
        wechatMp.setAppid(wechatMchNew.getAppId());

        WechatMch wechatMch = new WechatMch();
        wechatMch.setMchKey(wechatMchNew.getMchKey());
        // 商户号
        wechatMch.setMchNo(wechatMchNew.getMchNo());
        wechatMch.setP12(wechatMchNew.getP12());
        // With rate "99", a fee of 10.00 gives a refund fee of 990, while the total fee is still
        // the pay amount times 100. A rate that is not a valid decimal makes new BigDecimal throw
        // NumberFormatException.
        Wepay wepay = wechatService.getWepay(wechatMp, wechatMch);
        // 申请退款的金额
        Integer refundFee = orderShippingFee.multiply(new BigDecimal(rate)).intValue();

        String refundAuditor = "补退邮费";
        // 退款原因
        String refundReason = "补退邮费";
        if (StringUtils.isEmpty(refundNo)) {
            log.info("订单:{}未生成对应的退单单号,return", orderNo);
            return ResponseUtil.getFailedMsg("未生成邮费退款单");
        }
        RefundApplyRequest refundApplyRequest = new RefundApplyRequest();
        // 商户自己的支付订单号，即支付的时候传入的out_trade_no。
        refundApplyRequest.setOutTradeNo(orderNo);
        // 商户退款单号
        refundApplyRequest.setOutRefundNo(refundNo);
        // 退款金额，单位为分
        refundApplyRequest.setRefundFee(refundFee);
        // 退款操作人员编号
        refundApplyRequest.setOpUserId(refundAuditor);
        refundApplyRequest.setRefundDesc(refundReason);
        refundApplyRequest.setNotifyUrl(wechatProperties.getUrls().get("refund-notify"));
        // 退款资金来源，默认为从可用账户退款，指定REFUND_SOURCE_UNSETTLED_FUNDS为从未结算资金退款。
        refundApplyRequest.setRefundAccount(RefundAccount.REFUND_SOURCE_UNSETTLED_FUNDS);
        // 订单总额，单位为分。BigDecimal数值乘以100，直接返回整数。
        BigDecimal payAmount = orders.getPayAmount();
        Integer totalFee = payAmount.multiply(new BigDecimal("100")).intValue();
        refundApplyRequest.setTotalFee(totalFee);

        log.info("wexin pay refund request => {}", JSONObject.toJSONString(refundApplyRequest));

        try {
            RefundApplyResponse response = wepay.refund().apply(refundApplyRequest);
            log.info("wexin pay refund result => {}", JSONObject.toJSONString(response));
        } catch (Exception e) {
            log.error("调用微信支付发起退款异常:{}", e);
            return ResponseUtil.getFailedData(refundApplyRequest, "发起微信支付退邮费失败");
        }

        return ResponseUtil.getSuccessData(refundApplyRequest, "发起微信支付退邮费成功");
    }

    /**
     * 发起退款申请前置处理
     *
     * @param orderNo 订单编号
     * @return 执行结果
     */
    public ResponseData<TTempRefundOrderShippingFee> refundShippingFeeOption(String orderNo) {
        // 1.参数判空
        if (StringUtils.isEmpty(orderNo)) {
            // A null or empty order number is turned away before any query. From the batch path
            // this happens for the empty pieces that consecutive or leading commas produce.
            log.info("参数为空,return");
            return ResponseUtil.getFailedMsg("参数为空");
        }

        // 2.根据订单号获取订单信息
        Example orderExample = new Example(Orders.class);
        orderExample.createCriteria().andEqualTo("orderNo", orderNo);
        Orders orders = ordersMapper.selectOneByExample(orderExample);
        if (orders == null) {
            log.info("订单:{}不存在,return", orderNo);
            return ResponseUtil.getFailedMsg("订单不存在");
        }
        log.info("订单信息:{}", JSON.toJSONString(orders));


        // 3.生成退款单号
        Integer merchantId = orders.getMerchantId();
        // The new refund number is the current time as yyyyMMddHHmmss followed by
        // RandomCodeUtil.randCode(10). It is built before the table lookup and replaced by the
        // stored number when a row already exists.
        String refundNo = DateUtil.format(LocalDateTime.now(), "yyyyMMddHHmmss") + RandomCodeUtil.randCode(10);

        // 4.插入临时表记录数
        Example example = new Example(TTempRefundOrderShippingFee.class);
        example.createCriteria().andEqualTo("orderNo", orderNo);
        TTempRefundOrderShippingFee responseResult = tTempRefundOrderShippingFeeMapper.selectOneByExample(example);
        // When a row exists, no WeChat call is made, so calling again for that order never
        // resubmits the refund. Statuses 1, 2 and 3 return success-coded responses that carry the
        // stored refund number. Any other status, such as -1 or -2 from the retry path, returns a
        // failed message.
        if (responseResult != null) {
            // 已经存在记录,直接return
            log.info("已经存在记录,直接return");
            refundNo = responseResult.getRefundNo();
            int refundStatus = responseResult.getRefundStatus().byteValue();

            if (refundStatus == 2) {
                return ResponseUtil.getSuccessData(refundNo, "存在记录,退邮费成功");
            } else if (refundStatus == 3) {
                return ResponseUtil.getSuccessData(refundNo, "存在记录,退邮费失败");
            } else if (refundStatus == 1) {
                return ResponseUtil.getSuccessData(refundNo, "存在记录,退邮费中");
            } else {
                return ResponseUtil.getFailedMsg("存在记录,异常记录");
            }
        } else {
            log.info("第一次调用退库存");
            // A row is inserted only on a success code. Any failure (points payment, zero fee,
            // missing config, an exception from WeChat) returns the message with no row written,
            // so a later call tries again with a fresh refund number.
            ResponseData<RefundApplyRequest> responseData = refundShippingFee(orders, refundNo);
            int code = responseData.getCode();
            String message = responseData.getMessage();
            if (code != SysResponseEnum.SUCCESS.getCode()) {
                log.info("调用refundShippingFee ，response:{}", JSON.toJSONString(responseData));
                return ResponseUtil.getFailedMsg(message);
            } else {
                RefundApplyRequest data = responseData.getData();
                TTempRefundOrderShippingFee tTempRefundOrderShippingFee = new TTempRefundOrderShippingFee();
                tTempRefundOrderShippingFee.setOrderNo(orderNo);
                tTempRefundOrderShippingFee.setMerchantId(merchantId);
                tTempRefundOrderShippingFee.setUserId(orders.getUserId().intValue());
                tTempRefundOrderShippingFee.setUserNo(orders.getUserNo());
                tTempRefundOrderShippingFee.setUserName(orders.getUserName());
                tTempRefundOrderShippingFee.setRefundAt(new Date());
                // The recorded amount is the order's shipping fee in yuan, not the fen value sent
                // to WeChat.
                tTempRefundOrderShippingFee.setRefundAmount(orders.getShippingFee());
                tTempRefundOrderShippingFee.setRefundNo(refundNo);
                tTempRefundOrderShippingFee.setRefundReason(data.getRefundDesc());
                // Status 1 marks the refund as submitted; updateSuccess and updateFail later move
                // it to 2 or 3 by order number.
                tTempRefundOrderShippingFee.setRefundStatus(new Byte("1"));
                tTempRefundOrderShippingFee.setAuditor(data.getOpUserId());
                tTempRefundOrderShippingFee.setAuditAt(new Date());
                tTempRefundOrderShippingFee.setGmtCreate(new Date());
                // insertSelective writes only the non-null fields, so columns not set here, such
                // as gmtModified, are left to the database.
                tTempRefundOrderShippingFeeMapper.insertSelective(tTempRefundOrderShippingFee);
                return ResponseUtil.getSuccessData(tTempRefundOrderShippingFee, "生成退邮费记录成功");
            }
        }
    }


    /**
     * 批量发起邮费退款处理
     *
     * @param shippingFeeBatchRequestVO 订单编号
     */
    public void refundShippingFeeOptionBatch(ShippingFeeBatchRequestVO shippingFeeBatchRequestVO) {
        log.info("RefundOrderServiceImpl # refundShippingFeeOptionBatch 执行开始");
        // A null request or an empty orders string returns at once and writes nothing to the error
        // table.
        if (shippingFeeBatchRequestVO == null || StringUtils.isEmpty(shippingFeeBatchRequestVO.getOrders())) {
            log.info("参数为空");
            return;
        }
        String orders = shippingFeeBatchRequestVO.getOrders();
        // The split is on commas with no trimming, so " A" and "A" count as different order
        // numbers. Java's split drops trailing empty pieces but keeps the ones between consecutive
        // commas.
        String[] split = orders.split(",");
        List<String> strings = Arrays.asList(split);
        // The HashSet drops exact duplicates: "A,B,A" processes A and B once each, in set
        // iteration order rather than input order.
        Set<String> list = new HashSet<>(strings);
        int i = 0;
        for (String order : list) {
            // The index counts from 1 for the log only, and the count is the size after duplicates
            // are removed.
            log.info("RefundOrderServiceImpl # refundShippingFeeOptionBatch index:{} , count :{}, orderNo:{}", (i++ + 1), list.size(), order);
            // Each order runs in its own try, so one exception does not stop the rest. Failed
            // ResponseData results are not exceptions and leave no error row.
            try {
                refundShippingFeeOption(order);
            } catch (Exception e) {
                // 发生异常,记录数据库
                this.writeErrorLog(e, order);
                log.error("RefundOrderServiceImpl # refundShippingFeeOptionBatch exception:{}", e);
            }
        }
        log.info("RefundOrderServiceImpl # refundShippingFeeOptionBatch 执行结束");
    }

    /**
     * write log
     *
     * @param e         error
     * @param orderNo   orderNo
     */
    private void writeErrorLog(Exception e, String orderNo) {

        // Stores the order number and the exception message, which is null for exceptions created
        // without one. An exception thrown by this insert escapes the batch loop's catch and ends
        // the run.
        TTempRefundOrderShippingFeeError tTempRefundOrderShippingFeeError = new TTempRefundOrderShippingFeeError();
        tTempRefundOrderShippingFeeError.setOrderNo(orderNo);
        tTempRefundOrderShippingFeeError.setError(e.getMessage());
        tTempRefundOrderShippingFeeErrorMapper.insertSelective(tTempRefundOrderShippingFeeError);

    }

    /**
     * 补偿处理
     *
     * @param orderNo 订单编号
     * @return 执行结果
     */
    public ResponseData<TTempRefundOrderShippingFee> refundShippingFeeOptionRetry(String orderNo) {
        // 1.参数判空
        if (StringUtils.isEmpty(orderNo)) {
            // The retry applies the same order-number and order-existence checks as
            // refundShippingFeeOption.
            log.info("参数为空,return");
            return ResponseUtil.getFailedMsg("参数为空");
        }

        // 2.根据订单号获取订单信息
        Example orderExample = new Example(Orders.class);
        orderExample.createCriteria().andEqualTo("orderNo", orderNo);
        Orders orders = ordersMapper.selectOneByExample(orderExample);
        if (orders == null) {
            log.info("订单:{}不存在,return", orderNo);
            return ResponseUtil.getFailedMsg("订单不存在");
        }
        log.info("订单信息:{}", JSON.toJSONString(orders));


        // 3.生成退款单号
        String refundNo = DateUtil.format(LocalDateTime.now(), "yyyyMMddHHmmss") + RandomCodeUtil.randCode(10);

        // 4.查询临时表记录
        Example example = new Example(TTempRefundOrderShippingFee.class);
        example.createCriteria().andEqualTo("orderNo", orderNo);
        // The retry request always uses the freshly generated refund number above. The stored row
        // keeps its original number, because the update below sets only status and modified time.
        TTempRefundOrderShippingFee responseResult = tTempRefundOrderShippingFeeMapper.selectOneByExample(example);
        // With no row, refundShippingFeeOption never recorded a submission for this order, so the
        // retry does nothing.
        if (responseResult == null) {
            return ResponseUtil.getFailedMsg("retry方法不存在记录,直接return");
        }
        int refundStatus = responseResult.getRefundStatus().byteValue();
        // Only status -1 qualifies, and no method shown here writes -1. Statuses 1, 2, 3 and -2
        // are all refused, so once -2 is set the same row cannot be retried again.
        if (refundStatus != -1) {
            return ResponseUtil.getFailedMsg("retry方法订单状态不为-1,直接return");
        }
        log.info("历史订单处理退款单位出错，重新补偿");
        // Rate "99" makes the refund fee the shipping fee times 99, truncated: 8.00 gives 792 fen.
        ResponseData<RefundApplyRequest> responseData = refundShippingFeeRetry(orders, refundNo, "99");
        int code = responseData.getCode();
        String message = responseData.getMessage();
        log.info("调用refundShippingFee ，response:{}", JSON.toJSONString(responseData));
        if (code != SysResponseEnum.SUCCESS.getCode()) {
            return ResponseUtil.getFailedMsg(message);
        }
        TTempRefundOrderShippingFee tTempRefundOrderShippingFee = new TTempRefundOrderShippingFee();
        // The update goes by primary key with only status -2 and modified time set, so the
        // selective update leaves every other column as it was.
        tTempRefundOrderShippingFee.setId(responseResult.getId());
        tTempRefundOrderShippingFee.setRefundStatus((byte) -2);
        tTempRefundOrderShippingFee.setGmtModified(new Date());
        tTempRefundOrderShippingFeeMapper.updateByPrimaryKeySelective(tTempRefundOrderShippingFee);
        // Returns the row as read before the update, so its refundStatus still reads -1.
        return ResponseUtil.getSuccessData(responseResult);
    }


    /**
     * 更新临时表退款状态为成功
     * @param orderNo 订单编号
     */
    public void updateSuccess(String orderNo) {

        // Updates every row matching the order number, setting only status 2 and modified time; an
        // order number with no row updates nothing.
        Example example = new Example(TTempRefundOrderShippingFee.class);
        example.createCriteria().andEqualTo("orderNo", orderNo);
        TTempRefundOrderShippingFee tTempRefundOrderShippingFee = new TTempRefundOrderShippingFee();
        tTempRefundOrderShippingFee.setRefundStatus((byte) 2);
        tTempRefundOrderShippingFee.setGmtModified(new Date());
        tTempRefundOrderShippingFeeMapper.updateByExampleSelective(tTempRefundOrderShippingFee, example);

    }

    /**
     * 更新临时表退款状态为失败
     * @param orderNo 订单编号
     */
    public void updateFail(String orderNo) {

        // Works like updateSuccess but sets status 3. refundShippingFeeOption then reports that
        // row as a stored failure and does not resubmit it.
        Example example = new Example(TTempRefundOrderShippingFee.class);
        example.createCriteria().andEqualTo("orderNo", orderNo);
        TTempRefundOrderShippingFee tTempRefundOrderShippingFee = new TTempRefundOrderShippingFee();
        tTempRefundOrderShippingFee.setRefundStatus((byte) 3);
        tTempRefundOrderShippingFee.setGmtModified(new Date());
        tTempRefundOrderShippingFeeMapper.updateByExampleSelective(tTempRefundOrderShippingFee, example);

    }
}
