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
import com.lanlania.fastboot.quatatec.vo.OrderStatusCountVO;
import com.lanlania.fastboot.quatatec.vo.PayOrderDetailVo;
import com.lanlania.fastboot.quatatec.vo.mjh.MjhStaffAgentRequestVO;
import com.lanlania.fastboot.starter.common.service.CommonService;

import java.util.List;
import java.util.Map;

import me.hao0.wepay.model.pay.JsPayResponse;

/**
 * Query methods default to null. Payment, pay success, confirm, cancel, refund items and
 * commission methods throw. refundOrder, the inventory methods, autoConfirmOrder, voidOrder and
 * the auto-cancel methods do nothing by default, so an implementation without them skips those
 * steps with no error.
 */
public interface OrdersService extends CommonService<Orders> {

    /**
     * 根据条件查询单个订单或者所属订单项
     * 1. 特别注意，根据条件查询所属商品项时一定需要使用到ordersNo
     *
     * @param ordersNo orders_no
     * @param itemsId id
     * @return Orders
     */
    default Orders findOneByCondition(String ordersNo, Integer itemsId) {
        // The default returns null whether or not ordersNo was given.
        return null;
    }

    /**
     * 查询买家的各种订单状态数量
     *
     * @param  orders orders
     * @return OrdersCountInfo
     */
    default OrdersCountInfo getCountOrders(Orders orders) {
        return null;
    }

    /**
     * 查询买家的各种订单
     *
     * @param  orders orders
     * @return List<Orders>
     */

    default List<Orders> getOrdersList(OrdersQueryInfo orders) {
        return null;
    }

    /**
     * 根据订单号查询订单
     *
     * @param  orderNo 订单号
     * @return Orders
     */

    default Orders findOrderByOrderNo(String orderNo){
        return null;
    }
    /**
     * 申请退款
     */
    default void refundOrder(Integer itemId, RefundOrder refundOrder) {
    }

    /**
     * 查询分销订单列表信息
     * 提货码订单显示（不管是否支付）
     *
     * @param orders orders
     * @return PageInfo<StatisticalDTO>
     */
    default PageInfo<StatisticalDTO> commissionStatisticalList(Orders orders ,Boolean pageJudge) {
        return null;
    }

    /**
     * 后台订单列表
     * 提货码订单显示（不管是否支付）
     * <p>
     * 查询订单列表信息
     *
     * @param orders orders
     * @return PageInfo<StatisticalDTO>
     */
    default PageInfo<StatisticalDTO> orderStatisticalList(Orders orders,Boolean pageJudge) {
        return null;
    }

    /**
     * 根据优惠券计算订单
     *
     * @param couponDTO 优惠券
     * @param orders    订单
     * @return Orders
     */
    default Orders calcOrdersByCoupons(CouponDTO couponDTO, Orders orders) {
        // Throws rather than returning the order unchanged, so coupon pricing never passes
        // silently without an implementation.
        throw notImplementException("calc orders by coupon");
    }

    /**
     * 支付小程序端业务
     *
     * @param ordersId       订单ID
     * @param appid          应用appid
     * @param isMiniProgram  是否小程序发起支付
     * @return JsPayResponse 支付结果
     */
    default JsPayResponse payment(Integer ordersId, String appid, Boolean isMiniProgram) {
        // With no override this throws before any payment request is built. It never returns a
        // null JsPayResponse.
        throw notImplementException("payment");
    }

    /**
     * 订单已支付未发货退款时reduce操作
     *
     * @param orders orders
     */
    default void inventoryReductionAdvance(Orders orders) {
    }

    /**
     * 订单已支付未发货退款时resume操作
     *
     * @param orders orders
     */
    default void inventoryResumeAdvance(Orders orders) {
    }

    /**
     * 支付成功业务
     *
     * @param orders  orders
     */
    default void updateForPaySuccess(Orders orders) {

        // Throws by default, so no pay-success handling is skipped silently.
        throw notImplementException("update for success");
    }

    /**
     * 用户确认收货
     * 1. 处理activity的分享信息
     *
     * @param orders orders
     */
    default void confirm(Orders orders) {
        throw notImplementException("orders confirm");
    }


    /**
     * 取消订单, 仅取消待支付的订单
     *
     * @param appid 应用appid
     * @param userId 用户Id
     * @param ordersId 订单Id
     * @param source 来源
     */
    default void cancel(String appid,Long userId, Integer ordersId, String source) {
        // Per the doc, only orders still awaiting payment may be cancelled. The default throws for
        // any input.
        throw notImplementException("cancel orders");
    }

    /**
     * 更新订单项退款信息
     * 1. 更新退款订单String
     * 2. 更新退款申请时间, 手工触发
     * 3. 更新退款完成时间, 工作线程触发
     *
     * @param orderItems orderItems
     */
    default void updateRefundItems(OrderItems orderItems) {
        throw notImplementException("update refund items");
    }

    /**
     * 查询有效分佣记录
     *
     * @return List<Orders>
     */
    default List<Orders> findEnabledCommissions(Integer merchantId) {
        // Throws by default, while findByConditionNew returns null. Don't rely on a null check
        // here.
        throw notImplementException("find enabled commissions");
    }

    /**
     * 计算运费
     *
     * @param orders orders
     * @return FreightCalcResponse
     */
    default FreightCalcResponse getFreight(Orders orders) {
        throw notImplementException("calc freight");
    }

    /**
     * 订单返佣
     *
     * @param payOrders 已支付订单
     * @return Orders
     */
    default Orders payConfirm(Orders payOrders) {
        throw notImplementException("");
    }

    /**
     * 批量更新佣金状态
     * 退款时将分佣状态变为未入账，后续定时入账逻辑需要跳过该类型订单
     *
     * @param collect collect
     */
    default void updateCommissionState(List<Orders> collect) {
        throw notImplementException("");
    }

    /**
     *根据条件查询订单对象（不返回订单项）
     * @param orders 查询条件
     * @return List<Orders>
     */
    default List<Orders> findByConditionNew(Orders orders){
        return null;
    }

    /**
     *
     *  发货后自动确认收货
     * @param  config 配置
     * @param  interval 间隔
     *
     */
    default void autoConfirmOrder(ConfigPO config, int interval){}

    /**
     *
     *  作废订单
     */
    default void voidOrder(String orderNo){}

    /**
     * 拼团失败后自动取消
     */
    default void autoCancelAssembleOrder(MarketActivityOrdersPO marketActivityOrdersPO){}


    /**
     * 砍价失败后自动取消
     */
    default void autoCancelReduceOrder(MarketActivityOrdersPO marketActivityOrdersPO){}

    /**
     * 根据条件查询各种状态的数量
     */
    default OrderStatusCountVO getOrdersStatusSum(Map query) {return null;}

    /**
     * 根据条件查询各种状态的数量 转门店
     */
    default Long countByConditionSelfPick(Orders orders) {return null;}

    /**
     * 付款明细
     */
    default PageInfo payOrderDetailList(PayOrderDetailVo payOrderDetailVo) {return null;}


    /**
     * 根据条件查询订单项信息并导出
     */
    default List<PayOrderDetailVo> payOrderDetailListExport(PayOrderDetailVo payOrderDetailVo) {return null;}


    /**
     * 查询订单列表信息
     */
    default PageInfo findByConditionPage(Orders orders,Boolean pageJudge) {
        return null;
    }

    default PageInfo staffAgentList(MjhStaffAgentRequestVO requestVO, Boolean pageJudge) {
        return null;
    }


    default Orders checkRefund( Orders check, Orders vo ) {
        // The default returns null rather than either argument.
        return null;
    }

}
