/*
 * Keeps the per-payment rows of deposit presale orders and handles the work around them. One order
 * can have several valid rows in the expand table, told apart by pay type or by a FIRST or LAST
 * marker in their presale number. Queries filter on the valid flag, and each update writes a new
 * PO holding only the id and the changed columns, so updateByPrimaryKeySelective leaves the other
 * columns as they were. paySuccess and refundSuccess record payment and refund results, and
 * refundModify stamps refund numbers onto the rows. closeOrder reads the order's presale status to
 * choose which paid parts to refund through WeChat Pay. The other methods add or remove XXL-Job
 * tasks keyed by business type and business code, and decide whether cancelling an order needs an
 * audit.
 */
package com.lanlania.fastboot.quatatec.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mzlion.core.lang.StringUtils;
import com.lanlania.fastboot.autoconfigure.wechat.WechatProperties;
import com.lanlania.fastboot.quatatec.entity.WechatMchNew;
import com.lanlania.fastboot.quatatec.enums.OrderPreSellPayStatusEnum;
import com.lanlania.fastboot.quatatec.enums.OrderPreSellPayTypeEnum;
import com.lanlania.fastboot.quatatec.enums.OrderPreSellRefundStatusEnum;
import com.lanlania.fastboot.quatatec.enums.OrderPreSellStatusEnum;
import com.lanlania.fastboot.quatatec.enums.OrdersStatusEnum;
import com.lanlania.fastboot.quatatec.enums.order.OrderPreSellOrderStatusEnum;
import com.lanlania.fastboot.quatatec.mapper.WechatMchNewMapper;
import com.lanlania.fastboot.quatatec.newmapper.OrderPresellExpandPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.OrdersPOMapper;
import com.lanlania.fastboot.quatatec.po.OrderPresellExpandPO;
import com.lanlania.fastboot.quatatec.po.OrderPresellExpandPOExample;
import com.lanlania.fastboot.quatatec.po.OrdersPO;
import com.lanlania.fastboot.quatatec.po.OrdersPOExample;
import com.lanlania.fastboot.quatatec.service.OrderPresellExpandService;
import com.lanlania.fastboot.quatatec.utils.jobutils.XxlJobUtil;
import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.starter.wechat.service.WechatService;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import me.hao0.wechat.model.base.WechatMch;
import me.hao0.wechat.model.base.WechatMp;
import me.hao0.wepay.core.Wepay;
import me.hao0.wepay.exception.WepayException;
import me.hao0.wepay.model.enums.RefundAccount;
import me.hao0.wepay.model.refund.RefundApplyRequest;
import me.hao0.wepay.model.refund.RefundApplyResponse;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

import tk.mybatis.mapper.entity.Example;

@Service
public class OrderPresellExpandServiceImpl implements OrderPresellExpandService {
    private static final Logger log = LoggerFactory.getLogger(OrderPresellExpandServiceImpl.class);
    @Autowired
    private StringRedisTemplate stringRedisTemplate;
    @Resource
    private WechatProperties wechatProperties;
    @Resource
    private OrderPresellExpandPOMapper orderPresellExpandPOMapper;
    @Resource
    private OrdersPOMapper ordersPOMapper;
    /**
     * Application name, read from the spring.application.name property and passed to every
     * scheduled job added below.
     */
    @Value("${spring.application.name}")
    private String appName;
    /**
     * closeOrder looks up a row here by merchant id to build that merchant's WeChat Pay client.
     */
    @Resource
    private WechatMchNewMapper wechatMchNewMapper;
    @Resource
    private WechatService wechatService;
    /**
     * Each add method below first calls removeByBiz with the same business type and code it then
     * passes to addJob, so an earlier task under that key is removed before the new one is added.
     */
    @Autowired
    private XxlJobUtil xxlJobUtil;


