/*
 * Runs the app's periodic background jobs: per-merchant commission and comment settlement, hourly
 * integral-order settlement, a five-minute commission update, hourly closing of unpaid orders at
 * WeChat Pay and locally, and two-minute polling of E3 for shipment logistics and refund audit
 * results. Merchant ids come either from MiniprogramRelease rows or from the integral orders
 * service. The two E3 sync jobs touch only merchants whose Config erpSystem equals the E3 code.
 * When an E3 call or its handling fails, a RetryInfoRecord keyed on interface name plus serialized
 * request is inserted, or updated if that key already exists.
 */
package com.lanlania.fastboot.quatatec.schedule;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mzlion.core.json.gson.JsonUtil;
import com.lanlania.fastboot.baison.dto.requestVO.BaisonOrderDetailGetV2RequestVO;
import com.lanlania.fastboot.baison.dto.requestVO.BaisonOrderListGetResponse;
import com.lanlania.fastboot.baison.dto.requestVO.BiasonReturnOrderGetVo;
import com.lanlania.fastboot.baison.dto.responseVO.BaisonOrderDetailGetBusinessDataResponse;
import com.lanlania.fastboot.baison.dto.responseVO.BaisonOrderDetailGetOrderListGetResponse;
import com.lanlania.fastboot.baison.dto.responseVO.BaisonOrderDetailGetResponseVO;
import com.lanlania.fastboot.baison.dto.responseVO.BiasonReturnOrderResponseAll;
import com.lanlania.fastboot.baison.dto.responseVO.BiasonReturnOrderResponseData;
import com.lanlania.fastboot.baison.dto.responseVO.BiasonReturnOrderResponseSuccess;
import com.lanlania.fastboot.baison.service.E3OrderService;
import com.lanlania.fastboot.baison.utils.RetryUtil;
import com.lanlania.fastboot.quatatec.entity.Config;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.RefundOrder;
import com.lanlania.fastboot.quatatec.entity.RetryInfoRecord;
import com.lanlania.fastboot.quatatec.entity.WechatMchNew;
import com.lanlania.fastboot.quatatec.enums.ErpSystemType;
import com.lanlania.fastboot.quatatec.enums.LogisticsStatusEnum;
import com.lanlania.fastboot.quatatec.enums.OrdersStatusEnum;
import com.lanlania.fastboot.quatatec.mapper.OrdersMapper;
import com.lanlania.fastboot.quatatec.mapper.RefundOrderMapper;
import com.lanlania.fastboot.quatatec.mapper.RetryInfoRecordMapper;
import com.lanlania.fastboot.quatatec.mapper.WechatMchNewMapper;
import com.lanlania.fastboot.quatatec.service.CommentsService;
import com.lanlania.fastboot.quatatec.service.CommissionService;
import com.lanlania.fastboot.quatatec.service.CommonIntegralGoodsService;
import com.lanlania.fastboot.quatatec.service.CommonIntegralOrdersService;
import com.lanlania.fastboot.quatatec.service.CommonService;
import com.lanlania.fastboot.quatatec.service.ConfigService;
import com.lanlania.fastboot.quatatec.service.MiniprogramReleaseService;
import com.lanlania.fastboot.quatatec.service.UserCommissionService;
import com.lanlania.fastboot.open.entity.MiniprogramRelease;
import com.lanlania.fastboot.starter.wechat.service.WepayService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StopWatch;

import tk.mybatis.mapper.entity.Example;

@Component
@EnableScheduling
public class UserCommissionSchedule {

    private static final Logger log = LoggerFactory.getLogger(UserCommissionSchedule.class);

