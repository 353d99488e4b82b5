package com.lanlania.fastboot.quatatec.service;

import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.dto.CouponDTO;
import com.lanlania.fastboot.quatatec.dto.FreightCalcResponse;
import com.lanlania.fastboot.quatatec.dto.OrdersCountInfo;
import com.lanlania.fastboot.quatatec.dto.OrdersQueryInfo;
import com.lanlania.fastboot.quatatec.dto.StatisticalDTO;
import com.lanlania.fastboot.quatatec.entity.OrderItems;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.RefundOrder;
import com.lanlania.fastboot.quatatec.po.ConfigPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityOrdersPO;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.vo.OrderStatusCountVO;
import com.lanlania.fastboot.quatatec.vo.PayOrderDetailVo;
import com.lanlania.fastboot.starter.common.service.CommonService;

import java.util.List;
import java.util.Map;

import me.hao0.wepay.model.pay.JsPayResponse;

import org.springframework.transaction.annotation.Transactional;

/**
 * 订单接口
 *
 *
 */
public interface OrdersService extends CommonService<Orders> {
    /**
     * 订单查询
     * @param orders
     * @return
     */
    default OrdersCountInfo getCountOrders(Orders orders){
        // The default returns null rather than empty counts. Callers must check for null unless
        // the implementation overrides this.
        return null;
    }

    /**
     * 查询订单列表
     *
     * @param orders 订单
     * @return 列表
     */
    default List<Orders> getOrdersList(OrdersQueryInfo orders) { return null;}

    /**
     * 退款
     * @param itemId
     * @param refundOrder
     */
    default void refundOrder(Integer itemId, RefundOrder refundOrder){}
    /**
     * 返利列表
     * @param orde
     * @param pageJudge
     * @return
     */
    default PageInfo<StatisticalDTO> commissionStatisticalList(Orders orde, Boolean pageJudge){
        // Null is returned whatever pageJudge is; only an override builds the page.
        return null;
    }

    /**
     * 订单统计列表
     * @param orde
     * @param pageJudge
     * @return
     */
    default PageInfo<StatisticalDTO> orderStatisticalList(Orders orde, Boolean pageJudge){
        return null;
    }

    /**
     * 计算优惠券可以用在那些订单上
     *
     * @param couponDTO 优惠券信息
     * @param orders 订单信息
     * @return 最大优惠的订单信息
     */
    default Orders calcOrdersByCoupons(CouponDTO couponDTO, Orders orders) {
        // Defaults that throw mark operations a working implementation must override. Calling them
        // without an override fails at once.
        throw notImplementException("calc orders by coupon");
    }

    /**
     * 支付订单获取支付信息
     * @param ordersId
     * @param appid
     * @return
     */
    default JsPayResponse payment(Integer ordersId,String appid){
        throw notImplementException("payment");
    }

    /**
     * 更新支付订单
     * @param orders
     */
    default void updateForPaySuccess(Orders orders){
        throw notImplementException("update for success");
    }


    /**
     * 订单确认收货
     *
     * @param orders 确认收货的订单
     */
    default void confirm(Orders orders) {
        throw notImplementException("orders confirm");
    }
    /**
     * Only unchecked exceptions and errors roll back. A checked exception thrown by an override
     * would still commit.
     */
    @Transactional(rollbackFor = {RuntimeException.class})
    default void cancelNoAsync(String appid,Long userId, Integer ordersId, String source) {
        // The message is empty here, unlike the other throwing defaults, so the error does not
        // name the operation.
        throw notImplementException("");
    }
    /**
     * 取消订单
     */
    default void cancel(String appid,Long userId, Integer ordersId, String source) {
        throw notImplementException("cancel orders");
    }

    /**
     * 更新子订单退款状态
     *
     * @param refundItem 退款的订单项
     */
    default void updateRefundItems(OrderItems refundItem) {
        throw notImplementException("update refund items");
    }

    /**
     * 获取未执行返利的返利规则订单
     *
     * @param merchantId 商户ID
     * @return
     */
    default List<Orders> findEnabledCommissions(Integer merchantId) {
        throw notImplementException("find enabled commissions");
    }

    /**
     * 运费计算
     *
     * @param orders 订单详情
     * @param allOrder true为后台查看,false为前台查看
     * @return
     */
    default FreightCalcResponse getFreight(Orders orders, Boolean allOrder) {
        throw notImplementException("calc freight");
    }