    /**
     * 根据订单编码查询预售表信息
     *
     * @param orderNo
     * @return
     */
    @Override
    public List<OrderPresellExpandPO> queryByOrderNo(String orderNo) {
        // Only rows with valid set to true match, so both the deposit row and the balance row of
        // the order can come back together.
        OrderPresellExpandPOExample orderPresellExpandPOExample = new OrderPresellExpandPOExample();
        orderPresellExpandPOExample.createCriteria().andOrderNoEqualTo(orderNo).andValidEqualTo(Boolean.TRUE);
        List<OrderPresellExpandPO> orderPresellExpandPOS = orderPresellExpandPOMapper.selectByExample(orderPresellExpandPOExample);
        return orderPresellExpandPOS;
    }

    /**
     * 根据orderId查询
     *
     * @param orderId
     * @return
     */
    @Override
    public List<OrderPresellExpandPO> queryByOrderId(Integer orderId) {
        // Uses the same valid-row filter as queryByOrderNo, but keyed on the numeric order id
        // instead of the order number.
        OrderPresellExpandPOExample orderPresellExpandPOExample = new OrderPresellExpandPOExample();
        orderPresellExpandPOExample.createCriteria().andOrderIdEqualTo(orderId).andValidEqualTo(Boolean.TRUE);
        List<OrderPresellExpandPO> orderPresellExpandPOS = orderPresellExpandPOMapper.selectByExample(orderPresellExpandPOExample);
        return orderPresellExpandPOS;
    }

    /**
     * 支付成功
     *
     * @param orderPresellNo
     * @param transaction_id
     */
    @Override
    public String paySuccess(String orderPresellNo, String transaction_id, Integer orderPreSellStatus) {
        OrderPresellExpandPOExample orderPresellExpandPOExample = new OrderPresellExpandPOExample();
        // Looks the row up by its own presale number. The refund methods below send that same
        // number to WeChat Pay as the out-trade number.
        orderPresellExpandPOExample.createCriteria().andOrderPresellNoEqualTo(orderPresellNo).andValidEqualTo(Boolean.TRUE);
        List<OrderPresellExpandPO> orderPresellExpandPOS = orderPresellExpandPOMapper.selectByExample(orderPresellExpandPOExample);
        // The first valid row is used. If none match, get(0) throws IndexOutOfBoundsException
        // before anything is written.
        OrderPresellExpandPO orderPresellExpandPO = orderPresellExpandPOS.get(0);
        // Only id, pay status, transaction id and modified time are set, so the selective update
        // leaves every other column of the row unchanged.
        OrderPresellExpandPO orderPresellExpandPOParam = new OrderPresellExpandPO();
        orderPresellExpandPOParam.setId(orderPresellExpandPO.getId());
        orderPresellExpandPOParam.setPayStatus(OrderPreSellPayStatusEnum.SUCCESS.getCode());
        orderPresellExpandPOParam.setTransactionId(transaction_id);
        orderPresellExpandPOParam.setGmtModified(new Date());
        orderPresellExpandPOMapper.updateByPrimaryKeySelective(orderPresellExpandPOParam);
        //更新订单状态
        OrdersPO ordersPO = new OrdersPO();
        // The caller passes in the order-level presale status, so this method does not itself
        // decide whether the deposit or the full amount is now paid. It copies that value onto
        // every order row with the matching order number.
        ordersPO.setPresellStatus(orderPreSellStatus);
        ordersPO.setGmtModified(new Date());
        OrdersPOExample ordersPOExample = new OrdersPOExample();
        ordersPOExample.createCriteria().andOrderNoEqualTo(orderPresellExpandPO.getOrderNo());
        // i is the count of order rows updated and is only logged. A count of zero does not stop
        // the method from returning the order number.
        int i = ordersPOMapper.updateByExampleSelective(ordersPO, ordersPOExample);
        log.info("更新订单presellStatus值为:{},count:{}", orderPreSellStatus, i);
        String orderNo = orderPresellExpandPO.getOrderNo();
        return orderNo;
    }