    /**
     * The bean name picks one specific UserCommissionService implementation; the comments and
     * config fields below are selected the same way.
     */
    @Resource(name = "commonUserCommissionService")
    private UserCommissionService userCommissionService;
    @Resource(name = "commentsCommissionService")
    private CommentsService commentsService;
    @Resource
    private MiniprogramReleaseService miniprogramReleaseService;
    @Resource
    private CommonIntegralGoodsService commonIntegralGoodsService;
    @Resource
    private CommonIntegralOrdersService commonIntegralOrdersService;
    @Autowired
    private CommissionService commissionService;
    @Autowired
    private OrdersMapper ordersMapper;
    @Autowired
    private WepayService wepayService;
    @Autowired
    private WechatMchNewMapper wechatMchNewMapper;
    @Autowired
    private RetryInfoRecordMapper retryInfoRecordMapper;
    @Resource(name = "commonConfigService")
    private  ConfigService configService;
    @Autowired
    private CommonService commonService;
    @Autowired
    private E3OrderService e3OrderService;
    @Autowired
    private RefundOrderMapper refundOrderMapper;


    /**
     * fixedDelay of 120000 ms starts the next run two minutes after the previous one finishes, so
     * runs of this method never overlap.
     */
    @Scheduled(fixedDelay = 1000 * 60 * 2)
    public void commissionSettle() {
        log.info("commissionSettle schedule start...");
        // The probe MiniprogramRelease has no fields set, so no field narrows the query.
        List<MiniprogramRelease> byCondition = miniprogramReleaseService.findByCondition(new MiniprogramRelease());
        for (MiniprogramRelease release : byCondition) {
            // The MDC key carries the merchant id, so each merchant's settle logs get their own
            // random trace id. The finally block removes it even when settle throws, though that
            // exception still ends the loop for the remaining merchants.
            MDC.put("commissionSettle" + release.getMerchantId(), UUID.randomUUID().toString());
            try {
                userCommissionService.settle(release.getMerchantId());
            } finally {
                MDC.remove("commissionSettle" + release.getMerchantId());
            }
        }
    }

    @Scheduled(fixedDelay = 1000 * 60 * 2)
    public void commentsSettle() {
        log.info("commentsSettle schedule start...");
        List<MiniprogramRelease> byCondition = miniprogramReleaseService.findByCondition(new MiniprogramRelease());
        for (MiniprogramRelease release : byCondition) {
            // There is no try here, so an exception from one merchant's settle ends this run
            // before later merchants are reached.
            commentsService.settle(release.getMerchantId());
        }
    }
    /**
     * Fires at minute 0 of every hour.
     */
    @Scheduled(cron = "0 0 0/1 ? * *")
    public void integralAutoOrdersStatus(){
        log.info("integralAutoOrdersStatus schedule start...");
        List<Integer> merchantIds = commonIntegralOrdersService.getAllMerchantId();
        for(Integer id : merchantIds){
            // Settles each merchant id in turn; any exception ends the run for the rest.
            commonIntegralOrdersService.settle(id);
        }
    }
    /**
     * Fires every five minutes at second 0; the trailing spaces in the expression are part of the
     * string.
     */
    @Scheduled(cron = "0 0/5 * * * ?  ")
    public void changeCommission(){
        commissionService.update();
    }

