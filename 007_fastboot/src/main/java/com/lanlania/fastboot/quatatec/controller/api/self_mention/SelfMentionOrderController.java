/*
 * Serves the self-pickup ("selfMention") order API: paged order and refund lists for one store,
 * single-record lookups, pickup confirmation, two refund audit steps, per-status counts and a
 * can-ship check. The list and count endpoints take the store id from the erpStoreId header and a
 * company id from the body. They turn that company id into merchant ids through
 * SelfMentionOrderService and return a failure when none are found, before any query runs. Order
 * paging relies on PageHelper.startPage immediately before findByCondition, while refund paging
 * passes page fields into findByConditionSX, which returns a PageInfo itself. Most endpoints wrap
 * results with ResponseUtil; selfMentionJudge returns the service's raw Map.
 */
package com.lanlania.fastboot.quatatec.controller.api.self_mention;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.RefundOrder;
import com.lanlania.fastboot.quatatec.entity.selfMention.SelfMentionReceivedRequestVO;
import com.lanlania.fastboot.quatatec.entity.selfMention.SelfMentionRefundSecondRequestVO;
import com.lanlania.fastboot.quatatec.enums.SelfMentionRefundSecondTypeEnum;
import com.lanlania.fastboot.quatatec.enums.ShippingModeEnum;
import com.lanlania.fastboot.quatatec.enums.self.SelfPickOrdersTypeEnum;
import com.lanlania.fastboot.quatatec.service.OrdersService;
import com.lanlania.fastboot.quatatec.service.OrdersServiceImpl;
import com.lanlania.fastboot.quatatec.service.RefundOrderService;
import com.lanlania.fastboot.quatatec.service.selfmentionorder.SelfMentionOrderService;
import com.lanlania.fastboot.quatatec.utils.LoginUtil;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("selfMention")
public class SelfMentionOrderController {
    private static final Logger log = LoggerFactory.getLogger(SelfMentionOrderController.class);

    /**
     * Used for the order list query and the self-pickup status counts.
     */
    @Autowired
    private OrdersService ordersService;

    /**
     * Bean selected by name, used only by getOrderById, so single-order lookups go through a
     * different implementation from the list query.
     */
    @Resource(name = "commonOrdersServiceImpl")
    private OrdersService commonOrdersService;

    @Autowired
    private RefundOrderService refundOrderService;

    @Autowired
    private SelfMentionOrderService selfMentionOrderService;

    /**
     * Concrete implementation injected so selfMentionJudge can call judgeSend directly.
     */
    @Resource
    private OrdersServiceImpl ordersServiceImpl;

    /**
     * Spring injects a proxy here that resolves to the current thread's request, so a singleton
     * controller can read the caller's login from it.
     */
    @Autowired
    private HttpServletRequest request;

    @Autowired
    private LoginUtil loginUtil;

    /**
     * 自提订单商秀获取订单信息
     * @param orders
     * @param pageNum
     * @param pageSize
     * @return
     */
    @PostMapping("/orders")
    public ResponseData orderList(@RequestHeader(value = "erpStoreId") String erpStoreId,
                                 @RequestBody(required = false) Orders orders,
                                 @RequestParam("pageNum") Integer pageNum,
                                 @RequestParam("pageSize") Integer pageSize){
        log.info("自提订单商秀获取订单信息 param:{}", JSON.toJSON(orders));
        // Falls back to page 1 and page size 5 when paging values are null.
        if(pageNum == null){
            pageNum = 1;
        }
        if(pageSize == null){
            pageSize = 5;
        }
        if(StringUtils.isEmpty(erpStoreId)){
            return ResponseUtil.getFailedMsg("erpStoreId为空");
        }
        // The body is optional, so a missing body is rejected here together with a missing company
        // id.
        if(orders == null || orders.getSysCompanyId() == null){
            return ResponseUtil.getFailedMsg("sysCompanyId为空");
        }
        orders.setErpStoreId(erpStoreId);
        // Overwrites any client-sent shipping mode so the list is always limited to self-pickup
        // orders.
        orders.setShippingMode(Integer.valueOf(ShippingModeEnum.SELF_MENTION.getCode()));
        // Replaces any client-sent merchant ids with those derived from the company; an empty
        // result stops the request below.
        orders.setMerchantIds(selfMentionOrderService.getMerchantIdByCompanyId(orders.getSysCompanyId()));
        if(CollectionUtils.isEmpty(orders.getMerchantIds())){
            return ResponseUtil.getFailedMsg("sysCompanyId对应品牌未找到为空");
        }
        // PageHelper pages only the next query on this thread, so nothing may run between this
        // call and findByCondition or that other query would be paged instead.
        PageHelper.startPage(pageNum, pageSize);
        List<Orders> list = ordersService.findByCondition(orders);
        // Wrapping the returned list in PageInfo exposes the total and page counts gathered by
        // PageHelper.
        PageInfo<Orders> ordersPageInfo = new PageInfo<>(list);
        log.info("ordersPageInfo:{}", ordersPageInfo);
        return ResponseUtil.getSuccessData(ordersPageInfo);
    }