    /**
     * 新增修改退款单号
     *
     * @param orderNo
     * @param refundNo
     */
    @Override
    public void refundModify(String orderNo, String refundNo) {
        // 替换退款业务单号
        List<OrderPresellExpandPO> orderPresellExpandPOS = queryByOrderNo(orderNo);
        // Each valid row of the order gets the shared refund number plus a per-part refund presale
        // number. For refund number R1, a row whose presale number contains FIRST gets R1FIRST,
        // and one containing LAST gets R1LAST.
        for (OrderPresellExpandPO orderPresellExpandPO : orderPresellExpandPOS) {
            String orderPresellNo = orderPresellExpandPO.getOrderPresellNo();
            Integer id = orderPresellExpandPO.getId();
            // The FIRST and LAST checks are separate ifs. A row with neither marker is left
            // unchanged, and a number containing both is updated twice, ending with the LAST
            // suffix.
            if (orderPresellNo.contains("FIRST")) {
                //定金
                String refundPreSellNo = refundNo + "FIRST";
                OrderPresellExpandPO orderPresellExpandPOParam = new OrderPresellExpandPO();
                orderPresellExpandPOParam.setId(id);
                orderPresellExpandPOParam.setGmtModified(new Date());
                orderPresellExpandPOParam.setRefundNo(refundNo);
                // refundSuccess later finds the row by this refund presale number, and refund_part
                // and refund_balance send it as the out-refund number when it is present.
                orderPresellExpandPOParam.setRefundPresellNo(refundNo + "FIRST");
                orderPresellExpandPOMapper.updateByPrimaryKeySelective(orderPresellExpandPOParam);
                log.info("定金预售订单:{}新增退单更新退单单号信息:{}", orderNo, refundPreSellNo);
            }
            if (orderPresellNo.contains("LAST")) {
                //尾款
                String refundPreSellNo = refundNo + "LAST";
                OrderPresellExpandPO orderPresellExpandPOParam = new OrderPresellExpandPO();
                orderPresellExpandPOParam.setId(id);
                orderPresellExpandPOParam.setGmtModified(new Date());
                orderPresellExpandPOParam.setRefundNo(refundNo);
                orderPresellExpandPOParam.setRefundPresellNo(refundNo + "LAST");
                orderPresellExpandPOMapper.updateByPrimaryKeySelective(orderPresellExpandPOParam);
                log.info("定金预售订单:{}新增退单更新退单单号信息:{}", orderNo, refundPreSellNo);
            }
        }
    }

    /**
     * 根据订单编码和支付类型查询
     *
     * @param orderNo
     * @param payType
     * @return
     */
    @Override
    public OrderPresellExpandPO queryByOrderNoWithType(String orderNo, Integer payType) {
        OrderPresellExpandPOExample orderPresellExpandPOExample = new OrderPresellExpandPOExample();
        // Returns null instead of throwing when no valid row has this pay type. If several rows
        // match, the first one returned by the mapper is used.
        orderPresellExpandPOExample.createCriteria().andOrderNoEqualTo(orderNo).andPayTypeEqualTo(payType).andValidEqualTo(Boolean.TRUE);
        List<OrderPresellExpandPO> orderPresellExpandPOS = orderPresellExpandPOMapper.selectByExample(orderPresellExpandPOExample);
        if (CollectionUtils.isEmpty(orderPresellExpandPOS)) {
            return null;
        }
        return orderPresellExpandPOS.get(0);
    }

    /**
     * Marks the valid row carrying this refund presale number as refunded, stamping the refund
     * time and status. Like paySuccess, it throws from get(0) when nothing matches. The object
     * returned is the row as it was read before the update, so its refund status and refund time
     * still hold the earlier values.
     */
    @Override
    public OrderPresellExpandPO refundSuccess(String refundPreSellNo) {
        OrderPresellExpandPOExample orderPresellExpandPOExample = new OrderPresellExpandPOExample();
        orderPresellExpandPOExample.createCriteria().andRefundPresellNoEqualTo(refundPreSellNo).andValidEqualTo(Boolean.TRUE);
        List<OrderPresellExpandPO> orderPresellExpandPOS = orderPresellExpandPOMapper.selectByExample(orderPresellExpandPOExample);
        OrderPresellExpandPO orderPresellExpandPO = orderPresellExpandPOS.get(0);
        Integer id = orderPresellExpandPO.getId();
        String refundNo = orderPresellExpandPO.getRefundNo();
        Integer orderId = orderPresellExpandPO.getOrderId();

        OrderPresellExpandPO orderPresellExpandPOParam = new OrderPresellExpandPO();
        orderPresellExpandPOParam.setId(id);
        orderPresellExpandPOParam.setRefundAt(new Date());
        orderPresellExpandPOParam.setRefundStatus(OrderPreSellRefundStatusEnum.SUCCESS.getCode());
        orderPresellExpandPOParam.setGmtModified(new Date());
        orderPresellExpandPOMapper.updateByPrimaryKeySelective(orderPresellExpandPOParam);
        return orderPresellExpandPO;
    }