    /**
     * 该自动关闭任务一小时执行一次
     *
     */
    @Scheduled(cron = "0 0 0/1 ? * *")
    public void closeUnPayOrders() {

        // The StopWatch id is the task name, which the start and end log lines print.
        StopWatch sw = new StopWatch("订单表修改未支付订单状态任务");

        log.info("任务:{} ========>开始",sw.getId());

        sw.start();

        // Which orders count as unpaid and closable is decided entirely by the mapper's query.
        List<Orders> unCloseds = ordersMapper.queryCloseUnPayOrders();

        // 没有需要关闭的任务直接结束方法
        if (CollectionUtils.isEmpty(unCloseds)) {
            sw.stop();

            log.info("订单表未发现需要自动关闭的订单");
            return;
        }

        // The ids are collected only for the log line that follows.
        List<Integer> orderIds = unCloseds.stream().map(e -> e.getId()).collect(Collectors.toList());
        log.info("自动关闭未支付订单补偿:orderIds:[{}]", JSON.toJSON(orderIds));

        List<Integer> closeFailOrdersIds = new ArrayList<>();
        for (Orders e : unCloseds) {

            try {
                // 关闭微信未支付订单
                WechatMchNew wmn = new WechatMchNew();
                wmn.setMerchantId(e.getMerchantId());
                // Returns null when the merchant has no row; if several rows match, the exception
                // lands in the catch below and the order is counted as a failed close.
                wmn = wechatMchNewMapper.selectOne(wmn);
                // A merchant without a WeChat merchant row is skipped silently: its order is not
                // marked failed, not added to the failure list, and the completion log below is
                // not written.
                if (wmn == null) {
                    continue;
                }
                // The WeChat order is closed before the local status changes, so if this call
                // throws, the order keeps its status and is picked up again on the next hourly
                // run.
                wepayService.closeOrders(wmn.getAppId(), e.getOrderNo());

                // 修改订单状态为已关闭
                Orders temp = new Orders();
                temp.setId(e.getId());
                temp.setOrderStatus(OrdersStatusEnum.FAIL);
                // The selective update writes only non-null fields, so only the order status
                // changes.
                ordersMapper.updateByPrimaryKeySelective(temp);
            } catch (Exception f) {
                log.error(f.getMessage(), f);
                // Failed ids are gathered for the summary logged when the job ends.
                closeFailOrdersIds.add(e.getId());
            }
            log.info("------->调用微信关闭订单接口完成");
        }


        sw.stop();

        log.info("任务:{} ========>结束========>执行时间:{}  关闭失败的订单id为:{}",sw.getId(), sw.getTotalTimeSeconds(), JSON.toJSON(closeFailOrdersIds));

    }