    /**
     * 自提订单商秀获取订单信息
     * getOrderById接口
     * @param id
     * @return
     */
    @PostMapping("/orders/{id}")
    public ResponseData getOrderById(@PathVariable("id") Integer id){
        log.info("自提订单商秀获取订单信息getOrderById接口 id:{}", id);
        // Looks up by id alone; no store or company parameter is applied.
        return ResponseUtil.getSuccessData(commonOrdersService.findById(id));
    }

    /**
     * 自提订单商秀退单列表信息
     * @param refundOrder
     * @param pageNum
     * @param pageSize
     * @return
     */
    @PostMapping("/refundOrders")
    public ResponseData refundOrderList(@RequestHeader(value = "erpStoreId") String erpStoreId,
                                 @RequestBody(required = false) RefundOrder refundOrder,
                                 @RequestParam("pageNum") Integer pageNum,
                                 @RequestParam("pageSize") Integer pageSize){
        log.info("自提订单商秀退单列表信息:{}", JSON.toJSON(refundOrder));
        if(pageNum == null){
            pageNum = 1;
        }
        if(pageSize == null){
            pageSize = 5;
        }
        if(StringUtils.isEmpty(erpStoreId)){
            return ResponseUtil.getFailedMsg("erpStoreId为空");
        }
        if(refundOrder == null || refundOrder.getSysCompanyId() == null){
            return ResponseUtil.getFailedMsg("sysCompanyId为空");
        }
        refundOrder.setMerchantIds(selfMentionOrderService.getMerchantIdByCompanyId(refundOrder.getSysCompanyId()));
        if(CollectionUtils.isEmpty(refundOrder.getMerchantIds())){
            return ResponseUtil.getFailedMsg("sysCompanyId对应品牌未找到为空");
        }
        refundOrder.setErpStoreId(erpStoreId);
        // Paging goes into the query object because findByConditionSX builds and returns the
        // PageInfo itself.
        refundOrder.setPageNum(pageNum);
        refundOrder.setPageSize(pageSize);
        // As in the order list, the shipping mode is forced to self-pickup whatever the client
        // sent.
        refundOrder.setShippingMode(Integer.valueOf(ShippingModeEnum.SELF_MENTION.getCode()));
        PageInfo<RefundOrder> refundOrderPageInfo = refundOrderService.findByConditionSX(refundOrder);
        log.info("refundOrderPageInfo:{}", refundOrderPageInfo);
        return ResponseUtil.getSuccessData(refundOrderPageInfo);
    }

    /**
     * 自提订单商秀退单详细信息
     * @param id
     * @return
     */
    @PostMapping("/refundOrders/{id}")
    public ResponseData getRefundOrderById(@PathVariable("id") Integer id){
        log.info("自提订单商秀退单详细信息:{}", id);
        return ResponseUtil.getSuccessData(refundOrderService.findById(id));
    }