    @Override
    public void closeOrder(Integer orderId) {
        // Refunds what has been paid on a presale order being closed. Only the PART_PAY_PORTION
        // and PART_PAY_ALL statuses lead to a refund call. Any other status past the first check
        // still loads the merchant configuration and builds the client, then returns without
        // refunding.
        OrdersPO ordersPO = ordersPOMapper.selectByPrimaryKey(orderId);
        Integer presellStatus = ordersPO.getPresellStatus();
        String orderNo = ordersPO.getOrderNo();
        // This returns before the merchant lookup, so an order whose deposit is unpaid closes even
        // when its merchant has no WeChat Pay configuration.
        if (OrderPreSellStatusEnum.PART_DEFAULT.getCode().equals(presellStatus)) {
            log.info("定金预售订单未支付,return");
            return;
        }
        Integer merchantId = ordersPO.getMerchantId();
        // Matches on the entity's merchantId property. The MyBatis selectOne call fails if more
        // than one row matches, and a missing row is turned into a CustomException just below.
        Example example = new Example(WechatMchNew.class);
        example.createCriteria().andEqualTo("merchantId", merchantId);
        WechatMchNew mchNew = wechatMchNewMapper.selectOneByExample(example);
        if (mchNew == null) {
            throw new com.lanlania.fastboot.core.exception.CustomException("品牌ID:" + merchantId + ",未操作微信支付配置");
        }
        // The app id, merchant key, merchant number and p12 certificate from that configuration
        // row make up the client used for both refund calls.
        WechatMp wechatMp = new WechatMp();
        wechatMp.setAppid(mchNew.getAppId());
        WechatMch wechatMch = new WechatMch();
        wechatMch.setMchKey(mchNew.getMchKey());
        wechatMch.setMchNo(mchNew.getMchNo());
        wechatMch.setP12(mchNew.getP12());
        Wepay wepay = wechatService.getWepay(wechatMp, wechatMch);
        log.info("RefundOrderServiceImpl#updateRefundStatus wepay:{}", JSON.toJSONString(wepay));

        if (OrderPreSellStatusEnum.PART_PAY_PORTION.getCode().equals(presellStatus)) {
            log.info("定金预售订单支付订单,退还定金");
            refund_part(ordersPO, wepay);
        }
        if (OrderPreSellStatusEnum.PART_PAY_ALL.getCode().equals(presellStatus)) {
            log.info("定金预售订单支付订单,退还定金+尾款");
            // The deposit refund is requested before the balance refund. Because a failed refund
            // throws CustomException, a failed deposit refund means the balance refund is never
            // requested.
            refund_part(ordersPO, wepay);
            refund_balance(ordersPO, wepay);
        }

    }