    //从E3同步已发货的商城订单的物流信息
    @Scheduled(fixedDelay = 1000 * 60 * 2)
    public void AutoSynchronousLogisticsInfo() {
        log.info("=========从E3定时同步物流信息到商城订单start============");
        // One Config is reused for every order; only merchantId is reset each time, so each lookup
        // filters by that order's merchant.
        Config config = new Config();
        List<Orders> allUnSendOrders = commonService.getAllUnSendOrders();
        for (Orders order:allUnSendOrders ) {
            config.setMerchantId(order.getMerchantId());
            // The config is fetched once per order, so a merchant with many pending orders is
            // queried once for each of them.
            Config oneByCondition = configService.findOneByCondition(config);
            // equals is called on the enum's code, so a null erpSystem simply fails the check.
            if(oneByCondition != null && ErpSystemType.E3.getCode().equals(oneByCondition.getErpSystem())){
                BaisonOrderDetailGetV2RequestVO requestVO = new BaisonOrderDetailGetV2RequestVO();
                // Only the first page of at most 20 entries is requested; any further entries for
                // this deal code are not fetched.
                requestVO.setPageNo(1);
                requestVO.setPageSize(20);
                //这里的订单号就是系统的订单订单号(支付单号)
                requestVO.setDeal_code(order.getOrderNo());
                // Declared outside the try so the catch can serialize whatever response arrived;
                // it stays null if the call itself threw.
                BaisonOrderDetailGetResponseVO baisonResponseDTO =null;
                try{
                    baisonResponseDTO = e3OrderService.orderDetailGetV2(requestVO);
                    log.info("e3返回:{}", JSON.toJSONString(baisonResponseDTO));
                    // A null response or null data throws here, and the catch below records the
                    // request for retry.
                    BaisonOrderDetailGetBusinessDataResponse data = baisonResponseDTO.getData();
                    List<BaisonOrderDetailGetOrderListGetResponse> orderListGets = data.getOrderListGets();
                    if(!CollectionUtils.isEmpty(orderListGets)){
                        for (BaisonOrderDetailGetOrderListGetResponse orderList:orderListGets) {
                            BaisonOrderListGetResponse orderListGet = orderList.getOrderListGet();
                            if(orderListGet.getOrder_status()==5){//说明已发货
                                String receiverAddress = orderListGet.getReceiver_address();
                                // 按空格拆分收件地址
                                String[] s = receiverAddress.split(" ");
                                //收件地址-省-市-区
                                Orders orders = new Orders();
                                //收件人
                                orders.setShippingName(orderListGet.getReceiver_name());
                                //地址
                                orders.setShippingAddress(orderListGet.getReceiver_address());
                                orders.setShippingProvince(s.length > 0 ? s[0] : null);
                                orders.setShippingCity(s.length > 1 ? s[1] : null);
                                orders.setShippingDistrict(s.length > 2 ? s[2] : null);
                                // If the fee cannot be turned into a BigDecimal, the exception
                                // reaches the catch and this entry is not written, though earlier
                                // entries in the list may already have been.
                                orders.setShippingFee(new BigDecimal(orderListGet.getShipping_fee()));
                                //电话
                                orders.setShippingMobile(orderListGet.getReceiver_mobile());
                                //物流公司
                                orders.setShippingVendor(orderListGet.getShipping_name());
                                //物流单号
                                orders.setShippingNo(orderListGet.getShipping_sn());
                                //发货时间
                                orders.setShippingAt(orderListGet.getShipping_time_fh());
                                orders.setLogisticsStatus(LogisticsStatusEnum.SEND);
                                log.info("从E3同步到微商城的物流信息:{}",JSON.toJSONString(orders));
                                // Orders are matched on E3's deal_code, not the local id. The
                                // selective update leaves columns whose new value is null, such as
                                // a missing district, unchanged.
                                Example example = new Example(Orders.class);
                                example.createCriteria().andEqualTo("orderNo", orderListGet.getDeal_code());
                                ordersMapper.updateByExampleSelective(orders, example);
                            }
                        }
                    }
                }catch (Exception e){
                    log.info("=========从E3定时同步物流信息到商城订单失败============:{}", e.getMessage());
                    // Retry rows are identified by interface name plus the request serialized to
                    // JSON, so repeated failures of the same request update one row rather than
                    // adding duplicates.
                    RetryInfoRecord infoRecord = new RetryInfoRecord();
                    infoRecord.setClassName(RetryUtil.getClassName());
                    infoRecord.setMethodName(RetryUtil.getMethodName());
                    infoRecord.setErrorReason(JsonUtil.toJson(baisonResponseDTO,"data"));
                    infoRecord.setRequestParams(JSONObject.toJSONString(requestVO));
                    infoRecord.setRetryInterface("order.detail.get.v2");
                    Example example = new Example(RetryInfoRecord.class);
                    example.createCriteria().andEqualTo("retryInterface", infoRecord.getRetryInterface()).andEqualTo("requestParams", infoRecord.getRequestParams());
                    // This lookup sits outside the inner try, so if it throws, the exception
                    // leaves the method and the remaining orders wait for the next run.
                    List<RetryInfoRecord> retryInfoRecords = retryInfoRecordMapper.selectByExample(example);
                    try {
                        if(CollectionUtils.isEmpty(retryInfoRecords)){
                            infoRecord.setCreateDate(new Date());
                            retryInfoRecordMapper.insertSelective(infoRecord);
                        }else{
                            // If several rows share the key, only the first is updated.
                            RetryInfoRecord record = retryInfoRecords.get(0);
                            infoRecord.setId(record.getId());
                            infoRecord.setModifyDate(new Date());
                            retryInfoRecordMapper.updateByPrimaryKeySelective(infoRecord);
                        }
                    } catch (Exception e1) {
                        // A failure to save the retry record is only logged; the failed request is
                        // then not recorded anywhere else.
                        log.info("持久化异常记录失败:{}",e1.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Same two-minute fixed delay and per-merchant E3 filter as the logistics sync, applied to
     * refund orders.
     */
    @Scheduled(fixedDelay = 1000 * 60 * 2)
    public void AutoSynRefundOrderLogisticsInfo() {
        log.info("=========从E3定时同步退单信息start============");
        Config config = new Config();
        // Which refund orders are polled is decided by CommonService.
        List<RefundOrder> allRefundOrders = commonService.getAllRefundOrders();
        for (RefundOrder refundOrder:allRefundOrders ) {
            config.setMerchantId(refundOrder.getMerchantId());
            Config oneByCondition = configService.findOneByCondition(config);
            if(oneByCondition != null && ErpSystemType.E3.getCode().equals(oneByCondition.getErpSystem())){
                BiasonReturnOrderGetVo vo = new BiasonReturnOrderGetVo();
                vo.setPageNo(1);
                vo.setPageSize(20);
                // The local refund order number is sent as E3's refund deal code, again requesting
                // only the first page of 20.
                vo.setRefund_deal_code(refundOrder.getOrderNo());
                BiasonReturnOrderResponseAll biasonReturnOrderResponseAll=null;
                try{
                    biasonReturnOrderResponseAll =e3OrderService.returnDetailGet(vo);
                    log.info("biasonReturnOrderResponseAll------>:{}",JSON.toJSONString(biasonReturnOrderResponseAll));
                    // A null response or null data throws and is handled by the retry-recording
                    // catch below.
                    BiasonReturnOrderResponseData data = biasonReturnOrderResponseAll.getData();
                    List<BiasonReturnOrderResponseSuccess> success = data.getSuccess();
                    if(!CollectionUtils.isEmpty(success)){
                        for(BiasonReturnOrderResponseSuccess e:success){
                            String return_order_status = e.getReturn_order_status();
                            String refund_deal_code = e.getRefund_deal_code();
                            // Only entries whose return_order_status is the string "10" are acted
                            // on; all others are ignored.
                            if("10".equals(return_order_status)){
                                RefundOrder reOrder = new RefundOrder();
                                // Marks the refund audited with status 1, the current time and
                                // auditor "E3". It is matched by the refund_deal_code E3 returned,
                                // and the selective update writes only these fields.
                                reOrder.setAuditStatus((byte)1);
                                reOrder.setAuditAt(new Date());
                                reOrder.setGmtModified(new Date());
                                reOrder.setAuditor("E3");
                                Example example = new Example(RefundOrder.class);
                                example.createCriteria().andEqualTo("orderNo", refund_deal_code);
                                // This inner try keeps one failed update from skipping the
                                // remaining entries or creating a retry record.
                                try {
                                    refundOrderMapper.updateByExampleSelective(reOrder,example);
                                } catch (Exception exception) {
                                    log.info("自动审核异常",exception);
                                }
                            }

                        }

                    }

                }catch (Exception e){
                    log.info("=========从E3定时同步退货物流信息到商城订单失败============:{}", e.getMessage());
                    RetryInfoRecord infoRecord = new RetryInfoRecord();
                    infoRecord.setClassName(RetryUtil.getClassName());
                    infoRecord.setMethodName(RetryUtil.getMethodName());
                    // The error reason comes from the E3 response, which is null when
                    // returnDetailGet itself threw.
                    infoRecord.setErrorReason(JsonUtil.toJson(biasonReturnOrderResponseAll,"data"));
                    infoRecord.setRequestParams(JSONObject.toJSONString(vo));
                    // The interface name and serialized request form the key used to find an
                    // existing retry row.
                    infoRecord.setRetryInterface("return.detail.get");
                    Example example = new Example(RetryInfoRecord.class);
                    example.createCriteria().andEqualTo("retryInterface", infoRecord.getRetryInterface()).andEqualTo("requestParams", infoRecord.getRequestParams());
                    // As in the logistics sync, an exception from this lookup escapes the method
                    // and ends the run for the remaining refund orders.
                    List<RetryInfoRecord> retryInfoRecords = retryInfoRecordMapper.selectByExample(example);
                    try {
                        if(CollectionUtils.isEmpty(retryInfoRecords)){
                            infoRecord.setCreateDate(new Date());
                            retryInfoRecordMapper.insertSelective(infoRecord);
                        }else{
                            RetryInfoRecord record = retryInfoRecords.get(0);
                            infoRecord.setId(record.getId());
                            infoRecord.setModifyDate(new Date());
                            retryInfoRecordMapper.updateByPrimaryKeySelective(infoRecord);
                        }
                    } catch (Exception e1) {
                        // Only logged; the refund request is then not recorded for retry.
                        log.info("持久化异常记录失败:{}",e1.getMessage());
                    }
                }
            }
        }
    }
}