    /**
     * 自提订单商秀自提详细信息
     */
    @PostMapping("/selfMentionReceived")
    public ResponseData selfMentionReceived(@RequestBody SelfMentionReceivedRequestVO vo){
        log.info("自提订单商秀自提详细信息:{}", JSON.toJSON(vo));
        // Checks the guide id, then the order id, then the guide name; the first missing value
        // decides the error message.
        if(vo.getPickErpGuideId() == null){
            return ResponseUtil.getFailedMsg("确认收货导购id为空");
        }
        if(StringUtils.isEmpty(vo.getId())){
            return ResponseUtil.getFailedMsg("订单单号不能为空");
        }
        if(StringUtils.isEmpty(vo.getPickErpGuideName())){
            return ResponseUtil.getFailedMsg("确认收货导购姓名为空");
        }
        // Any exception from confirm becomes a failure response carrying that exception's message.
        try {
            selfMentionOrderService.confirm(vo);
        } catch (Exception e) {
            e.printStackTrace();
            return ResponseUtil.getFailedMsg(e.getMessage());
        }
        return ResponseUtil.getSuccessData(null);
    }

    /**
     * 自提订单商秀退款审核
     */
    @PostMapping("/selfMentionRefundFirst")
    public ResponseData selfMentionRefundFirst(@RequestBody RefundOrder refundOrder){
        // Stays 0 if update is never reached, and the final check treats 0 or less as failure.
        int result = 0;
        // 校验参数
        if(refundOrder.getId() == null){
            return ResponseUtil.getFailedMsg("售后订单id不能为空");
        }
        if(StringUtils.isEmpty(refundOrder.getAuditor())){
            return ResponseUtil.getFailedMsg("审批人姓名不能为空");
        }
        if(refundOrder.getAuditorId() == null){
            return ResponseUtil.getFailedMsg("审批人id不能为空");
        }
        if(refundOrder.getAuditStatus() == null){
            return ResponseUtil.getFailedMsg("审核状态不能为空");
        }
        try {
            log.info("更新售后信息入参:{}", JSON.toJSON(refundOrder));
            // The whole request body is handed to update after the four required fields are
            // checked.
            result = refundOrderService.update(refundOrder);
        } catch (Exception e) {
            log.warn("更新售后信息失败:msg:[{}]_[{}]",e.getMessage(),e);
            return ResponseUtil.getFailedMsg("更新售后信息失败");
        }
        // A non-positive result is reported through getFailedData, not getFailedMsg as in the
        // other failure paths.
        return result <= 0 ? ResponseUtil.getFailedData("更新售后信息失败"):ResponseUtil.getSuccessData(null);
    }

    /**
     * 自提订单商秀退款审核
     */
    @PostMapping("/selfMentionRefundSecond")
    public ResponseData selfMentionRefundSecond(@RequestBody SelfMentionRefundSecondRequestVO vo){
        log.info("退款审核：{}", JSON.toJSON(vo));
        // 校验参数
        if(vo.getId() == null){
            return ResponseUtil.getFailedMsg("退单id不能为空");
        }
        RefundOrder refundOrder = new RefundOrder();
        // Uses Spring's StringUtils here, not the project utility; an empty auditor is replaced by
        // "Mall-" plus the login user's nickname.
        if(org.springframework.util.StringUtils.isEmpty(vo.getAuditor())){
            // 未传审批人时取当前登录用户
            vo.setAuditor("Mall-"+loginUtil.getLoginUser(request).getNickName());
        }
        // Runs after the auditor default is set, so the copied RefundOrder carries it; only
        // properties whose names match are copied.
        BeanUtils.copyProperties(vo,refundOrder);
        // Comparing from the enum side means a null type from the request matches neither branch
        // and ends in the mismatch failure.
        if(SelfMentionRefundSecondTypeEnum.ACCEPT.getCode().equals(vo.getSelfMentionRefundSecondType())){
            try {
                refundOrderService.updateRefundStatus(refundOrder);
                return ResponseUtil.getSuccessData(null, "退款成功!");
            } catch (Exception e) {
                log.warn("确认退款失败:msg:[{}]_[{}]",e.getMessage(),e);
                return ResponseUtil.getFailedMsg(e.getMessage());
            }
        }
        if(SelfMentionRefundSecondTypeEnum.REJECT.getCode().equals(vo.getSelfMentionRefundSecondType())){
            // The reject path passes the request object itself, and the service builds the
            // response.
            return refundOrderService.updateRefundStatusReject(vo);
        }
        return ResponseUtil.getFailedMsg("你的退款类型不匹配");

    }