    /**
     * 退款-尾款
     *
     * @param ordersPO
     * @param wepay
     */
    private void refund_balance(OrdersPO ordersPO, Wepay wepay) {
        // Finds the balance row by the PART_PAY_ALL pay type. The refund is made against that
        // row's presale number, the trade number the balance was paid under.
        OrderPresellExpandPO orderPresellExpandPO = queryByOrderNoWithType(ordersPO.getOrderNo(), OrderPreSellPayTypeEnum.PART_PAY_ALL.getCode());
        String refundPresellNo = orderPresellExpandPO.getRefundPresellNo();
        // With no refund number stamped by refundModify, a fixed one is built from the order
        // number. For example, order 123 gives 123REBALANCE, so repeated closes reuse the same
        // out-refund number.
        if (StringUtils.isEmpty(refundPresellNo)) {
            refundPresellNo = ordersPO.getOrderNo() + "REBALANCE";
        }
        log.info("wechat订单号:{}退尾款退单号:{}", ordersPO.getOrderNo(), refundPresellNo);
        RefundApplyRequest refundApplyRequest = new RefundApplyRequest();
        refundApplyRequest.setOutTradeNo(orderPresellExpandPO.getOrderPresellNo());
        refundApplyRequest.setOutRefundNo(refundPresellNo);
        // Converts the stored pay amount to whole hundredths: 12.34 × 100 = 1234. intValue drops
        // any remaining fraction, so 12.345 becomes 1234.
        refundApplyRequest.setRefundFee(orderPresellExpandPO.getPayAmount().multiply(new BigDecimal("100")).intValue());
        refundApplyRequest.setOpUserId("system");
        refundApplyRequest.setRefundDesc("定金预售订单关闭自动退款");
        refundApplyRequest.setNotifyUrl(wechatProperties.getUrls().get("refund-notify"));
        // Asks WeChat Pay to take the refund from unsettled funds.
        refundApplyRequest.setRefundAccount(RefundAccount.REFUND_SOURCE_UNSETTLED_FUNDS);
        // The total fee is the same value as the refund fee, so the whole payment of this row is
        // refunded.
        refundApplyRequest.setTotalFee(orderPresellExpandPO.getPayAmount().multiply(new BigDecimal("100")).intValue());
        log.info("定金预售订单尾款 微信退款请求体===>{}", JSONObject.toJSONString(refundApplyRequest));
        // A WepayException is rethrown as CustomException carrying its message, without a log
        // entry. Any other exception is first logged with its stack trace. Either way, the caller
        // receives a CustomException.
        try {
            RefundApplyResponse refundApplyResponse = wepay.refund().apply(refundApplyRequest);
            log.info("wexin pay refund result => {}", JSONObject.toJSONString(refundApplyResponse));
        } catch (WepayException e) {
            throw new com.lanlania.fastboot.core.exception.CustomException(e.getMessage());
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            throw new com.lanlania.fastboot.core.exception.CustomException(e.getMessage());
        }
    }

    /**
     * 退款-定金
     *
     * @param ordersPO
     * @param wepay
     */
    private void refund_part(OrdersPO ordersPO, Wepay wepay) {
        // Mirrors refund_balance for the deposit row, which is found by the PART_PAY_PORTION pay
        // type.
        OrderPresellExpandPO orderPresellExpandPO = queryByOrderNoWithType(ordersPO.getOrderNo(), OrderPreSellPayTypeEnum.PART_PAY_PORTION.getCode());
        String refundPresellNo = orderPresellExpandPO.getRefundPresellNo();
        if (StringUtils.isEmpty(refundPresellNo)) {
            // Fallback out-refund number for the deposit. For example, order 123 gives 123REPART,
            // which differs from the balance fallback, so the two refunds of one order never share
            // a number.
            refundPresellNo = ordersPO.getOrderNo() + "REPART";
        }

        log.info("wechat订单号:{}退定金退单号:{}", ordersPO.getOrderNo(), refundPresellNo);
        RefundApplyRequest refundApplyRequest = new RefundApplyRequest();
        refundApplyRequest.setOutTradeNo(orderPresellExpandPO.getOrderPresellNo());
        refundApplyRequest.setOutRefundNo(refundPresellNo);
        // Uses the same conversion as the balance refund: the full deposit pay amount in
        // hundredths serves as both refund fee and total fee.
        refundApplyRequest.setRefundFee(orderPresellExpandPO.getPayAmount().multiply(new BigDecimal("100")).intValue());
        refundApplyRequest.setOpUserId("system");
        refundApplyRequest.setRefundDesc("定金预售订单关闭自动退款");
        refundApplyRequest.setNotifyUrl(wechatProperties.getUrls().get("refund-notify"));
        refundApplyRequest.setRefundAccount(RefundAccount.REFUND_SOURCE_UNSETTLED_FUNDS);
        refundApplyRequest.setTotalFee(orderPresellExpandPO.getPayAmount().multiply(new BigDecimal("100")).intValue());
        log.info("定金预售订单定金 微信退款请求体===>{}", JSONObject.toJSONString(refundApplyRequest));
        // Handles exceptions the same way as refund_balance, so a failure here surfaces as
        // CustomException to closeOrder.
        try {
            RefundApplyResponse refundApplyResponse = wepay.refund().apply(refundApplyRequest);
            log.info("wexin pay refund result => {}", JSONObject.toJSONString(refundApplyResponse));
        } catch (WepayException e) {
            throw new com.lanlania.fastboot.core.exception.CustomException(e.getMessage());
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            throw new com.lanlania.fastboot.core.exception.CustomException(e.getMessage());
        }
    }