    /**
     * 微信回调更新订单
     *
     * @param payOrders 微信回调中获取的订单信息
     * @return 支付成功修改订单状态
     */
    default Orders payConfirm(Orders payOrders){ throw notImplementException("");}

    /**
     * @Description 消费金贡献
     **/
    default Orders payConfirmCoupon(Orders payOrders){ throw notImplementException("");}

    /**
     * 根据返利状态修改订单
     *
     * @param list 订单数据
     */
    default void updateCommissionState(List<Orders> list){throw notImplementException("");}

    /**
     * These lookups and inventory hooks default to null or doing nothing. Without an override
     * there is no error, just no result and no stock change.
     */
    default Orders findOneByCondition(String ordersNo,Integer itemsId) { return null; }

    default void inventoryReductionAdvance(Orders orders) { }

    default void inventoryResumeAdvance(Orders orders) { }

    default List<Orders> findByConditionNew(Orders orders) { return null; }

    default Orders findOrderByOrderNo(String orderNo) { return null; }


    /**
     * @Description 订单自动收货
     * @param esDelay
     * @param sysDelayGlobalArgumentConsignmentTime
     **/

    default void autoConfirmOrder(ConfigPO esDelay, int sysDelayGlobalArgumentConsignmentTime) { }

    /**
     * @Description 订单自动评价
     * @param esDelay
     * @param sysDelayGlobalArgumentFinishTime
     **/

    default void autoCommentOrder(ConfigPO esDelay, int sysDelayGlobalArgumentFinishTime) { }


    /**
     * @Description 处理作废订单
     **/

    default void voidOrder(String orderNo) { }

    /**
     * @Description 自动取消拼团订单
     **/

    default void autoCancelAssembleOrder(MarketActivityOrdersPO marketActivityOrdersPO) { }
    /**
     * @Description 自动取消减价订单
     **/

    default void autoCancelReduceOrder(MarketActivityOrdersPO marketActivityOrdersPO) { }

    /**
     * 统计订单状态
     * @return
     */
    default OrderStatusCountVO getOrdersStatusSum(Map map) {
        // The map is untyped. Its keys are whatever the implementation reads.
        return null;
    }

    /**
     * 导购详情
     * @param record
     * @return
     */
    default Long countByConditionSelfPick(Orders record){
        return null;
    }

    /**
     * 导购管理列表
     * @param payOrderDetailVo
     * @return
     */
    default PageInfo payOrderDetailList(PayOrderDetailVo payOrderDetailVo) {
        return null;
    }

    /**
     * 导购详情导出
     * @param payOrderDetailVo
     * @return
     */
    default List<PayOrderDetailVo> payOrderDetailListExport(PayOrderDetailVo payOrderDetailVo) {
        return null;
    }

    /**
     * 订单列表
     * @param orders
     * @param pageJudge
     * @return
     */
    default PageInfo findByConditionPage(Orders orders, Boolean pageJudge) {
        return null;
    }

    /**
     * 订单完结检测可操作
     * @param ordersTmp 最新订单
     * @param currentOrders 当前订单
     * @return 返回信息
     */
    default Orders checkRefund(Orders ordersTmp, Orders currentOrders){
        return null;
    }

    /**
     * 订单重新支付，切换支付类型
     * @param orderNo 订单编号
     * @return 切换后的内容
     */
    default ResponseData changOrderPayType(String orderNo){
        // This is null, not an error response, so callers must handle a missing result as well as
        // a failed one.
        return null;
    }
    /**
     * 修改订单备注
     * @param orders
     */
    default ResponseData updateOrderRemark(Orders orders){
        // The default reports success without saving anything. Only an overriding implementation
        // actually stores the remark.
        return ResponseUtil.getSuccessData(null);
    }

    /**
     * 修改订单物流信息
     * @param orders
     */
    default ResponseData updateOrderLogisticsInfo(Orders orders){
        // Success is returned here too, even though no logistics data is written by default.
        return ResponseUtil.getSuccessData(null);
    }

    /**
     * 修改订单状态
     * @param orders
     */
    default ResponseData updateOrderStatus(Orders orders){
        // Success is returned with no status change unless an implementation overrides this.
        return ResponseUtil.getSuccessData(null);
    }
}