    /**
     * 自提订单商秀自提订单总数
     * @param vo
     * @return
     */
    @PostMapping("/selfMentionOrdersCount")
    public ResponseData selfMentionOrdersCount(@RequestHeader(value = "erpStoreId") String erpStoreId, @RequestBody(required = false) Orders vo){
        log.info("SelfMentionOrderController selfMentionOrdersCount erpStoreId:{} vo:{}", erpStoreId, vo);
        if(StringUtils.isEmpty(erpStoreId)){
            return ResponseUtil.getFailedMsg("erpStoreId为空");
        }
        if(vo == null || vo.getSysCompanyId() == null){
            return ResponseUtil.getFailedMsg("sysCompanyId为空");
        }
        // A fresh Orders is built so only the store, search condition, merchant ids and query
        // status reach the count queries.
        Orders orders = new Orders();
        orders.setErpStoreId(erpStoreId);
        orders.setSearchCondition(vo.getSearchCondition());
        orders.setMerchantIds(selfMentionOrderService.getMerchantIdByCompanyId(vo.getSysCompanyId()));
        if(CollectionUtils.isEmpty(orders.getMerchantIds())){
            return ResponseUtil.getFailedMsg("sysCompanyId对应品牌未找到为空");
        }
        // Keys are the status values from SelfPickOrdersTypeEnum, and each value is the matching
        // count.
        Map<Integer, Long> result = new HashMap<>();
        // 待发货
        orders.setQueryStatus(SelfPickOrdersTypeEnum.UNLOGISTICS.getQueryStatus());
        result.put(SelfPickOrdersTypeEnum.UNLOGISTICS.getStatus(), ordersService.countByConditionSelfPick(orders));
        // 成交
        orders.setQueryStatus(SelfPickOrdersTypeEnum.SUCCESS_DEAL.getQueryStatus());
        result.put(SelfPickOrdersTypeEnum.SUCCESS_DEAL.getStatus(), ordersService.countByConditionSelfPick(orders));
        // 自提待审核退款
        RefundOrder refundOrder = new RefundOrder();
        refundOrder.setSearchCondition(vo.getSearchCondition());
        refundOrder.setErpStoreId(erpStoreId);
        // Page size 1 keeps the paged refund query small, because only its total is read.
        refundOrder.setPageNum(1);
        refundOrder.setPageSize(1);
        // Reuses the merchant ids already resolved and checked for the order counts.
        refundOrder.setMerchantIds(orders.getMerchantIds());
        refundOrder.setShippingMode(Integer.valueOf(ShippingModeEnum.SELF_MENTION.getCode()));
        refundOrder.setQueryStatus(SelfPickOrdersTypeEnum.REFUND_WAIT_AUDIT.getQueryStatus());
        // getTotal gives the full match count regardless of the one-row page; for example, 7
        // refunds awaiting audit put 7 under that status key.
        result.put(SelfPickOrdersTypeEnum.REFUND_WAIT_AUDIT.getStatus(), refundOrderService.findByConditionSX(refundOrder).getTotal());

        // 自提待退款
        refundOrder.setQueryStatus(SelfPickOrdersTypeEnum.REFUNDING.getQueryStatus());
        result.put(SelfPickOrdersTypeEnum.REFUNDING.getStatus(), refundOrderService.findByConditionSX(refundOrder).getTotal());

        // 订单关闭
        refundOrder.setQueryStatus(SelfPickOrdersTypeEnum.ORDERS_CLOSE.getQueryStatus());
        // Closed-order counts come from the refund query with its own query status, not from the
        // order count.
        result.put(SelfPickOrdersTypeEnum.ORDERS_CLOSE.getStatus(), refundOrderService.findByConditionSX(refundOrder).getTotal());
        return ResponseUtil.getSuccessData(result);
    }

    /**
     * 判断订单能否发货
     * @param id
     * @return
     */
    @PostMapping("/selfMentionJudge/{id}")
    public Map selfMentionJudge(@PathVariable Integer id){
        log.info("SelfMentionOrderController selfMentionJudge id:{}", id);
        // Returns judgeSend's Map directly rather than a ResponseData, so this response has a
        // different shape from the other endpoints.
        return ordersServiceImpl.judgeSend(id);
    }
}