    /**
     * 新增定金预售未支付定金自动关闭任务
     *
     * @param orderId               orderId
     * @param orderPresellExpandPO  orderPresellExpandPO
     */
    @Override
    public void addClosePartOrderJob(Integer orderId, OrderPresellExpandPO orderPresellExpandPO) {
        log.info("新增定金预售未支付定金自动关闭任务:{},orderPresellExpandPO:{}", orderId, JSON.toJSONString(orderPresellExpandPO));
        // The close task for an unpaid deposit runs at the row's pay-until time, so the row passed
        // in must have that field set.
        Date jobTime = orderPresellExpandPO.getPayUtilAt();
        String jobDesc = "Order_cancel";
        String param = String.valueOf(orderId);
        String author = "mall_wechat";
        String jobHandler = "preSellOrderCancel";
        int businessType = 10002;
        // For order 42 the code is 42_orderCancel_part. cancelClosePartOrderJob rebuilds the same
        // business type 10002 and this code, so the two methods must stay in step.
        String bizCode = param + "_orderCancel_part";
        String appName = this.appName;
        //先删除可能存在的任务
        xxlJobUtil.removeByBiz(businessType, bizCode);
        //再添加任务
        xxlJobUtil.addJob(jobTime, jobDesc, param, author, jobHandler, businessType, bizCode, appName);
    }

    @Override
    public void cancelClosePartOrderJob(Integer orderId) {
        // Removes only the task that addClosePartOrderJob created for this order. The balance
        // task, which uses a different code, is left in place.
        log.info("删除定金预售未支付定金自动关闭任务:{}", orderId);
        String param = String.valueOf(orderId);
        int businessType = 10002;
        String bizCode = param + "_orderCancel_part";
        //删除任务
        xxlJobUtil.removeByBiz(businessType, bizCode);
    }

    @Override
    public void addCloseBalanceOrderJob(Integer orderId, OrderPresellExpandPO orderPresellExpandPO) {
        // Works like addClosePartOrderJob with the same handler and type, but under the code for
        // the balance. Order 42 gets 42_orderCancel_balance, so the deposit task and the balance
        // task of one order can exist side by side.
        log.info("新增定金预售未支付尾款自动关闭任务:{},orderPresellExpandPO:{}", orderId, JSON.toJSONString(orderPresellExpandPO));
        Date jobTime = orderPresellExpandPO.getPayUtilAt();
        String jobDesc = "Order_cancel";
        String param = String.valueOf(orderId);
        String author = "mall_wechat";
        String jobHandler = "preSellOrderCancel";
        int businessType = 10002;
        String bizCode = param + "_orderCancel_balance";
        String appName = this.appName;
        //先删除可能存在的任务
        xxlJobUtil.removeByBiz(businessType, bizCode);
        //再添加任务
        xxlJobUtil.addJob(jobTime, jobDesc, param, author, jobHandler, businessType, bizCode, appName);
    }

    @Override
    public void cancelCloseBalanceOrderJob(Integer orderId) {
        // Counterpart of addCloseBalanceOrderJob. It must build the same type and balance code to
        // remove that task.
        log.info("删除定金预售未支付尾款自动关闭任务:{}", orderId);
        String param = String.valueOf(orderId);
        int businessType = 10002;
        String bizCode = param + "_orderCancel_balance";
        //删除任务
        xxlJobUtil.removeByBiz(businessType, bizCode);
    }

    @Override
    public void createGoodsUnShelfJob(Integer goodsId, Date jobDate) {
        // Schedules the goods unshelf handler at jobDate under business type 10001. Goods 7 gets
        // the code 7_goodsUnShelf, and an earlier task with that code is removed first.
        log.info("新增定金预售商品自动下架job:{}", goodsId);
        Date jobTime = jobDate;
        String jobDesc = "_goodsUnShelf";
        String param = String.valueOf(goodsId);
        String author = "mall_admin";
        String jobHandler = "goodsUnShelf";
        int businessType = 10001;
        String bizCode = param + "_goodsUnShelf";
        String appName = this.appName;
        //先删除可能存在的任务
        xxlJobUtil.removeByBiz(businessType, bizCode);
        //再添加任务
        xxlJobUtil.addJob(jobTime, jobDesc, param, author, jobHandler, businessType, bizCode, appName);
    }

    @Override
    public void cancelGoodsUnShelfJob(Integer goodsId) {
        // Counterpart of createGoodsUnShelfJob, rebuilding type 10001 and the goodsUnShelf code
        // for the same goods id.
        log.info("删除定金预售商品自动下架job:{}", goodsId);
        String param = String.valueOf(goodsId);
        int businessType = 10001;
        String bizCode = param + "_goodsUnShelf";
        //删除任务
        xxlJobUtil.removeByBiz(businessType, bizCode);
    }

    /**
     * 定金预售订单-取消-预处理
     *
     * @param orderId
     * @return 1 需审核, 0 无需处理
     */
    @Override
    public int cancelPreSellOrderPreprocessing(Integer orderId) {
        // The checks run in order, and the first one that matches decides the result. Only the
        // last branch writes to the order.
        OrdersPO ordersPO = ordersPOMapper.selectByPrimaryKey(orderId);
        Integer presellStatus = ordersPO.getPresellStatus();
        if (OrdersStatusEnum.FAIL.equals(ordersPO.getOrderStatus())) {
            log.info("已主动取消的订单不用再操作");
            return 0;
        }
        // An order with the NONE presale status is not a deposit presale order, so it never needs
        // an audit.
        if (OrderPreSellStatusEnum.NONE.getCode().equals(presellStatus)) {
            log.info("非定金预售订单直接放过");
            return 0;
        }
        if (OrderPreSellStatusEnum.PART_DEFAULT.getCode().equals(presellStatus)) {
            log.info("定金预售订单未支付,return");
            return 0;
        }
        // Past this point, the decision rests on the order's presale order status read here.
        Integer presellOrderStatus = ordersPO.getPresellOrderStatus();
        // An APPROVED order returns 0 and nothing is written.
        if (OrderPreSellOrderStatusEnum.APPROVED.getCode().equals(presellOrderStatus)) {
            log.info("定金预售订单支付订单,定金订单状态为待审核,直接返回");
            return 0;
        }
        // A TO_AUDIT order returns 1 without writing. A repeat call after the branch below has run
        // therefore still reports that an audit is needed.
        if (OrderPreSellOrderStatusEnum.TO_AUDIT.getCode().equals(presellOrderStatus)) {
            log.info("定金预售订单支付订单,定金订单状态为待审核,直接返回");
            return 1;
        }
        // Only a deposit-only payment whose presale order status is DEFAULT or REVIEW_THE_REJECTED
        // moves to TO_AUDIT. For example, PART_PAY_PORTION with DEFAULT writes TO_AUDIT and
        // returns 1, while PART_PAY_ALL with DEFAULT falls through and returns 0.
        if (OrderPreSellStatusEnum.PART_PAY_PORTION.getCode().equals(presellStatus) && (
                OrderPreSellOrderStatusEnum.DEFAULT.getCode().equals(presellOrderStatus) ||
                        OrderPreSellOrderStatusEnum.REVIEW_THE_REJECTED.getCode().equals(presellOrderStatus))) {
            log.info("定金预售订单支付订单,退还定金新增审核");
            // The selective update sets only the presale order status and the modified time on the
            // order row.
            OrdersPO ordersPOParam = new OrdersPO();
            ordersPOParam.setId(orderId);
            ordersPOParam.setPresellOrderStatus(OrderPreSellOrderStatusEnum.TO_AUDIT.getCode());
            ordersPOParam.setGmtModified(new Date());
            ordersPOMapper.updateByPrimaryKeySelective(ordersPOParam);
            return 1;
        }
        return 0;
    }
}
